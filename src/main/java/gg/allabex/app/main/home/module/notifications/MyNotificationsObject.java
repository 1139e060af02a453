/*
 * Wraps the FeedContainerObject that the notifications response is parsed into, with a plain
 * getter and setter.
 */
package gg.allabex.app.main.home.module.notifications;

import gg.allabex.app.main.base.feed.object.FeedContainerObject;

public class MyNotificationsObject
{
    protected FeedContainerObject feedContainer;

    public FeedContainerObject getFeedContainer() {
        return feedContainer;
    }

    public void setFeedContainer(FeedContainerObject feedContainer) {
        this.feedContainer = feedContainer;
    }
}
