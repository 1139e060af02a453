/*
 * Feed item for typeString "31" that adds nothing to FeedItem's fields.
 */
package gg.allabex.app.main.base.feed.object;

public class ButtonFeedItem extends FeedItem {

}
