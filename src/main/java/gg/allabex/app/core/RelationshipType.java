package gg.allabex.app.core;

import gg.allabex.app.base.BaseObject;

/**
 * The relationship type attached to a count; its id selects the relationships listed by
 * RelationshipsActivity.
 */
public class RelationshipType extends BaseObject {

    protected int relationshipTypeId;

    public int getRelationshipTypeId() {
        return relationshipTypeId;
    }

    public void setRelationshipTypeId(int relationshipTypeId) {
        this.relationshipTypeId = relationshipTypeId;
    }
}
