/*
 * Feed item for typeString "4" that holds a list of CoreObjects, structured like
 * CoreObjectCircleListFeedItem.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.CoreObject;

import java.util.ArrayList;

public class LargeCoreObjectListFeedItem extends FeedItem {

    /**
     * Package-private field; the setter stores the list reference it is given.
     */
    ArrayList<CoreObject> coreObjects;

    public ArrayList<CoreObject> getCoreObjects() {
        return coreObjects;
    }

    public void setCoreObjects(ArrayList<CoreObject> coreObjects) {
        this.coreObjects = coreObjects;
    }
}
