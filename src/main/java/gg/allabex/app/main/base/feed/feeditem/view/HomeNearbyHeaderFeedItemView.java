/*
 * Shows a header card for a nearby-location feed item: a fixed heading, a subheading built from
 * the item's coordinates, an icon loaded from the item's URL, and a container that follows the
 * item's link when tapped. init inflates the layout, binds the views and then fills them in _init.
 * Colors come from the community palette through CurrentCommunityModel and typefaces from MyTheme,
 * so both must be available before the view is filled.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.HomeNearbyHeaderFeedItem;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;

public class HomeNearbyHeaderFeedItemView extends FeedItemView {
    @InjectView(R.id.iv_notification_icon) ImageView iv_notification_icon;
    @InjectView(R.id.rl_notification_levels_container) RelativeLayout rl_notification_levels_container;
    @InjectView(R.id.ll_text) LinearLayout ll_text;
    @InjectView(R.id.tv_header) TextView tv_header;
    @InjectView(R.id.tv_subheader) TextView tv_subheader;

    public HomeNearbyHeaderFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
        super(baseActivity, feedItem);
    }

    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.inject can find
     * the ids, and _init dereferences the injected fields.
     */
    protected void init() {
        super.init();
        inflate(getContext(), R.layout.misc_home_nearby_header_view, this);
        ButterKnife.inject(this);
        _init();
    }

    protected void _init() {
        // The item given to the constructor must be a HomeNearbyHeaderFeedItem, or this cast
        // throws ClassCastException.
        final HomeNearbyHeaderFeedItem homeNearbyHeaderFeedItem = (HomeNearbyHeaderFeedItem) getFeedItem();

        //TODO: move to config
        tv_header.setText("Where You At?");
        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));

        String address = MyMiscUtil.getAddress(homeNearbyHeaderFeedItem.getLatitude(), homeNearbyHeaderFeedItem.getLongitude());

        // Plain string concatenation, so if getAddress returns null the text reads "near null".
        tv_subheader.setText("near " + address);

        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
        // Same palette color as the header, but with alpha 24 instead of 87.
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));

        MyImageParser.urlToImageView(
                homeNearbyHeaderFeedItem.getIcon(),
                iv_notification_icon
        );

        //TODO: get value from config
        iv_notification_icon.setAlpha(0.24f);

        MyMiscUtil.applyRippleEffect(rl_notification_levels_container);

        // The listener captures the final local item, so a tap follows the link of the item that
        // was bound when _init ran.
        rl_notification_levels_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLinkHelper.goToLink(homeNearbyHeaderFeedItem.getLink());
            }
        });
    }
}
