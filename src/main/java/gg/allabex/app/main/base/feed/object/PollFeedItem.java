/*
 * Feed item for typeString "10" that wraps one PollObject through a plain getter and setter.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.poll.PollObject;

public class PollFeedItem extends FeedItem {

    protected PollObject pollObject;

    public PollObject getPollObject() {
        return pollObject;
    }

    public void setPollObject(PollObject pollObject) {
        this.pollObject = pollObject;
    }
}
