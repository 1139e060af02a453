/*
 * Plain bean for a relationship record: its own id, an Rt id, a "from" id and a "to" id, a
 * timestamp, a string config map and an int active flag. Each getter returns the stored reference
 * or value, and each setter overwrites it without any check.
 */
package gg.allabex.app.core;

import gg.allabex.app.base.BaseObject;

import java.util.Date;
import java.util.Map;

public class Relationship extends BaseObject {

    protected int relationshipId;
    protected int relationshipRtId;
    /**
     * The from and to ids are plain ints; nothing here checks that they refer to existing objects
     * or that they differ.
     */
    protected int relationshipFromCoreId;
    protected int relationshipToCoreId;
    /**
     * Date is mutable and is stored by reference, so a caller that changes the passed Date also
     * changes this relationship's timestamp.
     */
    protected Date relationshipTimestamp;
    /**
     * The map is shared with the caller, not copied, and it stays null until it is set.
     */
    protected Map<String, String> relationshipConfigValues;
    /**
     * The flag is held as an int rather than a boolean, and this class puts no limit on which
     * values it may hold.
     */
    protected int relationshipActive;

    public int getRelationshipId() {
        return this.relationshipId;
    }

    public void setRelationshipId(int relationshipId) {
        this.relationshipId = relationshipId;
    }

    public int getRelationshipRtId() {
        return this.relationshipRtId;
    }

    public void setRelationshipRtId(int relationshipRtId) {
        this.relationshipRtId = relationshipRtId;
    }

    public int getRelationshipFromCoreId() {
        return this.relationshipFromCoreId;
    }

    public void setRelationshipFromCoreId(int relationshipFromCoreId) {
        this.relationshipFromCoreId = relationshipFromCoreId;
    }

    public int getRelationshipToCoreId() {
        return this.relationshipToCoreId;
    }

    public void setRelationshipToCoreId(int relationshipToCoreId) {
        this.relationshipToCoreId = relationshipToCoreId;
    }

    public Date getRelationshipTimestamp() {
        return this.relationshipTimestamp;
    }

    public void setRelationshipTimestamp(Date relationshipTimestamp) {
        this.relationshipTimestamp = relationshipTimestamp;
    }

    public Map<String, String> getRelationshipConfigValues() {
        return this.relationshipConfigValues;
    }

    public void setRelationshipConfigValues(Map<String, String> relationshipConfigValues) {
        this.relationshipConfigValues = relationshipConfigValues;
    }

    public int getRelationshipActive() {
        return this.relationshipActive;
    }

    public void setRelationshipActive(int relationshipActive) {
        this.relationshipActive = relationshipActive;
    }
}
