/*
 * Draws a feed row whose only content is a divider line. init inflates the footer layout, binds
 * v_line through the generated injector, tints the line with the on-canvas palette color at alpha
 * argument 12, then runs an empty content step.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;

public class SectionFooterFeedItemView extends FeedItemView {

    @InjectView(R.id.v_line) View v_line;

    public SectionFooterFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
        super(baseActivity, feedItem);
    }

    /** Initializes content and appearance */
    @Override
    protected void init() {
        super.init();

        inflate(getContext(), R.layout.misc_section_footer_feed_item_view, this);
        // Must follow inflate, because binding looks up v_line among the children just added;
        // before it, v_line is null and the tint in _initThematic would throw.
        ButterKnife.inject(this);

        // Themes
        _initThematic();

        // Other content
        _initContent();
    }


    /** Thematic */
    protected void _initThematic() {
        // Lines
        v_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));
    }


    /**
     * Empty because the footer reads nothing from its feed item.
     */
    protected void _initContent() {
    }
}
