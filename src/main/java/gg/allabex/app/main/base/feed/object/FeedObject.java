/*
 * Represents one feed: an fsId, a numeric feedType, string config values, an ordered list of
 * FeedItems and an optional filter dimension set. The partOfFeedContainer flag starts false.
 * FeedContainerObject turns it on when a list containing this object is set there.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.main.base.feed.filters.CoreFilterDimensionSet;

import java.util.ArrayList;
import java.util.Map;

public class FeedObject {

    protected int fsId;
    protected int feedType;
    /**
     * Set through a plain Map<String, String> setter, unlike FeedItem.setConfigValues, so there is
     * no empty-array branch here.
     */
    protected Map<String, String> configValues;
    protected ArrayList<FeedItem> feedItems;
    protected CoreFilterDimensionSet feedCoreFilterDimensionSet;
    /**
     * A boxed Boolean that defaults to false; passing null to the setter makes the getter return
     * null.
     */
    protected Boolean partOfFeedContainer = false;

    public ArrayList<FeedItem> getFeedItems() {
        return feedItems;
    }

    public void setFeedItems(ArrayList<FeedItem> feedItems) { this.feedItems = feedItems; }

    public Map<String, String> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, String> configValues) {
        this.configValues = configValues;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getFsId() {
        return fsId;
    }

    public void setFsId(int fsId) {
        this.fsId = fsId;
    }

    public CoreFilterDimensionSet getFeedCoreFilterDimensionSet() {
        return feedCoreFilterDimensionSet;
    }

    public void setFeedCoreFilterDimensionSet(CoreFilterDimensionSet feedCoreFilterDimensionSet) {
        this.feedCoreFilterDimensionSet = feedCoreFilterDimensionSet;
    }

    public Boolean getPartOfFeedContainer() {
        return partOfFeedContainer;
    }

    public void setPartOfFeedContainer(Boolean partOfFeedContainer) {
        this.partOfFeedContainer = partOfFeedContainer;
    }


}
