/*
 * Feed item for typeString "17" that holds one Set, the imported core type rather than
 * java.util.Set.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.core.Set;

public class SetFeedItem extends FeedItem {

    protected Set set;

    public Set getSet() {
        return set;
    }

    public void setSet(Set set) {
        this.set = set;
    }
}
