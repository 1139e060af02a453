/*
 * Feed item for typeString "28" that holds one CoreObject; its field matches the compact, large
 * and nearby variants.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.CoreObject;

public class DescriptiveCoreObjectFeedItem extends FeedItem {

    protected CoreObject coreObject;

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }
}
