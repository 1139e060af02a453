/*
 * Feed item for typeString "12" that carries one CoreObject through plain accessors.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.CoreObject;

public class NearbyCoreObjectFeedItem extends FeedItem {
    protected CoreObject coreObject;

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }
}
