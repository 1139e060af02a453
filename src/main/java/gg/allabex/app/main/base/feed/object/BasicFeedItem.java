/*
 * Feed item for typeString "9" whose only own state is a favorited flag.
 */
package gg.allabex.app.main.base.feed.object;

public class BasicFeedItem extends FeedItem {

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean isFavorited;

    public Boolean getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(Boolean isFavorited) {
        this.isFavorited = isFavorited;
    }
}
