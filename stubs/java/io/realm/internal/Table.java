// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.internal.Table): Realm's library is native
// and Android-only and is not served at this API. A table kept in memory: named, typed columns
// addressed by index, an optional primary key, and its rows in insertion order. Data changes need the
// path's write transaction.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps column names, types and nullability in parallel lists, so a column's index is its position
 * in all three. Each row holds an Object array with one slot per column. Adding, setting and
 * removing rows locks the shared ImplicitTransaction and calls its checkWrite. Values pass through
 * convert first, and primary key uniqueness is checked with a linear findFirst scan.
 */
public class Table {

    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private final ImplicitTransaction transaction;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private long primaryKey = NO_PRIMARY_KEY;
    final List<UncheckedRow> rows = new ArrayList<UncheckedRow>();

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Adds a column at the end; rows already stored get its default value. */
    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        synchronized (transaction) {
            if (columnNames.contains(name)) {
                throw new IllegalArgumentException("Column '" + name + "' already exists in " + this.name);
            }
            int index = columnNames.size();
            columnNames.add(name);
            columnTypes.add(type);
            columnNullable.add(isNullable);
            for (UncheckedRow row : rows) {
                Object[] cells = new Object[index + 1];
                System.arraycopy(row.cells, 0, cells, 0, index);
                cells[index] = isNullable ? null : defaultValue(type);
                row.cells = cells;
            }
            return index;
        }
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        long columnIndex = getColumnIndex(columnName);
        if (columnIndex == NO_MATCH) {
            throw new IllegalArgumentException("Field '" + columnName + "' does not exist in " + name);
        }
        primaryKey = columnIndex;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != NO_PRIMARY_KEY;
    }

    public long size() {
        synchronized (transaction) {
            return rows.size();
        }
    }

    /** The rows as they are now, in table order. */
    public List<UncheckedRow> getRows() {
        synchronized (transaction) {
            return new ArrayList<UncheckedRow>(rows);
        }
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        synchronized (transaction) {
            return rows.get((int) rowIndex);
        }
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    /** Index of the first row whose column equals value, or NO_MATCH. */
    public long findFirst(long columnIndex, Object value) {
        Object wanted = convert(columnIndex, value);
        synchronized (transaction) {
            for (int i = 0; i < rows.size(); i++) {
                Object cell = rows.get(i).cells[(int) columnIndex];
                if (wanted == null ? cell == null : wanted.equals(cell)) {
                    return i;
                }
            }
        }
        return NO_MATCH;
    }

    /** Adds a row of default values; with a primary key, its default must not be taken yet. */
    public long addEmptyRow() {
        return addEmptyRowWithPrimaryKey(hasPrimaryKey() ? defaultValue(getColumnType(primaryKey)) : null);
    }

    /** Adds a row of default values holding primaryKeyValue in the primary key column. */
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        synchronized (transaction) {
            transaction.checkWrite();
            Object[] cells = new Object[columnNames.size()];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = columnNullable.get(i) ? null : defaultValue(columnTypes.get(i));
            }
            UncheckedRow row = new UncheckedRow(this, cells);
            if (hasPrimaryKey()) {
                Object key = convert(primaryKey, primaryKeyValue);
                checkNullable(primaryKey, key);
                if (findFirst(primaryKey, key) != NO_MATCH) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + name);
                }
                cells[(int) primaryKey] = key;
            }
            rows.add(row);
            return rows.size() - 1;
        }
    }

    /** Deletes the row; its objects are no longer valid. A row already deleted is left alone. */
    public void remove(UncheckedRow row) {
        synchronized (transaction) {
            transaction.checkWrite();
            long index = indexOf(row);
            if (index != NO_MATCH) {
                rows.remove((int) index);
                row.attached = false;
            }
        }
    }

    public void clear() {
        synchronized (transaction) {
            transaction.checkWrite();
            for (UncheckedRow row : rows) {
                row.attached = false;
            }
            rows.clear();
        }
    }

    long indexOf(UncheckedRow row) {
        synchronized (transaction) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == row) {
                    return i;
                }
            }
            return NO_MATCH;
        }
    }

    void set(UncheckedRow row, long columnIndex, Object value) {
        synchronized (transaction) {
            transaction.checkWrite();
            if (!row.attached) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
            }
            Object stored = convert(columnIndex, value);
            checkNullable(columnIndex, stored);
            if (columnIndex == primaryKey) {
                long found = findFirst(columnIndex, stored);
                if (found != NO_MATCH && rows.get((int) found) != row) {
                    throw new IllegalArgumentException("Primary key value already exists: " + stored + " in " + name);
                }
            }
            row.cells[(int) columnIndex] = stored;
        }
    }

    /** value in the form the column stores: Long, Boolean, String or a copy of a Date. */
    public Object convert(long columnIndex, Object value) {
        if (value == null) {
            return null;
        }
        RealmFieldType type = getColumnType(columnIndex);
        if (type == RealmFieldType.INTEGER && (value instanceof Long || value instanceof Integer
                || value instanceof Short || value instanceof Byte)) {
            return ((Number) value).longValue();
        }
        if (type == RealmFieldType.BOOLEAN && value instanceof Boolean
                || type == RealmFieldType.STRING && value instanceof String) {
            return value;
        }
        if (type == RealmFieldType.DATE && value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        throw new IllegalArgumentException("Field '" + getColumnName(columnIndex) + "' of " + name + " is " + type
                + ", not " + value.getClass().getSimpleName());
    }

    private void checkNullable(long columnIndex, Object value) {
        if (value == null && !isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Trying to set non-nullable field " + getColumnName(columnIndex) + " to null.");
        }
    }

    private static Object defaultValue(RealmFieldType type) {
        switch (type) {
            case INTEGER: return 0L;
            case BOOLEAN: return Boolean.FALSE;
            case STRING: return "";
            default: return new Date(0);
        }
    }
}
