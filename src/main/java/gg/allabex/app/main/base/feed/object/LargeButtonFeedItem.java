/*
 * Feed item for typeString "26" with no fields beyond FeedItem's own.
 */
package gg.allabex.app.main.base.feed.object;

public class LargeButtonFeedItem extends FeedItem {

}
