package gg.allabex.app.main.relationship;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.main.base.feed.object.FeedObject;

/**
 * Payload of the relationships screen: its toolbar title and the feed of related objects.
 */
public class RelationshipsObject extends BaseObject {

    protected String title;
    protected FeedObject relationshipsFeed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FeedObject getRelationshipsFeed() {
        return relationshipsFeed;
    }

    public void setRelationshipsFeed(FeedObject relationshipsFeed) {
        this.relationshipsFeed = relationshipsFeed;
    }
}
