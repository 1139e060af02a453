/*
 * Base view for feed cards: it holds the feed item and hosting activity, then calls the
 * overridable init hook at the end of construction so subclasses can inflate and fill their
 * layout.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.widget.RelativeLayout;

import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;

public class FeedItemView extends RelativeLayout {

    FeedItem feedItem;
    BaseActivity hostingActivity;

    public FeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity);

        this.feedItem = feedItem;
        this.hostingActivity = hostingActivity;
        // init runs inside this constructor, before any subclass constructor body or field
        // initialisers, so overrides must rely only on the two fields set above.
        init();
    }

    protected void init() {

    }

    // Getters/Setters

    public FeedItem getFeedItem() {
        return feedItem;
    }

    public void setFeedItem(FeedItem feedItem) {
        // Only swaps the reference; init is not re-run, so already built views are not refreshed.
        this.feedItem = feedItem;
    }
}
