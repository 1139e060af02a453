package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.OpenSelectOptionChannelFeedItem;
import gg.allabex.app.main.profile.openselect.OpenSelectOption;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.link.MyLinkHelper;

/**
 * An open-select option shown as a channel row. It uses the compact core object card (and its
 * injected views) for the option's avatar and name; the subtitle shows the channel counts, a muted
 * channel's name is dimmed, and a tap follows the item's link (or else the option's own link).
 */
public class OpenSelectOptionChannelFeedItemView extends CompactCoreObjectFeedItemView {

    protected OpenSelectOptionChannelFeedItem openSelectOptionChannelFeedItem;

    public OpenSelectOptionChannelFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void _initContent() {
        // Throws ClassCastException unless the feed item is an OpenSelectOptionChannelFeedItem.
        openSelectOptionChannelFeedItem = (OpenSelectOptionChannelFeedItem) feedItem;
        coreObject = openSelectOptionChannelFeedItem.getOpenSelectOption();

        onCoreObjectUpdated();
    }

    @Override
    protected void onCoreObjectUpdated() {
        super.onCoreObjectUpdated();

        OpenSelectOptionChannelFeedItem item = openSelectOptionChannelFeedItem;

        // e.g. "12 subscribed · 3 unread · 5 this week"; zero unread/this-week counts are left out.
        String counts = item.getNumSubscribed() + " subscribed";
        if (item.getNumPostsUnread() > 0) {
            counts += " · " + item.getNumPostsUnread() + " unread";
        }
        if (item.getNumPostsThisWeek() > 0) {
            counts += " · " + item.getNumPostsThisWeek() + " this week";
        }
        tv_display_subtitle.setText(counts);
        tv_display_subtitle.setVisibility(VISIBLE);

        // muted is 1 when the user muted the channel (same int form as the mute button item).
        int nameAlpha = item.getMuted() == 1 ? 54 : 87;
        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(
                CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), nameAlpha));

        String link = item.getLink();
        if (link == null || link.isEmpty()) {
            OpenSelectOption option = item.getOpenSelectOption();
            link = option == null ? null : option.getOsoLink();
        }

        // Replaces the card's own listener, which would open the option as a core object.
        final String linkToFollow = link;
        if (linkToFollow == null || linkToFollow.isEmpty()) {
            rl_main.setOnClickListener(null);
        } else {
            rl_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLinkHelper.goToLink(linkToFollow);
                }
            });
        }
    }
}
