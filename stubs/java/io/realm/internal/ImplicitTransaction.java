// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.internal.ImplicitTransaction): Realm's
// library is native and Android-only and is not served at this API. Here it is the in-memory store of
// one Realm path: its tables by name and its write lock, shared by every Realm instance on that path
// for the life of the process.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();
    // What the tables held when the write began, for rollbackAndContinueAsRead.
    private Map<Table, List<UncheckedRow>> savedRows;
    private Map<UncheckedRow, Object[]> savedCells;

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** The table of that name, created empty when absent. */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public boolean isInWriteTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Starts a write: one writer at a time per path, others wait for its commit. */
    public void promoteToWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            savedRows = new HashMap<Table, List<UncheckedRow>>();
            savedCells = new HashMap<UncheckedRow, Object[]>();
            for (Table table : tables.values()) {
                savedRows.put(table, new ArrayList<UncheckedRow>(table.rows));
                for (UncheckedRow row : table.rows) {
                    savedCells.put(row, row.cells.clone());
                }
            }
        }
    }

    public void commitAndContinueAsRead() {
        checkWrite();
        synchronized (this) {
            savedRows = null;
            savedCells = null;
        }
        writeLock.unlock();
    }

    /** Puts every table's rows and values back as they were when the write began. */
    public void rollbackAndContinueAsRead() {
        checkWrite();
        synchronized (this) {
            for (Table table : tables.values()) {
                for (UncheckedRow row : table.rows) {
                    row.attached = false;
                }
                table.rows.clear();
                List<UncheckedRow> saved = savedRows.get(table);
                if (saved != null) {
                    for (UncheckedRow row : saved) {
                        Object[] cells = savedCells.get(row);
                        // A column added during the write keeps the value it was given.
                        System.arraycopy(cells, 0, row.cells, 0, cells.length);
                        row.attached = true;
                        table.rows.add(row);
                    }
                }
            }
            savedRows = null;
            savedCells = null;
        }
        writeLock.unlock();
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
