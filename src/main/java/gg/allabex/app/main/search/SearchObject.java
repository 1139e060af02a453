/*
 * Holds the feed container parsed from a search response; SearchActivity reads it with
 * getFeedContainer to fill its results view.
 */
package gg.allabex.app.main.search;

import gg.allabex.app.main.base.feed.object.FeedContainerObject;

public class SearchObject {

    protected FeedContainerObject feedContainer;

    public FeedContainerObject getFeedContainer() {
        return feedContainer;
    }

    public void setFeedContainer(FeedContainerObject feedContainer) {
        this.feedContainer = feedContainer;
    }
}
