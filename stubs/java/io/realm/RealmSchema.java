// Stand-in for Realm's old Java API (Realm 0.8x; the part of io.realm that maps model classes to
// tables): Realm's library is native and Android-only and is not served at this API. A model with a
// committed io.realm.<Model>RealmProxy gets its table from the proxy's initTable/validateTable and is
// read and written through proxies bound to rows. A model without one (a plain class extending
// RealmObject) gets a table built from its fields by reflection; objects read back are instances
// filled from their row and bound to it, and copyToRealm/copyToRealmOrUpdate writes them back.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RealmSchema {

    /** How one model class is stored. */
    static final class ModelInfo {
        Table table;
        // Proxied models.
        ColumnInfo columnInfo;
        Constructor<?> proxyConstructor;
        Method copyOrUpdate;
        // Plain models: each stored field and its column.
        Constructor<?> plainConstructor;
        final List<Field> fields = new ArrayList<Field>();
        final List<Long> columns = new ArrayList<Long>();
    }

    private final Realm realm;
    private final Map<Class<?>, ModelInfo> infos = new HashMap<Class<?>, ModelInfo>();

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        return info(clazz).columnInfo;
    }

    /** The model's info, its table set up on first use; a proxy class maps to its model. */
    synchronized ModelInfo info(Class<?> clazz) {
        Class<?> model = clazz;
        while (RealmObjectProxy.class.isAssignableFrom(model)) {
            model = model.getSuperclass();
        }
        ModelInfo info = infos.get(model);
        if (info == null) {
            ImplicitTransaction transaction = realm.transaction;
            synchronized (transaction) {
                info = proxied(model, transaction);
                if (info == null) {
                    info = plain(model, transaction);
                }
            }
            infos.put(model, info);
        }
        return info;
    }

    /** A new object of the model bound to row. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E materialize(ModelInfo info, UncheckedRow row) {
        try {
            RealmObject object;
            if (info.proxyConstructor != null) {
                object = (RealmObject) info.proxyConstructor.newInstance(info.columnInfo);
            } else {
                // A plain object's fields are copied from the row once, so later writes to the row
                // are not seen through this object. A Realm proxy differs: its getters read the
                // row on each call.
                object = (RealmObject) info.plainConstructor.newInstance();
                for (int i = 0; i < info.fields.size(); i++) {
                    Field field = info.fields.get(i);
                    field.set(object, fromCell(field.getType(), row.getValue(info.columns.get(i))));
                }
            }
            object.realm = realm;
            object.row = row;
            return (E) object;
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a plain object's fields into row. */
    void writeFields(ModelInfo info, Object object, UncheckedRow row) {
        try {
            for (int i = 0; i < info.fields.size(); i++) {
                row.setValue(info.columns.get(i), info.fields.get(i).get(object));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain object's value for column, or null when the column is not one of its fields. */
    Object fieldValue(ModelInfo info, Object object, long column) {
        try {
            int i = info.columns.indexOf(column);
            return i < 0 ? null : info.fields.get(i).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }

    private static ModelInfo proxied(Class<?> model, ImplicitTransaction transaction) {
        Class<?> proxy;
        try {
            proxy = Class.forName("io.realm." + model.getSimpleName() + "RealmProxy", true, model.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (proxy.getSuperclass() != model) {
            return null;
        }
        try {
            ModelInfo info = new ModelInfo();
            info.table = (Table) proxy.getMethod("initTable", ImplicitTransaction.class).invoke(null, transaction);
            info.columnInfo = (ColumnInfo) proxy.getMethod("validateTable", ImplicitTransaction.class).invoke(null, transaction);
            info.proxyConstructor = proxy.getDeclaredConstructor(ColumnInfo.class);
            info.proxyConstructor.setAccessible(true);
            info.copyOrUpdate = proxy.getMethod("copyOrUpdate", Realm.class, model, boolean.class, Map.class);
            return info;
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ModelInfo plain(Class<?> model, ImplicitTransaction transaction) {
        String tableName = "class_" + model.getSimpleName();
        boolean create = !transaction.hasTable(tableName);
        ModelInfo info = new ModelInfo();
        info.table = transaction.getTable(tableName);
        try {
            info.plainConstructor = model.getDeclaredConstructor();
            info.plainConstructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(model.getName() + " needs a no-argument constructor", e);
        }
        for (Field field : model.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || Modifier.isFinal(modifiers)
                    || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                continue;
            }
            field.setAccessible(true);
            boolean primaryKey = field.isAnnotationPresent(PrimaryKey.class);
            if (create) {
                long column = info.table.addColumn(typeOf(field), field.getName(),
                        !primaryKey && !field.getType().isPrimitive());
                if (primaryKey || field.isAnnotationPresent(Index.class)) {
                    info.table.addSearchIndex(column);
                }
                if (primaryKey) {
                    info.table.setPrimaryKey(field.getName());
                }
            }
            long column = info.table.getColumnIndex(field.getName());
            // A column is checked only by name, not by its type or nullability. Realm's generated
            // validation, unlike this, refuses a table whose column types differ from the model's
            // fields.
            if (column == Table.NO_MATCH) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Field '" + field.getName() + "' not found for type " + model.getSimpleName());
            }
            info.fields.add(field);
            info.columns.add(column);
        }
        return info;
    }

    private static RealmFieldType typeOf(Field field) {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) {
            return RealmFieldType.INTEGER;
        }
        if (type == boolean.class || type == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        }
        if (type == String.class) {
            return RealmFieldType.STRING;
        }
        if (type == Date.class) {
            return RealmFieldType.DATE;
        }
        // Float, double, byte array, linked object and list fields throw here, though Realm stores
        // them.
        throw new IllegalArgumentException("Field '" + field.getName() + "' of " + field.getDeclaringClass().getSimpleName()
                + " has a type this Realm stand-in does not store: " + type.getName());
    }

    /** A stored value (Long for integers) as the field's own type. */
    private static Object fromCell(Class<?> type, Object value) {
        if (value instanceof Long) {
            long number = (Long) value;
            if (type == int.class || type == Integer.class) {
                return (int) number;
            }
            if (type == short.class || type == Short.class) {
                return (short) number;
            }
            if (type == byte.class || type == Byte.class) {
                return (byte) number;
            }
        }
        return value;
    }
}
