package gg.allabex.app.main.base.feed;

import gg.allabex.app.main.base.feed.object.FeedItem;

/**
 * Callback listener for clicks on a feed item
 */
public interface OnFeedItemClickListener {
    /**
     * Called with the feed item the user tapped.
     */
    abstract void onFeedItemClick(FeedItem clickedFeedItem);
}
