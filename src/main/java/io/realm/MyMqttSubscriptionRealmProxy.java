/*
 * Binds MyMqttSubscription to the Realm table "class_MyMqttSubscription", whose single column,
 * topic, is a non-null indexed string primary key. Static methods create that table, check that an
 * existing file matches it, and turn JSON objects, JSON streams or unmanaged instances into
 * managed objects, or managed objects back into unmanaged copies. Instance accessors read and
 * write the inherited row through the column index held in MyMqttSubscriptionColumnInfo, after a
 * Realm validity check. Equality and hashing depend on Realm path, table name and row index, not
 * on the topic value.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import gg.allabex.app.util.internal.mqtt.MyMqttSubscription;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMqttSubscriptionRealmProxy extends MyMqttSubscription
    implements RealmObjectProxy {

    /**
     * Resolves the topic column index once per table and records it both in topicIndex and in the
     * name-to-index map handed to setIndicesMap.
     */
    static final class MyMqttSubscriptionColumnInfo extends ColumnInfo {

        public final long topicIndex;

        MyMqttSubscriptionColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.topicIndex = getValidColumnIndex(path, table, "MyMqttSubscription", "topic");
            indicesMap.put("topic", this.topicIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final MyMqttSubscriptionColumnInfo columnInfo;

    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("topic");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    MyMqttSubscriptionRealmProxy(ColumnInfo columnInfo) {
        // The cast means only column info built for this class may be passed in; any other
        // ColumnInfo subtype fails here with ClassCastException.
        this.columnInfo = (MyMqttSubscriptionColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getTopic() {
        // Validity is checked before the row is touched, so the read goes only through a Realm
        // that passes checkIfValid.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.topicIndex);
    }

    @Override
    public void setTopic(String value) {
        realm.checkIfValid();
        // Null is refused because initTable creates the column as non-nullable and validateTable
        // requires it to stay that way.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field topic to null.");
        }
        row.setString(columnInfo.topicIndex, value);
    }

    /**
     * Creates the table only when it is absent; an existing table is returned as is, and its shape
     * is checked by validateTable instead.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyMqttSubscription")) {
            Table table = transaction.getTable("class_MyMqttSubscription");
            // The column must exist before it can be indexed or made the key; the false argument
            // makes it non-nullable.
            table.addColumn(RealmFieldType.STRING, "topic", false);
            table.addSearchIndex(table.getColumnIndex("topic"));
            table.setPrimaryKey("topic");
            return table;
        }
        return transaction.getTable("class_MyMqttSubscription");
    }

    /**
     * The checks run in this order: table present, exactly one column, topic present, STRING type,
     * non-nullable, primary key, search index. The first failure throws
     * RealmMigrationNeededException with the file path; success returns the resolved column info.
     */
    public static MyMqttSubscriptionColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MyMqttSubscription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MyMqttSubscription class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MyMqttSubscription");
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Runs once, for column 0, because the count check above has already required exactly one
        // column.
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability check needs its resolved
        // topicIndex.
        final MyMqttSubscriptionColumnInfo columnInfo = new MyMqttSubscriptionColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("topic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'topic' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("topic") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'topic' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.topicIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'topic' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'topic' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares column indices: the table's primary-key column must be the topic column.
        if (table.getPrimaryKey() != table.getColumnIndex("topic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'topic' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("topic"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'topic' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true and a non-null topic in the JSON, an existing row with that key is reused.
     * Otherwise a new object is created, keyed by the JSON topic when one is present. The topic is
     * then written from the JSON. For example, update true with {"topic":"home/t"} and an existing
     * "home/t" row binds to that row and rewrites the same value. A JSON null topic ends in
     * setTopic, which rejects null.
     */
    public static MyMqttSubscription createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MyMqttSubscription obj = null;
        if (update) {
            Table table = realm.getTable(MyMqttSubscription.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("topic")) {
                // findFirstString returns -1 when no row holds this key, which leaves obj null and
                // falls through to creation.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("topic"));
                if (rowIndex != -1L) {
                    // The proxy is wired to the found row by hand, rather than through
                    // createObject, so that no new row is added.
                    obj = new MyMqttSubscriptionRealmProxy(realm.schema.getColumnInfo(MyMqttSubscription.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("topic")) {
                if (json.isNull("topic")) {
                    obj = (MyMqttSubscription) realm.createObject(MyMqttSubscription.class, null);
                } else {
                    obj = (MyMqttSubscription) realm.createObject(MyMqttSubscription.class, json.getString("topic"));
                }
            } else {
                obj = (MyMqttSubscription) realm.createObject(MyMqttSubscription.class);
            }
        }
        if (json.has("topic")) {
            if (json.isNull("topic")) {
                obj.setTopic(null);
            } else {
                obj.setTopic((String) json.getString("topic"));
            }
        }
        return obj;
    }

    public static MyMqttSubscription createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any field is read, so it starts with no key value from the
        // stream. Names other than topic are skipped, and a JSON null is consumed before being
        // passed to setTopic, which rejects it.
        MyMqttSubscription obj = realm.createObject(MyMqttSubscription.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("topic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTopic(null);
                } else {
                    obj.setTopic((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static MyMqttSubscription copyOrUpdate(Realm realm, MyMqttSubscription object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as is, with nothing
        // copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MyMqttSubscription realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MyMqttSubscription.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null key cannot be looked up, so it is rejected before the search.
            if (object.getTopic() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getTopic());
            // No row with this key: for example, update true and topic "x" with no "x" row falls
            // back to copy, which creates the row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new MyMqttSubscriptionRealmProxy(realm.schema.getColumnInfo(MyMqttSubscription.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Caching the source-to-proxy pair lets later references to the same instance in
                // this copy operation reuse the found row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // update returns the found row unchanged; the only field is the key it was found by, so
        // there is nothing else to write.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static MyMqttSubscription copy(Realm realm, MyMqttSubscription newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with the topic as its key, and the pair is cached so repeated
        // references to the same instance map to this row.
        MyMqttSubscription realmObject = (MyMqttSubscription) realm.createObject(MyMqttSubscription.class, newObject.getTopic());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setTopic(newObject.getTopic());
        return realmObject;
    }

    static MyMqttSubscription update(Realm realm, MyMqttSubscription realmObject, MyMqttSubscription newObject, Map<RealmObject, RealmObjectProxy> cache) {
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for null input. The cache records the shallowest depth at
     * which each managed object was copied. For example, an object cached at depth 2 and met again
     * at depth 1 has its copy refilled and minDepth lowered to 1, while one cached at depth 1 and
     * met at depth 3 returns the cached copy directly.
     */
    public static MyMqttSubscription createDetachedCopy(MyMqttSubscription realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        MyMqttSubscription unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MyMqttSubscription)cachedObject.object;
            } else {
                unmanagedObject = (MyMqttSubscription)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new MyMqttSubscription();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setTopic(realmObject.getTopic());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A detached or deleted object prints a fixed message instead of reading its row; a valid
        // one prints, for example, "MyMqttSubscription = [{topic:home/t}]".
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyMqttSubscription = [");
        stringBuilder.append("{topic:");
        stringBuilder.append(getTopic());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the usual 17 and 31 combination; the long row index is folded to an int by XOR-ing
        // its upper and lower 32 bits.
        int result = 17;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class equality means an unmanaged MyMqttSubscription never equals a proxy, even
        // when the topics match.
        if (o == null || getClass() != o.getClass()) return false;
        MyMqttSubscriptionRealmProxy aMyMqttSubscription = (MyMqttSubscriptionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aMyMqttSubscription.realm.getPath();
        // Compares paths without assuming either side is non-null; two proxies count as equal only
        // for the same file, table and row.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMyMqttSubscription.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aMyMqttSubscription.row.getIndex()) return false;

        return true;
    }

    /**
     * The same "class_"-prefixed name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_MyMqttSubscription";
    }
}
