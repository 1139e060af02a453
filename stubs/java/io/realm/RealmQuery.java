// Stand-in for Realm's old Java API (Realm 0.8x, io.realm.RealmQuery): Realm's library is native and
// Android-only and is not served at this API. Conditions on a model's fields, matched against the rows
// of its in-memory table. Conditions are ANDed; or() starts an alternative, so a.or().b.c means
// a OR (b AND c), as in Realm.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(UncheckedRow row);
    }

    private final Realm realm;
    private final RealmSchema.ModelInfo info;
    private final List<List<Condition>> alternatives = new ArrayList<List<Condition>>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.info = realm.schema.info(clazz);
        alternatives.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> beginsWith(String fieldName, final String prefix) {
        final long column = column(fieldName);
        info.table.convert(column, prefix);
        return add(new Condition() {
            @Override
            public boolean matches(UncheckedRow row) {
                Object cell = row.getValue(column);
                return cell != null && ((String) cell).startsWith(prefix);
            }
        });
    }

    /** Rows whose date is before value; a null date never matches. */
    public RealmQuery<E> lessThan(String fieldName, Date value) {
        final long column = column(fieldName);
        final Date limit = (Date) info.table.convert(column, value);
        return add(new Condition() {
            @Override
            public boolean matches(UncheckedRow row) {
                Object cell = row.getValue(column);
                return cell != null && limit != null && ((Date) cell).before(limit);
            }
        });
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> objects = new ArrayList<E>();
        for (UncheckedRow row : matchingRows()) {
            objects.add(realm.schema.<E>materialize(info, row));
        }
        // This list is fixed when the query runs. Realm's RealmResults are live instead: on a
        // looper thread they follow later writes.
        return new RealmResults<E>(realm, objects);
    }

    /** The first match in table order, or null. */
    public E findFirst() {
        List<UncheckedRow> rows = matchingRows();
        return rows.isEmpty() ? null : realm.schema.<E>materialize(info, rows.get(0));
    }

    public long count() {
        return matchingRows().size();
    }

    /** The largest value of an integer field among the matches, or null when none has one. */
    public Number max(String fieldName) {
        long column = column(fieldName);
        // This stub accepts only integer fields. Realm's max also takes float and double fields.
        if (info.table.getColumnType(column) != RealmFieldType.INTEGER) {
            throw new IllegalArgumentException("max() here takes an integer field, not '" + fieldName + "'");
        }
        Long max = null;
        for (UncheckedRow row : matchingRows()) {
            Long value = (Long) row.getValue(column);
            if (value != null && (max == null || value > max)) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        final long column = column(fieldName);
        final Object wanted = info.table.convert(column, value);
        return add(new Condition() {
            @Override
            public boolean matches(UncheckedRow row) {
                Object cell = row.getValue(column);
                return wanted == null ? cell == null : wanted.equals(cell);
            }
        });
    }

    private RealmQuery<E> add(Condition condition) {
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private long column(String fieldName) {
        long column = info.table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + info.table.getName());
        }
        return column;
    }

    private List<UncheckedRow> matchingRows() {
        realm.checkIfValid();
        if (alternatives.size() > 1) {
            for (List<Condition> conditions : alternatives) {
                if (conditions.isEmpty()) {
                    throw new UnsupportedOperationException("Missing condition before or after or()");
                }
            }
        }
        List<UncheckedRow> matches = new ArrayList<UncheckedRow>();
        for (UncheckedRow row : info.table.getRows()) {
            if (!row.isAttached()) {
                continue;
            }
            for (List<Condition> conditions : alternatives) {
                boolean all = true;
                for (Condition condition : conditions) {
                    if (!condition.matches(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    matches.add(row);
                    break;
                }
            }
        }
        return matches;
    }
}
