/*
 * Maps the UserInput model onto a database table named "class_UserInput" with thirteen columns, so
 * that instances read and write a stored row instead of their own fields. initTable creates that
 * table with its columns, search indexes and primary key. validateTable checks an existing table
 * against the same layout and returns the column indices that the accessors use through the
 * columnInfo field. The JSON factories, copy, copyOrUpdate and update fill managed rows from JSON
 * or from plain objects, and createDetachedCopy turns a managed row back into a plain UserInput.
 * Each accessor first calls realm.checkIfValid() and then touches row, so a proxy needs both realm
 * and row assigned before any getter or setter runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import gg.allabex.app.util.internal.userinput.UserInput;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of UserInput whose getters and setters go to the current table row. Equality and
 * hashing depend on realm path, table name and row index, not on field values.
 */
public class UserInputRealmProxy extends UserInput implements RealmObjectProxy {

    /**
     * Holds the resolved column index of each of the thirteen persisted fields, so accessors pass
     * a number to the row methods instead of looking up a column by name on every call.
     */
    static final class UserInputColumnInfo extends ColumnInfo {

        /**
         * Each index field below is the column position of the field it is named after, fixed once
         * in the constructor and read by the matching getter, setter and validateTable.
         */
        public final long localIdIndex;
        public final long uIdIndex;
        public final long idIndex;
        public final long uihIdIndex;
        public final long cIdIndex;
        public final long commitStatusIndex;
        public final long lastCommitAttemptDateIndex;
        public final long arg1Index;
        public final long arg2Index;
        public final long arg3Index;
        public final long arg4Index;
        public final long arg5Index;
        public final long timestampIndex;

        /**
         * Resolves every column by name through getValidColumnIndex, passing the path and the
         * class name "UserInput" for error reporting. Each index is stored twice: in its final
         * field for fast accessor use, and in a name-to-index map sized for the thirteen entries.
         */
        UserInputColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.localIdIndex = getValidColumnIndex(path, table, "UserInput", "localId");
            indicesMap.put("localId", this.localIdIndex);
            this.uIdIndex = getValidColumnIndex(path, table, "UserInput", "uId");
            indicesMap.put("uId", this.uIdIndex);
            this.idIndex = getValidColumnIndex(path, table, "UserInput", "id");
            indicesMap.put("id", this.idIndex);
            this.uihIdIndex = getValidColumnIndex(path, table, "UserInput", "uihId");
            indicesMap.put("uihId", this.uihIdIndex);
            this.cIdIndex = getValidColumnIndex(path, table, "UserInput", "cId");
            indicesMap.put("cId", this.cIdIndex);
            this.commitStatusIndex = getValidColumnIndex(path, table, "UserInput", "commitStatus");
            indicesMap.put("commitStatus", this.commitStatusIndex);
            this.lastCommitAttemptDateIndex = getValidColumnIndex(path, table, "UserInput", "lastCommitAttemptDate");
            indicesMap.put("lastCommitAttemptDate", this.lastCommitAttemptDateIndex);
            this.arg1Index = getValidColumnIndex(path, table, "UserInput", "arg1");
            indicesMap.put("arg1", this.arg1Index);
            this.arg2Index = getValidColumnIndex(path, table, "UserInput", "arg2");
            indicesMap.put("arg2", this.arg2Index);
            this.arg3Index = getValidColumnIndex(path, table, "UserInput", "arg3");
            indicesMap.put("arg3", this.arg3Index);
            this.arg4Index = getValidColumnIndex(path, table, "UserInput", "arg4");
            indicesMap.put("arg4", this.arg4Index);
            this.arg5Index = getValidColumnIndex(path, table, "UserInput", "arg5");
            indicesMap.put("arg5", this.arg5Index);
            this.timestampIndex = getValidColumnIndex(path, table, "UserInput", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);

            // Runs only after all thirteen lookups have succeeded, so the base class always
            // receives the complete name-to-index map and never a partial one.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Typed view of the schema's column info that every accessor reads. It is assigned once in the
     * constructor and never changes for the life of the proxy.
     */
    private final UserInputColumnInfo columnInfo;

    private static final List<String> FIELD_NAMES;
    static {
        // Lists the persisted field names in the same order in which initTable adds the columns.
        // The list is wrapped unmodifiable so that callers of getFieldNames share it without being
        // able to alter it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("localId");
        fieldNames.add("uId");
        fieldNames.add("id");
        fieldNames.add("uihId");
        fieldNames.add("cId");
        fieldNames.add("commitStatus");
        fieldNames.add("lastCommitAttemptDate");
        fieldNames.add("arg1");
        fieldNames.add("arg2");
        fieldNames.add("arg3");
        fieldNames.add("arg4");
        fieldNames.add("arg5");
        fieldNames.add("timestamp");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast requires a UserInputColumnInfo; any other ColumnInfo subclass fails here with
     * ClassCastException. The proxy has no realm or row yet, and the callers in this class assign
     * both right after construction.
     */
    UserInputRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (UserInputColumnInfo) columnInfo;
    }

    /**
     * The column stores a long, and the cast back to int keeps only the low 32 bits. A stored
     * 4294967297 (2^32 + 1) would read as 1, while values written by the int setters always
     * round-trip unchanged.
     */
    @SuppressWarnings("cast")
    public int getLocalId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.localIdIndex);
    }

    /**
     * Writes the primary key column of the existing row in place. copy and
     * createOrUpdateUsingJsonObject call it after the row was already created with the same key
     * value.
     */
    public void setLocalId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.localIdIndex, (long) value);
    }

    /**
     * uId, id, uihId, cId and commitStatus follow the same pattern as localId: int widened to long
     * on write and narrowed back to int on read.
     */
    @SuppressWarnings("cast")
    public int getuId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.uIdIndex);
    }

    /**
     * No range or uniqueness check is made here. Any int value is accepted and stored as its long
     * equivalent, so -1 stays -1.
     */
    public void setuId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.uIdIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.idIndex);
    }

    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getUihId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.uihIdIndex);
    }

    public void setUihId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.uihIdIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getcId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.cIdIndex);
    }

    public void setcId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.cIdIndex, (long) value);
    }

    /**
     * commitStatus is an indexed int column, as initTable and validateTable require. It is read
     * and written like the other int fields.
     */
    @SuppressWarnings("cast")
    public int getCommitStatus() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.commitStatusIndex);
    }

    public void setCommitStatus(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.commitStatusIndex, (long) value);
    }

    /**
     * The column is nullable, so the getter asks isNull first and returns null for an empty cell
     * instead of reading a date from it.
     */
    public Date getLastCommitAttemptDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.lastCommitAttemptDateIndex)) {
            return null;
        }
        return row.getDate(columnInfo.lastCommitAttemptDateIndex);
    }

    /**
     * Null clears the cell with setNull, and any other date is stored with setDate. This is how
     * JSON null values and null fields from copied objects end up as empty cells.
     */
    public void setLastCommitAttemptDate(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastCommitAttemptDateIndex);
            return;
        }
        row.setDate(columnInfo.lastCommitAttemptDateIndex, value);
    }

    /**
     * The arg1 to arg5 columns are created nullable in initTable. Their getters read the string
     * directly, and their setters route null to setNull.
     */
    public String getArg1() {
        realm.checkIfValid();
        return row.getString(columnInfo.arg1Index);
    }

    /**
     * The null branch returns early, so setString is only ever called with a non-null value.
     */
    public void setArg1(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.arg1Index);
            return;
        }
        row.setString(columnInfo.arg1Index, value);
    }

    public String getArg2() {
        realm.checkIfValid();
        return row.getString(columnInfo.arg2Index);
    }

    public void setArg2(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.arg2Index);
            return;
        }
        row.setString(columnInfo.arg2Index, value);
    }

    public String getArg3() {
        realm.checkIfValid();
        return row.getString(columnInfo.arg3Index);
    }

    public void setArg3(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.arg3Index);
            return;
        }
        row.setString(columnInfo.arg3Index, value);
    }

    public String getArg4() {
        realm.checkIfValid();
        return row.getString(columnInfo.arg4Index);
    }

    public void setArg4(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.arg4Index);
            return;
        }
        row.setString(columnInfo.arg4Index, value);
    }

    public String getArg5() {
        realm.checkIfValid();
        return row.getString(columnInfo.arg5Index);
    }

    public void setArg5(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.arg5Index);
            return;
        }
        row.setString(columnInfo.arg5Index, value);
    }

    /**
     * timestamp is nullable like lastCommitAttemptDate, but it has no search index; validateTable
     * does not demand one for it.
     */
    public Date getTimestamp() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.timestampIndex)) {
            return null;
        }
        return row.getDate(columnInfo.timestampIndex);
    }

    /**
     * Same null handling as setLastCommitAttemptDate: null becomes an empty cell, and anything
     * else is stored as a date.
     */
    public void setTimestamp(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.timestampIndex);
            return;
        }
        row.setDate(columnInfo.timestampIndex, value);
    }

    /**
     * Creates the table only when it is absent. An existing table is returned as it is, with no
     * check of its columns; validateTable does that checking. The third argument of addColumn is
     * nullability: the six int columns are non-nullable, and the two date and five string columns
     * are nullable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserInput")) {
            Table table = transaction.getTable("class_UserInput");
            table.addColumn(RealmFieldType.INTEGER, "localId", false);
            table.addColumn(RealmFieldType.INTEGER, "uId", false);
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "uihId", false);
            table.addColumn(RealmFieldType.INTEGER, "cId", false);
            table.addColumn(RealmFieldType.INTEGER, "commitStatus", false);
            table.addColumn(RealmFieldType.DATE, "lastCommitAttemptDate", true);
            table.addColumn(RealmFieldType.STRING, "arg1", true);
            table.addColumn(RealmFieldType.STRING, "arg2", true);
            table.addColumn(RealmFieldType.STRING, "arg3", true);
            table.addColumn(RealmFieldType.STRING, "arg4", true);
            table.addColumn(RealmFieldType.STRING, "arg5", true);
            table.addColumn(RealmFieldType.DATE, "timestamp", true);
            // Indexes are added by name after all thirteen columns exist. They cover the first
            // seven columns, localId through lastCommitAttemptDate, which is exactly the set
            // validateTable checks. arg1 to arg5 and timestamp get none.
            table.addSearchIndex(table.getColumnIndex("localId"));
            table.addSearchIndex(table.getColumnIndex("uId"));
            table.addSearchIndex(table.getColumnIndex("id"));
            table.addSearchIndex(table.getColumnIndex("uihId"));
            table.addSearchIndex(table.getColumnIndex("cId"));
            table.addSearchIndex(table.getColumnIndex("commitStatus"));
            table.addSearchIndex(table.getColumnIndex("lastCommitAttemptDate"));
            // Makes localId the primary key. createOrUpdateUsingJsonObject and copyOrUpdate later
            // find rows through table.getPrimaryKey(), which depends on this call.
            table.setPrimaryKey("localId");
            return table;
        }
        return transaction.getTable("class_UserInput");
    }

    /**
     * Checks an existing table against the model and returns the column info that proxies are
     * built with. Every mismatch throws RealmMigrationNeededException carrying the file path. The
     * order is: table exists, exactly 13 columns, then for each field its presence, type and
     * nullability. The first seven fields must also have a search index, and localId must also be
     * the primary key.
     */
    public static UserInputColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserInput")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UserInput class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UserInput");
        // The column count is checked before any names, so a table with 14 columns is rejected
        // here even when all thirteen expected columns are present.
        if (table.getColumnCount() != 13) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 13 but was " + table.getColumnCount());
        }
        // Maps column name to type over positions 0 to 12. The per-field checks below look fields
        // up by name, so the columns may sit in any order in the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 13; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below read column
        // positions from it.
        final UserInputColumnInfo columnInfo = new UserInputColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Enum comparison by identity. A LONG-valued field stored as any other type, such as
        // STRING, is rejected with a message naming the model's type 'int'.
        if (columnTypes.get("localId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'localId' in existing Realm file.");
        }
        // Int fields are primitive in the model, so their columns must be non-nullable; a nullable
        // column is rejected.
        if (table.isColumnNullable(columnInfo.localIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'localId' does support null values in the existing Realm file. Use corresponding boxed type for field 'localId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key is compared as a column index. If localId is not the key, or the table
        // has a different key, the table is rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("localId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'localId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("localId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'localId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("uId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'uId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.uIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'uId' does support null values in the existing Realm file. Use corresponding boxed type for field 'uId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("uId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'uId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("uihId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uihId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uihId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'uihId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.uihIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'uihId' does support null values in the existing Realm file. Use corresponding boxed type for field 'uihId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("uihId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'uihId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("cId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.cIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cId' does support null values in the existing Realm file. Use corresponding boxed type for field 'cId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("cId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'cId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("commitStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'commitStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("commitStatus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'commitStatus' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.commitStatusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'commitStatus' does support null values in the existing Realm file. Use corresponding boxed type for field 'commitStatus' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("commitStatus"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'commitStatus' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("lastCommitAttemptDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastCommitAttemptDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastCommitAttemptDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'lastCommitAttemptDate' in existing Realm file.");
        }
        // Date and String fields take the opposite rule from int fields: their columns must be
        // nullable, and a required column fails here.
        if (!table.isColumnNullable(columnInfo.lastCommitAttemptDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastCommitAttemptDate' is required. Either set @Required to field 'lastCommitAttemptDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("lastCommitAttemptDate"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'lastCommitAttemptDate' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // From arg1 onward the checks cover only presence, type and nullability, because initTable
        // creates no search index on these columns.
        if (!columnTypes.containsKey("arg1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'arg1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("arg1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'arg1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.arg1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'arg1' is required. Either set @Required to field 'arg1' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("arg2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'arg2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("arg2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'arg2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.arg2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'arg2' is required. Either set @Required to field 'arg2' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("arg3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'arg3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("arg3") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'arg3' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.arg3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'arg3' is required. Either set @Required to field 'arg3' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("arg4")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'arg4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("arg4") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'arg4' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.arg4Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'arg4' is required. Either set @Required to field 'arg4' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("arg5")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'arg5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("arg5") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'arg5' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.arg5Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'arg5' is required. Either set @Required to field 'arg5' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'timestamp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'timestamp' is required. Either set @Required to field 'timestamp' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only when all thirteen fields have passed every check. The returned info is what
        // the UserInputRealmProxy constructor expects.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, in column order, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true, looks for a row whose primary key equals the JSON localId and wraps it.
     * Otherwise, or when no row matches, a new row is created. Every key present in json is then
     * written onto the object, and absent keys leave the stored values untouched. Fields are set
     * one by one, so an exception partway leaves the earlier fields already written.
     */
    @SuppressWarnings("cast")
    public static UserInput createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UserInput obj = null;
        if (update) {
            Table table = realm.getTable(UserInput.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is true both for a missing key and for an explicit JSON null. In
            // either case the lookup is skipped and rowIndex stays -1, so a new row is created
            // below.
            if (!json.isNull("localId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("localId"));
            }
            if (rowIndex != -1L) {
                // The proxy is assembled by hand, the same way copyOrUpdate does it: column info
                // from the schema, then realm and the unchecked row at the found index.
                final UserInputRealmProxy tmpObj = new UserInputRealmProxy(realm.schema.getColumnInfo(UserInput.class));
                tmpObj.realm = realm;
                tmpObj.row = table.getUncheckedRow(rowIndex);
                obj = tmpObj;
            }
        }
        if (obj == null) {
            // A given localId becomes the primary key of the new row, while JSON without localId
            // uses the key-less createObject. A present but null localId passes null as the key;
            // if that call returns, the localId block below throws.
            if (json.has("localId")) {
                if (json.isNull("localId")) {
                    obj = realm.createObject(UserInput.class, null);
                } else {
                    obj = realm.createObject(UserInput.class, (int) json.getInt("localId"));
                }
            } else {
                obj = realm.createObject(UserInput.class);
            }
        }
        // For every non-nullable int field, JSON null throws IllegalArgumentException. getInt
        // coerces values, so "7" and 7.9 both store 7.
        if (json.has("localId")) {
            if (json.isNull("localId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field localId to null.");
            } else {
                obj.setLocalId((int) json.getInt("localId"));
            }
        }
        if (json.has("uId")) {
            if (json.isNull("uId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field uId to null.");
            } else {
                obj.setuId((int) json.getInt("uId"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((int) json.getInt("id"));
            }
        }
        if (json.has("uihId")) {
            if (json.isNull("uihId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field uihId to null.");
            } else {
                obj.setUihId((int) json.getInt("uihId"));
            }
        }
        if (json.has("cId")) {
            if (json.isNull("cId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field cId to null.");
            } else {
                obj.setcId((int) json.getInt("cId"));
            }
        }
        if (json.has("commitStatus")) {
            if (json.isNull("commitStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field commitStatus to null.");
            } else {
                obj.setCommitStatus((int) json.getInt("commitStatus"));
            }
        }
        // Accepts a string, parsed by JsonUtils.stringToDate, or a number read with getLong as
        // milliseconds since the epoch; 1000 means one second after it. Unlike the stream reader,
        // negative numbers are stored too.
        if (json.has("lastCommitAttemptDate")) {
            if (json.isNull("lastCommitAttemptDate")) {
                obj.setLastCommitAttemptDate(null);
            } else {
                Object timestamp = json.get("lastCommitAttemptDate");
                if (timestamp instanceof String) {
                    obj.setLastCommitAttemptDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setLastCommitAttemptDate(new Date(json.getLong("lastCommitAttemptDate")));
                }
            }
        }
        // JSON null clears the column. getString converts non-string values, so a JSON number 5 is
        // stored as "5".
        if (json.has("arg1")) {
            if (json.isNull("arg1")) {
                obj.setArg1(null);
            } else {
                obj.setArg1((String) json.getString("arg1"));
            }
        }
        if (json.has("arg2")) {
            if (json.isNull("arg2")) {
                obj.setArg2(null);
            } else {
                obj.setArg2((String) json.getString("arg2"));
            }
        }
        if (json.has("arg3")) {
            if (json.isNull("arg3")) {
                obj.setArg3(null);
            } else {
                obj.setArg3((String) json.getString("arg3"));
            }
        }
        if (json.has("arg4")) {
            if (json.isNull("arg4")) {
                obj.setArg4(null);
            } else {
                obj.setArg4((String) json.getString("arg4"));
            }
        }
        if (json.has("arg5")) {
            if (json.isNull("arg5")) {
                obj.setArg5(null);
            } else {
                obj.setArg5((String) json.getString("arg5"));
            }
        }
        // Same string-or-number handling as lastCommitAttemptDate. The local variable named
        // timestamp here holds the raw JSON value, not a field.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                obj.setTimestamp(null);
            } else {
                Object timestamp = json.get("timestamp");
                if (timestamp instanceof String) {
                    obj.setTimestamp(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setTimestamp(new Date(json.getLong("timestamp")));
                }
            }
        }
        return obj;
    }

    /**
     * Creates a new key-less row first and then walks the object's members in stream order,
     * setting each recognized field. Unknown names are skipped. It never looks up existing rows,
     * and localId is written later through setLocalId if it appears.
     */
    public static UserInput createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        UserInput obj = realm.createObject(UserInput.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                // skipValue consumes the null token before the throw. The created row keeps
                // whatever fields were read before this member.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field localId to null.");
                } else {
                    // JsonReader.nextInt also parses numeric strings. It throws
                    // NumberFormatException for values such as 1.5 that do not fit an int exactly.
                    obj.setLocalId((int) reader.nextInt());
                }
            } else if (name.equals("uId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field uId to null.");
                } else {
                    obj.setuId((int) reader.nextInt());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId((int) reader.nextInt());
                }
            } else if (name.equals("uihId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field uihId to null.");
                } else {
                    obj.setUihId((int) reader.nextInt());
                }
            } else if (name.equals("cId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field cId to null.");
                } else {
                    obj.setcId((int) reader.nextInt());
                }
            } else if (name.equals("commitStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field commitStatus to null.");
                } else {
                    obj.setCommitStatus((int) reader.nextInt());
                }
            } else if (name.equals("lastCommitAttemptDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastCommitAttemptDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastCommitAttemptDate(new Date(timestamp));
                    }
                } else {
                    obj.setLastCommitAttemptDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("arg1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArg1(null);
                } else {
                    obj.setArg1((String) reader.nextString());
                }
            } else if (name.equals("arg2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArg2(null);
                } else {
                    obj.setArg2((String) reader.nextString());
                }
            } else if (name.equals("arg3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArg3(null);
                } else {
                    obj.setArg3((String) reader.nextString());
                }
            } else if (name.equals("arg4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArg4(null);
                } else {
                    obj.setArg4((String) reader.nextString());
                }
            } else if (name.equals("arg5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArg5(null);
                } else {
                    obj.setArg5((String) reader.nextString());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTimestamp(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setTimestamp(new Date(timestamp));
                    }
                } else {
                    obj.setTimestamp(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Skips the whole value of an unrecognized name, including any nested object or
                // array, so the loop resumes at the next member.
                reader.skipValue();
            }
        }
        // Closes the object after every member has been consumed. The result is the managed object
        // created at the start.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a realm at the same path as the
     * target. Otherwise, with update set and a row holding the same localId, it wraps that row,
     * records it in cache against the source and overwrites it via update; in every other case
     * copy makes a new row.
     */
    public static UserInput copyOrUpdate(Realm realm, UserInput object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // object.realm is null for a plain object that was never stored, which sends it to the
        // copy or update paths.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        UserInput realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserInput.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getLocalId());
            if (rowIndex == -1L) {
                // No row carries this key, so the code falls back to copy even though the caller
                // asked for an update.
                canUpdate = false;
            } else {
                final UserInputRealmProxy tmpRealmObject = new UserInputRealmProxy(realm.schema.getColumnInfo(UserInput.class));
                tmpRealmObject.realm = realm;
                tmpRealmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is made before update runs, mapping the source object to the
                // managed proxy for the caller's later lookups.
                cache.put(object, tmpRealmObject);
                realmObject = tmpRealmObject;
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's localId and caches it before filling in any field. It
     * then writes all thirteen fields, including localId again, through the managed setters.
     */
    public static UserInput copy(Realm realm, UserInput newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        UserInput realmObject = realm.createObject(UserInput.class, newObject.getLocalId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setLocalId(newObject.getLocalId());
        realmObject.setuId(newObject.getuId());
        realmObject.setId(newObject.getId());
        realmObject.setUihId(newObject.getUihId());
        realmObject.setcId(newObject.getcId());
        realmObject.setCommitStatus(newObject.getCommitStatus());
        realmObject.setLastCommitAttemptDate(newObject.getLastCommitAttemptDate());
        realmObject.setArg1(newObject.getArg1());
        realmObject.setArg2(newObject.getArg2());
        realmObject.setArg3(newObject.getArg3());
        realmObject.setArg4(newObject.getArg4());
        realmObject.setArg5(newObject.getArg5());
        realmObject.setTimestamp(newObject.getTimestamp());
        return realmObject;
    }

    /**
     * Builds a plain UserInput from a managed one and returns null beyond maxDepth or for null
     * input. With maxDepth 1, depth 2 gives null. The cache keeps one plain object per source, and
     * minDepth records the smallest depth at which it was filled.
     */
    public static UserInput createDetachedCopy(UserInput realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        UserInput standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an entry cached at minDepth 1 and reached again at depth 3 is returned
                // as it is. Reached at depth 0, it falls to the else branch, is refilled, and
                // minDepth becomes 0.
                return (UserInput)cachedObject.object;
            } else {
                standaloneObject = (UserInput)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new UserInput();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Every value is read through the managed getters, so each read runs checkIfValid against
        // the source's realm.
        standaloneObject.setLocalId(realmObject.getLocalId());
        standaloneObject.setuId(realmObject.getuId());
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setUihId(realmObject.getUihId());
        standaloneObject.setcId(realmObject.getcId());
        standaloneObject.setCommitStatus(realmObject.getCommitStatus());
        standaloneObject.setLastCommitAttemptDate(realmObject.getLastCommitAttemptDate());
        standaloneObject.setArg1(realmObject.getArg1());
        standaloneObject.setArg2(realmObject.getArg2());
        standaloneObject.setArg3(realmObject.getArg3());
        standaloneObject.setArg4(realmObject.getArg4());
        standaloneObject.setArg5(realmObject.getArg5());
        standaloneObject.setTimestamp(realmObject.getTimestamp());
        return standaloneObject;
    }

    /**
     * Copies every field except localId. The row was found by that key, so it already equals
     * newObject.getLocalId().
     */
    static UserInput update(Realm realm, UserInput realmObject, UserInput newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setuId(newObject.getuId());
        realmObject.setId(newObject.getId());
        realmObject.setUihId(newObject.getUihId());
        realmObject.setcId(newObject.getcId());
        realmObject.setCommitStatus(newObject.getCommitStatus());
        realmObject.setLastCommitAttemptDate(newObject.getLastCommitAttemptDate());
        realmObject.setArg1(newObject.getArg1());
        realmObject.setArg2(newObject.getArg2());
        realmObject.setArg3(newObject.getArg3());
        realmObject.setArg4(newObject.getArg4());
        realmObject.setArg5(newObject.getArg5());
        realmObject.setTimestamp(newObject.getTimestamp());
        return realmObject;
    }

    /**
     * Checks isValid before any getter, because the getters call checkIfValid. For a valid row the
     * output looks like "UserInput = [{localId:1},{uId:2},...,{timestamp:null}]", with null dates
     * and strings printed as "null" and dates in Date.toString form.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserInput = [");
        stringBuilder.append("{localId:");
        stringBuilder.append(getLocalId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uId:");
        stringBuilder.append(getuId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uihId:");
        stringBuilder.append(getUihId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cId:");
        stringBuilder.append(getcId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commitStatus:");
        stringBuilder.append(getCommitStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastCommitAttemptDate:");
        stringBuilder.append(getLastCommitAttemptDate() != null ? getLastCommitAttemptDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arg1:");
        stringBuilder.append(getArg1() != null ? getArg1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arg2:");
        stringBuilder.append(getArg2() != null ? getArg2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arg3:");
        stringBuilder.append(getArg3() != null ? getArg3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arg4:");
        stringBuilder.append(getArg4() != null ? getArg4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arg5:");
        stringBuilder.append(getArg5() != null ? getArg5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(getTimestamp() != null ? getTimestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row index in the 17/31 scheme. The long index is folded
     * with rowIndex ^ (rowIndex >>> 32), so row 5 contributes 5. Two proxies on the same row hash
     * alike whatever their field values, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInputRealmProxy aUserInput = (UserInputRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUserInput.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserInput.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUserInput.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same literal that initTable and validateTable use for this table.
     */
    public static String getTableName() {
        return "class_UserInput";
    }
}
