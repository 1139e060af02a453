/*
 * Holds the two feeds of the my-events response. MyEventsFragment.refresh parses the reply into
 * this type, and start sends the discover feed to the first tab and the following feed to the
 * second.
 */
package gg.allabex.app.main.home.module.myevents;

import gg.allabex.app.main.base.feed.object.FeedObject;

public class MyEventsObject {
    protected FeedObject discoverFeedObject;
    protected FeedObject followingFeedObject;

    public FeedObject getDiscoverFeedObject() {
        return discoverFeedObject;
    }

    public void setDiscoverFeedObject(FeedObject discoverFeedObject) {
        this.discoverFeedObject = discoverFeedObject;
    }

    public FeedObject getFollowingFeedObject() {
        return followingFeedObject;
    }

    public void setFollowingFeedObject(FeedObject followingFeedObject) {
        this.followingFeedObject = followingFeedObject;
    }
}
