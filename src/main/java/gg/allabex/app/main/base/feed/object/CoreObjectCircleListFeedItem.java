/*
 * Feed item for typeString "2" that holds a list of CoreObjects.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.CoreObject;

import java.util.ArrayList;

public class CoreObjectCircleListFeedItem extends FeedItem {

    /**
     * Package-private rather than protected; the setter keeps the caller's list itself, not a
     * copy.
     */
    ArrayList<CoreObject> coreObjects;

    public ArrayList<CoreObject> getCoreObjects() {
        return coreObjects;
    }

    public void setCoreObjects(ArrayList<CoreObject> coreObjects) {
        this.coreObjects = coreObjects;
    }
}
