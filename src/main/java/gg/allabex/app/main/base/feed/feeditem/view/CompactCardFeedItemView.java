/*
 * Renders a feed item as a compact card with an icon, a title, an optional subtitle and a tap that
 * follows the item's link. init inflates the layout and binds the views, then runs _initThematic
 * before _initContent. The first applies the community theme's typefaces, sizes and palette
 * colors. The second overwrites the card background and both text colors with the item's own
 * values, so the item's colors take precedence over the theme's.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.CompactCardFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.WyaTextView;

public class CompactCardFeedItemView extends FeedItemView {
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.cv_root) CardView cv_root;
    @InjectView(R.id.rl_main) InterceptRelativeLayout rl_main;
    @InjectView(R.id.iv_icon) ImageView iv_icon;
    @InjectView(R.id.tv_display_name) WyaTextView wyatv_display_name;
    @InjectView(R.id.tv_display_subtitle) TextView tv_display_subtitle;

    /**
     * Assigned in _initContent from feedItem. The click listener reads it at tap time, so
     * setCompactCardFeedItem changes which link a later tap opens but does not redraw the card.
     */
    CompactCardFeedItem compactCardFeedItem;

    public CompactCardFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();

        inflate(getContext(), R.layout.misc_compact_card_feed_item_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }

    protected void _initThematic() {
        Typeface header_typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface content_typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        wyatv_display_name.setTypeface(header_typeface);
        tv_display_subtitle.setTypeface(content_typeface);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        wyatv_display_name.setTextSize(18);
        tv_display_subtitle.setTextSize(12);
        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));

        // The ripple is on rl_main, the same view that takes the click in _initContent.
        MyMiscUtil.applyRippleEffect(rl_main);
    }

    protected void _initContent() {
        // Throws ClassCastException if the item is not a CompactCardFeedItem. Color.parseColor on
        // the next line throws IllegalArgumentException for an unparseable background color.
        compactCardFeedItem = (CompactCardFeedItem) feedItem;


        // parse and set values
        cv_root.setCardBackgroundColor(Color.parseColor(compactCardFeedItem.getBackgroundColor()));
        // One item text color is used at alpha 87 for the title and 54 for the subtitle, keeping
        // the two alpha levels set in _initThematic.
        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(compactCardFeedItem.getTextColor(), 87));
        tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(compactCardFeedItem.getTextColor(), 54));
        wyatv_display_name.setText(compactCardFeedItem.getText());
        // The subtitle is made visible only for non-empty subtext; for empty subtext its
        // visibility stays as the layout set it, and a null subtext throws here.
        if (!compactCardFeedItem.getSubtext().isEmpty()) {
            tv_display_subtitle.setVisibility(VISIBLE);
            tv_display_subtitle.setText(compactCardFeedItem.getSubtext());
        }
        MyImageParser.urlToImageView(compactCardFeedItem.getIcon(), iv_icon);

        rl_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                MyLinkHelper.goToLink(compactCardFeedItem.getLink());
            }
        });
    }

    public CompactCardFeedItem getCompactCardFeedItem() {
        return compactCardFeedItem;
    }

    public void setCompactCardFeedItem(CompactCardFeedItem compactCardFeedItem) {
        this.compactCardFeedItem = compactCardFeedItem;
    }
}
