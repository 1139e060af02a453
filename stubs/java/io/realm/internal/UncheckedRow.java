// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.internal.UncheckedRow): Realm's library is
// native and Android-only and is not served at this API. One row of an in-memory Table: its values by
// column index. A managed object reads and writes through it.
package io.realm.internal;

import java.util.Date;

public class UncheckedRow {

    final Table table;
    Object[] cells;
    // False once the row is deleted.
    boolean attached = true;

    UncheckedRow(Table table, Object[] cells) {
        this.table = table;
        this.cells = cells;
    }

    public Table getTable() {
        return table;
    }

    /** The row's current position in its table, -1 once deleted. */
    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        return attached;
    }

    /** The stored value: Long, Boolean, String, a copy of a Date, or null. */
    public Object getValue(long columnIndex) {
        if (!attached) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        Object value = cells[(int) columnIndex];
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    public void setValue(long columnIndex, Object value) {
        table.set(this, columnIndex, value);
    }

    public long getLong(long columnIndex) {
        return (Long) getValue(columnIndex);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) getValue(columnIndex);
    }

    public String getString(long columnIndex) {
        return (String) getValue(columnIndex);
    }

    public Date getDate(long columnIndex) {
        return (Date) getValue(columnIndex);
    }

    public boolean isNull(long columnIndex) {
        return getValue(columnIndex) == null;
    }

    public void setLong(long columnIndex, long value) {
        table.set(this, columnIndex, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(this, columnIndex, value);
    }

    public void setString(long columnIndex, String value) {
        table.set(this, columnIndex, value);
    }

    public void setDate(long columnIndex, Date value) {
        table.set(this, columnIndex, value);
    }

    public void setNull(long columnIndex) {
        table.set(this, columnIndex, null);
    }
}
