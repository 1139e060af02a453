/*
 * Holds one feed container for the home screen as a plain bean on top of BaseObject, read and
 * replaced through a single getter and setter.
 */
package gg.allabex.app.main.home.module.home;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.main.base.feed.object.FeedContainerObject;

public class HomeObject extends BaseObject {
    protected FeedContainerObject feedContainer;

    public FeedContainerObject getFeedContainer() { return feedContainer; }
    public void setFeedContainer(FeedContainerObject feedContainer) { this.feedContainer = feedContainer; }
}
