package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.Event;

/**
 * Typed "15". Wraps a single Event, which must carry coreType "EVENT".
 */
public class EventFeedItem extends FeedItem {

    protected Event event;

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
