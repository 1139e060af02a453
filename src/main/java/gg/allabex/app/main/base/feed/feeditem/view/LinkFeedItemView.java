/*
 * Renders a link feed item as a row with optional text, optional subtext and an icon, and opens
 * the item's link when tapped. init runs the parent's setup, inflates the layout and binds the
 * views, then styles and fills them. Styling and filling read the bound fields, so they must come
 * after ButterKnife.inject.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.LinkFeedItem;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;

public class LinkFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.tv_text) TextView tv_text;
    @InjectView(R.id.tv_subtext) TextView tv_subtext;
    @InjectView(R.id.iv_icon) ImageView iv_icon;

    public LinkFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();
        inflate(getContext(), R.layout.misc_link_feed_item_view, this);
        ButterKnife.inject(this);
        _initThematic();
        _initContent();
    }

    protected void _initThematic() {

        // Both text views take the same canvas color from community config; only the typeface key
        // differs, bold for the main text.
        MyMiscUtil.styleTextView(tv_text, MyTheme.KEY_CONTENT_TYPEFACE_BOLD,
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54);

        MyMiscUtil.styleTextView(tv_subtext, MyTheme.KEY_CONTENT_TYPEFACE,
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54);

    }

    protected void _initContent() {

        final LinkFeedItem linkFeedItem = (LinkFeedItem) feedItem;

        // getText, getSubtext and getLink are called without a null check, so each must return a
        // string; an empty one hides its view. Both branches set visibility, so the outcome
        // doesn't depend on the layout's default.
        if (linkFeedItem.getText().isEmpty()) {
            tv_text.setVisibility(View.GONE);
        }
        else {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(linkFeedItem.getText());
        }

        if (linkFeedItem.getSubtext().isEmpty()) {
            tv_subtext.setVisibility(View.GONE);
        }
        else {
            tv_subtext.setVisibility(View.VISIBLE);
            tv_subtext.setText(linkFeedItem.getSubtext());
        }

        MyImageParser.urlToImageView(linkFeedItem.getIcon(), iv_icon);
        MyMiscUtil.applyRippleEffect(rl_root);

        // With an empty link no listener is attached, so the row still shows the ripple but does
        // nothing on tap.
        if (!linkFeedItem.getLink().isEmpty()) {
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLinkHelper.goToLink(linkFeedItem.getLink());
                }
            });
        }


    }
}
