/*
 * Feed item for typeString "3" that wraps a single CoreObject, set and read through plain
 * accessors.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.CoreObject;

public class CompactCoreObjectFeedItem extends FeedItem {

    protected CoreObject coreObject;

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }
}
