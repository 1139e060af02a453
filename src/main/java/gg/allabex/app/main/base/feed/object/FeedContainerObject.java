/*
 * Groups several FeedObjects under an integer container type, together with string config values.
 * Setting the feed list through its setter marks every contained FeedObject as part of a container
 * before the list is stored.
 */
package gg.allabex.app.main.base.feed.object;

import java.util.ArrayList;
import java.util.Map;

public class FeedContainerObject {
    protected int feedContainerType;
    protected Map<String, String> feedContainerConfigValues;

    public int getFeedContainerType() {
        return feedContainerType;
    }

    public void setFeedContainerType(int feedContainerType) {
        this.feedContainerType = feedContainerType;
    }

    public Map<String, String> getFeedContainerConfigValues() {
        return feedContainerConfigValues;
    }

    public void setFeedContainerConfigValues(Map<String, String> feedContainerConfigValues) {
        this.feedContainerConfigValues = feedContainerConfigValues;
    }

    protected ArrayList<FeedObject> feedContainerFeeds;

    public ArrayList<FeedObject> getFeedContainerFeeds() {
        return feedContainerFeeds;
    }

    public void setFeedContainerFeeds(ArrayList<FeedObject> feedContainerFeeds) {
        // A null list is stored as is, with nothing marked. A null element inside the list would
        // throw NullPointerException. FeedObjects added to the list later through the getter are
        // not marked.
        if (feedContainerFeeds != null) {
            for (FeedObject fo : feedContainerFeeds) {
                fo.setPartOfFeedContainer(true);
            }
        }
        this.feedContainerFeeds = feedContainerFeeds;
    }

}
