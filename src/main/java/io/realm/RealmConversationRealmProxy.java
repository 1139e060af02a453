/*
 * Maps the RealmConversation model onto a Realm table holding four columns: an int primary key
 * conversationId, two nullable strings and a nullable boolean. initTable creates the table if it
 * is absent. validateTable checks an existing table and returns the column indices that every
 * proxy needs. The proxy getters and setters then read and write the current row through those
 * indices. The static helpers fill rows from a JSONObject, from a streaming JsonReader or from
 * another object (insert or update keyed by conversationId), and build standalone copies that are
 * not backed by a row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import gg.allabex.app.main.conversation.RealmConversation;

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

public class RealmConversationRealmProxy extends RealmConversation
        implements RealmObjectProxy {

    /**
     * Holds each column's index as resolved by name in a specific table, so accessors never look
     * columns up by name on each call. The four indices are also stored in a name-to-index map
     * through setIndicesMap.
     */
    static final class RealmConversationColumnInfo extends ColumnInfo {

        public final long conversationIdIndex;
        public final long conversationJsonStringIndex;
        public final long needsUpdatingOnConversationListIndex;
        public final long typeIndex;

        RealmConversationColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.conversationIdIndex = getValidColumnIndex(path, table, "RealmConversation", "conversationId");
            indicesMap.put("conversationId", this.conversationIdIndex);

            this.conversationJsonStringIndex = getValidColumnIndex(path, table, "RealmConversation", "conversationJsonString");
            indicesMap.put("conversationJsonString", this.conversationJsonStringIndex);

            this.needsUpdatingOnConversationListIndex = getValidColumnIndex(path, table, "RealmConversation", "needsUpdatingOnConversationList");
            indicesMap.put("needsUpdatingOnConversationList", this.needsUpdatingOnConversationListIndex);

            this.typeIndex = getValidColumnIndex(path, table, "RealmConversation", "type");
            indicesMap.put("type", this.typeIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * The names are in the same order as the columns that initTable adds. The list is wrapped as
     * unmodifiable, so callers of getFieldNames cannot change the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("conversationId");
        fieldNames.add("conversationJsonString");
        fieldNames.add("needsUpdatingOnConversationList");
        fieldNames.add("type");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private final RealmConversationColumnInfo columnInfo;

    /**
     * The argument must really be a RealmConversationColumnInfo (for example the result of
     * validateTable); any other ColumnInfo fails the cast with a ClassCastException.
     */
    RealmConversationRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealmConversationColumnInfo) columnInfo;
    }

    /**
     * Each accessor calls realm.checkIfValid before touching the row; realm and row are inherited
     * fields, not declared in this class.
     */
    @Override
    public int getConversationId() {
        realm.checkIfValid();
        // The column stores a long, and the cast keeps only its low 32 bits. A stored value
        // outside the int range would therefore come back altered, while values written through
        // setConversationId always fit.
        return (int) row.getLong(columnInfo.conversationIdIndex);
    }

    @Override
    public void setConversationId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.conversationIdIndex, value);
    }

    @Override
    public String getConversationJsonString() {
        realm.checkIfValid();
        return row.getString(columnInfo.conversationJsonStringIndex);
    }

    /**
     * The column is nullable, so a null argument clears the cell with setNull instead of being
     * passed to setString.
     */
    @Override
    public void setConversationJsonString(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.conversationJsonStringIndex);
            return;
        }
        row.setString(columnInfo.conversationJsonStringIndex, value);
    }

    /**
     * Returns a boxed Boolean so that a null cell comes back as null rather than being forced to
     * false.
     */
    @Override
    public Boolean getNeedsUpdatingOnConversationList() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.needsUpdatingOnConversationListIndex)) {
            return null;
        }
        return row.getBoolean(columnInfo.needsUpdatingOnConversationListIndex);
    }

    @Override
    public void setNeedsUpdatingOnConversationList(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.needsUpdatingOnConversationListIndex);
            return;
        }
        row.setBoolean(columnInfo.needsUpdatingOnConversationListIndex, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, value);
    }

    /**
     * An existing table is returned as it is without any checks; validateTable is where an
     * existing schema gets checked.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmConversation")) {
            Table table = transaction.getTable("class_RealmConversation");
            // The trailing flag marks nullability. Only conversationId is non-nullable, which
            // matches its primitive int accessor.
            table.addColumn(RealmFieldType.INTEGER, "conversationId", false);
            table.addColumn(RealmFieldType.STRING, "conversationJsonString", true);
            table.addColumn(RealmFieldType.BOOLEAN, "needsUpdatingOnConversationList", true);
            table.addColumn(RealmFieldType.STRING, "type", true);
            // conversationId, needsUpdatingOnConversationList and type get search indexes;
            // conversationJsonString gets none, and validateTable checks for no index on it
            // either.
            table.addSearchIndex(table.getColumnIndex("conversationId"));
            table.addSearchIndex(table.getColumnIndex("needsUpdatingOnConversationList"));
            table.addSearchIndex(table.getColumnIndex("type"));
            table.setPrimaryKey("conversationId");
            return table;
        }
        return transaction.getTable("class_RealmConversation");
    }

    /**
     * Every mismatch raises RealmMigrationNeededException carrying the file path, and the first
     * failed check stops validation. The order is table presence, then an exact column count of 4,
     * then a name-to-type map, then for each field its presence, type and nullability, plus the
     * primary key and index where those apply.
     */
    public static RealmConversationColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmConversation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmConversation class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmConversation");
        final long columnCount = table.getColumnCount();
        // The count check comes before any name lookup. A table with an extra fifth column is
        // rejected here even if the four expected columns are all present.
        if (columnCount != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved before the per-field checks, because the nullability tests
        // below need columnInfo's indices.
        final RealmConversationColumnInfo columnInfo = new RealmConversationColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("conversationId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'conversationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("conversationId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'conversationId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.conversationIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'conversationId' does support null values in the existing Realm file. Use corresponding boxed type for field 'conversationId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, so this compares it with the index of the
        // conversationId column.
        if (table.getPrimaryKey() != table.getColumnIndex("conversationId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'conversationId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("conversationId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'conversationId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("conversationJsonString")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'conversationJsonString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("conversationJsonString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'conversationJsonString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.conversationJsonStringIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'conversationJsonString' is required. Either set @Required to field 'conversationJsonString' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("needsUpdatingOnConversationList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'needsUpdatingOnConversationList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("needsUpdatingOnConversationList") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'needsUpdatingOnConversationList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.needsUpdatingOnConversationListIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'needsUpdatingOnConversationList' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'needsUpdatingOnConversationList' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("needsUpdatingOnConversationList"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'needsUpdatingOnConversationList' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("type"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'type' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and a non-null conversationId, the method first tries to reuse the row whose
     * key matches. Otherwise it creates a new row: keyed by the id, by null, or with no key when
     * the JSON lacks the field. Keys absent from the JSON leave that column untouched. On an
     * updated row the old value stays; on a new row the column's default stays.
     */
    public static RealmConversation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealmConversation obj = null;
        if (update) {
            Table table = realm.getTable(RealmConversation.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row matched the primary key
            long rowIndex = -1L;
            // The lookup is skipped when conversationId is null or absent, and rowIndex then stays
            // at -1, so a new object is created below.
            if (!json.isNull("conversationId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("conversationId"));
            }
            if (rowIndex != -1L) {
                // The found row is wrapped in a fresh proxy rather than being copied, so the
                // setters below write straight into the existing row.
                obj = new RealmConversationRealmProxy(realm.schema.getColumnInfo(RealmConversation.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            if (json.has("conversationId")) {
                if (json.isNull("conversationId")) {
                    obj = realm.createObject(RealmConversation.class, null);
                } else {
                    obj = realm.createObject(RealmConversation.class, json.getInt("conversationId"));
                }
            } else {
                obj = realm.createObject(RealmConversation.class);
            }
        }
        // conversationId is written again even when it picked the row. For an existing row this
        // sets the key to the same value it already has.
        if (json.has("conversationId")) {
            if (json.isNull("conversationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field conversationId to null.");
            } else {
                obj.setConversationId(json.getInt("conversationId"));
            }
        }
        if (json.has("conversationJsonString")) {
            if (json.isNull("conversationJsonString")) {
                obj.setConversationJsonString(null);
            } else {
                obj.setConversationJsonString(json.getString("conversationJsonString"));
            }
        }
        if (json.has("needsUpdatingOnConversationList")) {
            if (json.isNull("needsUpdatingOnConversationList")) {
                obj.setNeedsUpdatingOnConversationList(null);
            } else {
                obj.setNeedsUpdatingOnConversationList(json.getBoolean("needsUpdatingOnConversationList"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType(json.getString("type"));
            }
        }
        return obj;
    }

    /**
     * The object is created before any field is read, so its row exists even if parsing throws
     * later. Fields are applied in stream order, and names this class does not know are skipped.
     */
    public static RealmConversation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmConversation obj = realm.createObject(RealmConversation.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("conversationId")) {
                // The null token is consumed with skipValue before the throw, and before each
                // setNull below. The setters do not read the token themselves, so without this the
                // next nextName call would hit a value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field conversationId to null.");
                } else {
                    obj.setConversationId(reader.nextInt());
                }
            } else if (name.equals("conversationJsonString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setConversationJsonString(null);
                } else {
                    obj.setConversationJsonString(reader.nextString());
                }
            } else if (name.equals("needsUpdatingOnConversationList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNeedsUpdatingOnConversationList(null);
                } else {
                    obj.setNeedsUpdatingOnConversationList(reader.nextBoolean());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a Realm whose path equals the target's is returned unchanged;
     * nothing is copied. For example, with update true and conversationId 5 missing from the
     * table, canUpdate drops to false and copy inserts a new row keyed 5. If row 5 exists, that
     * row is wrapped, cached and overwritten by update.
     */
    public static RealmConversation copyOrUpdate(Realm realm, RealmConversation object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmConversation realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmConversation.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getConversationId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new RealmConversationRealmProxy(realm.schema.getColumnInfo(RealmConversation.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is mapped to its managed proxy in the cache before the fields
                // are copied.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * The row is created with the primary key already set, and the source is cached before the
     * fields are copied. setConversationId then writes the same key value again.
     */
    public static RealmConversation copy(Realm realm, RealmConversation newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmConversation realmObject = realm.createObject(RealmConversation.class, newObject.getConversationId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setConversationId(newObject.getConversationId());
        realmObject.setConversationJsonString(newObject.getConversationJsonString());
        realmObject.setNeedsUpdatingOnConversationList(newObject.getNeedsUpdatingOnConversationList());
        realmObject.setType(newObject.getType());
        return realmObject;
    }

    /**
     * Builds an unmanaged RealmConversation holding the field values. Depth bounds the copy: with
     * maxDepth 0, a call at depth 0 returns a copy while a call at depth 1 returns null.
     */
    public static RealmConversation createDetachedCopy(RealmConversation realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        RealmConversation standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmConversation)cachedObject.object;
            } else {
                standaloneObject = (RealmConversation)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new RealmConversation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setConversationId(realmObject.getConversationId());
        standaloneObject.setConversationJsonString(realmObject.getConversationJsonString());
        standaloneObject.setNeedsUpdatingOnConversationList(realmObject.getNeedsUpdatingOnConversationList());
        standaloneObject.setType(realmObject.getType());
        return standaloneObject;
    }

    /**
     * Copies every field except conversationId. The key is what matched this row, so it already
     * holds the same value.
     */
    static RealmConversation update(Realm realm, RealmConversation realmObject, RealmConversation newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setConversationJsonString(newObject.getConversationJsonString());
        realmObject.setNeedsUpdatingOnConversationList(newObject.getNeedsUpdatingOnConversationList());
        realmObject.setType(newObject.getType());
        return realmObject;
    }

    /**
     * Null fields print as the text null. For example, id 5 with only type "x" set gives
     * RealmConversation =
     * [{conversationId:5},{conversationJsonString:null},{needsUpdatingOnConversationList:null},{type:x}].
     */
    @Override
    public String toString() {
        // Checks validity before any getter runs; the getters call realm.checkIfValid.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmConversation = [");
        stringBuilder.append("{conversationId:");
        stringBuilder.append(getConversationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conversationJsonString:");
        stringBuilder.append(getConversationJsonString() != null ? getConversationJsonString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{needsUpdatingOnConversationList:");
        stringBuilder.append(getNeedsUpdatingOnConversationList() != null ? getNeedsUpdatingOnConversationList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity is built from the Realm path, the table name and the row index, the same three
     * values that equals compares. Two proxies on the same row therefore hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR of the upper and lower 32 bits folds the long row index into an int, so the high
        // bits still affect the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means the same row in the same Realm file and table, not equal field values. Two
     * proxy instances over one row are equal, and a subclass instance never equals this class
     * because getClass must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmConversationRealmProxy aRealmConversation = (RealmConversationRealmProxy)o;

        String path1 = realm.getPath();
        String path2 = aRealmConversation.realm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        String tableName1 = row.getTable().getName();
        String tableName2 = aRealmConversation.row.getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (row.getIndex() != aRealmConversation.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same class_-prefixed name that initTable and validateTable use to find the
     * table.
     */
    public static String getTableName() {
        return "class_RealmConversation";
    }
}
