/*
 * Feed item for typeString "5" with no fields of its own.
 */
package gg.allabex.app.main.base.feed.object;

public class SectionHeaderFeedItem extends FeedItem {

    public SectionHeaderFeedItem() {
        super();
    }
}
