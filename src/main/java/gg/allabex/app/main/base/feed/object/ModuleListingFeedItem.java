/*
 * Feed item for typeString "25" that carries a list of string-to-string maps, one map per listing
 * entry.
 */
package gg.allabex.app.main.base.feed.object;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleListingFeedItem extends FeedItem {

    /**
     * Declared with the concrete ArrayList and HashMap types, so binding targets those classes.
     */
    protected ArrayList<HashMap<String, String>> moduleListing;

    public ArrayList<HashMap<String, String>> getModuleListing() {
        return moduleListing;
    }

    public void setModuleListing(ArrayList<HashMap<String, String>> moduleListing) {
        this.moduleListing = moduleListing;
    }

}
