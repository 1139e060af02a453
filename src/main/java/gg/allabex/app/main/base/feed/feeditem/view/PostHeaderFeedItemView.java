/*
 * Shows a PostHeaderView as a feed item, keeping a single child that is refreshed in place when
 * the item changes. init draws the first item through update, and later callers can pass new items
 * to the same method.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.PostHeaderFeedItem;
import gg.allabex.app.main.base.postfeed.PostHeaderView;

public class PostHeaderFeedItemView
        extends FeedItemView {

    protected PostHeader postHeader;
    protected PostHeaderView postHeaderView;

    public PostHeaderFeedItemView(final BaseActivity hostingActivity, final FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();
        update(feedItem);
    }

    /**
     * Expects a PostHeaderFeedItem and fails the cast otherwise. The first call creates and adds
     * the PostHeaderView; later calls only hand it the new header, so repeated updates never stack
     * children.
     */
    public void update(final FeedItem feedItem){
        PostHeaderFeedItem phfi = (PostHeaderFeedItem) feedItem;
        setFeedItem(phfi);
        setPostHeader(phfi.getPostHeader());
        if (postHeaderView != null){
            postHeaderView.updatePostHeader(postHeader);
        } else {
            postHeaderView = new PostHeaderView(postHeader, hostingActivity);
            addView(postHeaderView);
        }
    }

    public PostHeader getPostHeader() {
        return postHeader;
    }

    public void setPostHeader(PostHeader postHeader) {
        this.postHeader = postHeader;
    }
}
