/*
 * Feed item for typeString "6" with no fields of its own.
 */
package gg.allabex.app.main.base.feed.object;

public class SectionFooterFeedItem extends FeedItem {

    public SectionFooterFeedItem() {
        super();
    }
}
