// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.Realm): Realm's library is native and
// Android-only and is not served at this API. Data lives in memory for the life of the process: one
// store of tables per Realm path (a static map), shared by every instance opened on that path and by
// every thread. Writes need beginTransaction/commitTransaction (one writer per path at a time);
// cancelTransaction puts the data back as it was when the write began.
package io.realm;

import android.content.Context;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class Realm {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static final Map<String, ImplicitTransaction> STORES = new HashMap<String, ImplicitTransaction>();

    public interface Transaction {
        void execute(Realm realm);
    }

    final ImplicitTransaction transaction;
    final RealmSchema schema;
    private volatile boolean closed;

    private Realm(ImplicitTransaction transaction) {
        this.transaction = transaction;
        this.schema = new RealmSchema(this);
    }

    /** The default Realm of the app: the file default.realm in the context's files folder. */
    public static Realm getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        String path = new File(context.getFilesDir(), DEFAULT_REALM_NAME).getAbsolutePath();
        synchronized (STORES) {
            ImplicitTransaction store = STORES.get(path);
            if (store == null) {
                store = new ImplicitTransaction(path);
                STORES.put(path, store);
            }
            return new Realm(store);
        }
    }

    public String getPath() {
        return transaction.getPath();
    }

    public void close() {
        closed = true;
    }

    boolean isClosed() {
        return closed;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        transaction.commitAndContinueAsRead();
    }

    public void cancelTransaction() {
        checkIfValid();
        transaction.rollbackAndContinueAsRead();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return transaction.isInWriteTransaction();
    }

    /** Runs transaction in a write; if it throws, the write is cancelled and the exception passed on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (this.transaction.isInWriteTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /** Deletes every object of the class. Needs a write transaction. */
    public void clear(Class<? extends RealmObject> clazz) {
        checkIfValid();
        getTable(clazz).clear();
    }

    /** A new managed object with default values. Needs a write transaction and a model with a proxy. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        RealmSchema.ModelInfo info = proxiedInfo(clazz);
        return schema.materialize(info, info.table.getUncheckedRow(info.table.addEmptyRow()));
    }

    /** As createObject(Class), with primaryKeyValue as its primary key, which must not be taken. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        RealmSchema.ModelInfo info = proxiedInfo(clazz);
        return schema.materialize(info, info.table.getUncheckedRow(info.table.addEmptyRowWithPrimaryKey(primaryKeyValue)));
    }

    /**
     * Stores object as a new row and returns the managed copy; an object already managed by this
     * Realm's path is stored again as it is. A primary key already taken is refused.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    /** As copyToRealm, but a row with the same primary key is overwritten instead of refused. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        return schema.info(clazz).table;
    }

    private RealmSchema.ModelInfo proxiedInfo(Class<?> clazz) {
        checkIfValid();
        RealmSchema.ModelInfo info = schema.info(clazz);
        if (info.proxyConstructor == null) {
            throw new IllegalArgumentException(clazz.getSimpleName()
                    + " has no RealmProxy; store a new instance of it with copyToRealm or copyToRealmOrUpdate.");
        }
        return info;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        RealmSchema.ModelInfo info = schema.info(object.getClass());
        if (info.copyOrUpdate != null) {
            try {
                return (E) info.copyOrUpdate.invoke(null, this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
            } catch (InvocationTargetException e) {
                throw RealmSchema.rethrow(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        Table table = info.table;
        if (object.realm != null && object.row != null && object.row.isAttached()
                && object.realm.getPath().equals(getPath())) {
            schema.writeFields(info, object, object.row);
            return object;
        }
        UncheckedRow row = null;
        Object primaryKeyValue = null;
        if (table.hasPrimaryKey()) {
            primaryKeyValue = schema.fieldValue(info, object, table.getPrimaryKey());
            long rowIndex = table.findFirst(table.getPrimaryKey(), primaryKeyValue);
            if (rowIndex != Table.NO_MATCH) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
                row = table.getUncheckedRow(rowIndex);
            }
        }
        if (row == null) {
            row = table.getUncheckedRow(table.hasPrimaryKey()
                    ? table.addEmptyRowWithPrimaryKey(primaryKeyValue) : table.addEmptyRow());
        }
        schema.writeFields(info, object, row);
        return schema.materialize(info, row);
    }
}
