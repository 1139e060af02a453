/*
 * Draws a section title row with an optional icon, both read from its feed item's config values.
 * init inflates the header layout and binds its three views. It then styles the title with the H1
 * typeface and the on-canvas palette color at alpha argument 100, and fills in the title and icon.
 * adjustPaddingIfFollowsSectionFooter is public and is left to callers, for use when this header
 * comes right after a footer.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaTextView;

public class SectionHeaderFeedItemView extends FeedItemView {

    @InjectView(R.id.tv_name) WyaTextView tv_name;
    @InjectView(R.id.iv_icon) ImageView iv_icon;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;

    public SectionHeaderFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
        super(baseActivity, feedItem);
    }

    /** Initializes content and appearance */
    @Override
    protected void init() {
        super.init();

        inflate(getContext(), R.layout.misc_section_header_feed_item_view, this);
        ButterKnife.inject(this);

        // Themes
        _initThematic();

        // Other content
        _initContent();
    }


    /** Thematic */
    protected void _initThematic() {
        // Typefaces
        Typeface h1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);

        // Title
        tv_name.setTypeface(h1Typeface);
        tv_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 100));
    }


    protected void _initContent() {
        // Get data
        String title = (String)feedItem.getConfigValues().get("title");
        // Both values are cast to String, and icon is dereferenced below without a check, so the
        // config must hold a non-null icon entry that is empty when there is no icon.
        String icon = (String)feedItem.getConfigValues().get("icon");

        // Title
        tv_name.setText(title);

        // Icon
        if (icon.isEmpty()) {
            // GONE rather than INVISIBLE, so a missing icon takes no layout space.
            iv_icon.setVisibility(GONE);
        }
        else {
            iv_icon.setVisibility(VISIBLE);
            // Visibility is set in both branches, so a GONE left from an earlier call does not
            // stick.
            MyImageParser.urlToImageView(icon, iv_icon);
        }
    }

    /**
     * Zeroes only the top padding of the root and keeps its left, right and bottom values.
     */
    public void adjustPaddingIfFollowsSectionFooter() {
        rl_root.setPadding(rl_root.getPaddingLeft(), 0, rl_root.getPaddingRight(), rl_root.getPaddingBottom());
    }
}
