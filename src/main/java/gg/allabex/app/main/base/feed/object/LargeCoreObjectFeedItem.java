/*
 * Feed item for typeString "7" that carries one CoreObject through a plain getter and setter.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.CoreObject;

public class LargeCoreObjectFeedItem extends FeedItem {

    protected CoreObject coreObject;

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }
}
