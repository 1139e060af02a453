/*
 * A post variant that extends PostObject with its own id, the id of a linked core record, a
 * timestamp, a settings map and the linked CoreObject itself. The two integer constants name
 * reaction types, but nothing in this class reads them.
 */
package gg.allabex.app.core.post;

import gg.allabex.app.core.core.CoreObject;

import java.util.Date;
import java.util.Map;

public class PostHeader extends PostObject {

    public static final int REACTION_TYPE_REACTIONS = 1;
    public static final int REACTION_TYPE_LIKE = 2;

    protected int postHeaderId;
    protected int postHeaderToCoreId;
    protected Date postHeaderTimestamp;
    protected Map<String, String> postHeaderConfigValues;
    /**
     * Kept apart from postHeaderToCoreId; setting either one leaves the other unchanged, so both
     * must be set for them to agree.
     */
    protected CoreObject postHeaderToCoreObject;

    /**
     * The empty constructor still runs PostObject's field initializers, so the inherited Boolean
     * flags start at false and all object fields start null.
     */
    public PostHeader() {

    }

    // ATTRIBUTE GETTERS & SETTERS
    public int getPostHeaderId() {
        return postHeaderId;
    }

    public void setPostHeaderId(int postHeaderId) {
        this.postHeaderId = postHeaderId;
    }

    public int getPostHeaderToCoreId() {
        return postHeaderToCoreId;
    }

    public void setPostHeaderToCoreId(int postHeaderToCoreId) {
        this.postHeaderToCoreId = postHeaderToCoreId;
    }

    public Date getPostHeaderTimestamp() {
        return postHeaderTimestamp;
    }

    public void setPostHeaderTimestamp(Date postHeaderTimestamp) {
        this.postHeaderTimestamp = postHeaderTimestamp;
    }

    public Map<String, String> getPostHeaderConfigValues() {
        return postHeaderConfigValues;
    }

    public void setPostHeaderConfigValues(Map<String, String> postHeaderConfigValues) {
        this.postHeaderConfigValues = postHeaderConfigValues;
    }

    public CoreObject getPostHeaderToCoreObject() {
        return postHeaderToCoreObject;
    }

    public void setPostHeaderToCoreObject(CoreObject postHeaderToCoreObject) {
        this.postHeaderToCoreObject = postHeaderToCoreObject;
    }
}
