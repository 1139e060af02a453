/*
 * Feed item for typeString "1" that carries one PostHeader, stored and returned as the same
 * reference.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.core.post.PostHeader;

public class PostHeaderFeedItem extends FeedItem {

    protected PostHeader postHeader;

    public PostHeader getPostHeader() {
        return postHeader;
    }

    public void setPostHeader(PostHeader postHeader) {
        this.postHeader = postHeader;
    }
}
