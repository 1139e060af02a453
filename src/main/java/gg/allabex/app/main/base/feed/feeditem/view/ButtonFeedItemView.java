/*
 * Renders a feed item as a single tappable button whose colors, label, icon and link come from the
 * item's config map. When that map cannot be read in full, it falls back to the community accent
 * palette. init inflates the layout, binds the views and casts the item to ButtonFeedItem, then
 * runs _initThematic and notifyDataChanged in that order, since both need the bound views and
 * notifyDataChanged also needs buttonFeedItem. notifyDataChanged paints the rounded background and
 * the text, loads the icon through MyImageParser with callbacks that tint it to the text color,
 * and wires the tap to MyLinkHelper.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.ButtonFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.imageparser.MyImageParserCallback;
import gg.allabex.app.util.internal.link.MyLinkHelper;

public class ButtonFeedItemView extends FeedItemView {
    @InjectView(R.id.rl_container) RelativeLayout rl_container;
    @InjectView(R.id.rl_ripple_container) RelativeLayout rl_ripple_container;
    @InjectView(R.id.rl_button) RelativeLayout rl_button;
    @InjectView(R.id.iv_icon) ImageView iv_icon;
    @InjectView(R.id.tv_text) TextView tv_text;
    /**
     * Assigned in init from getFeedItem(); notifyDataChanged dereferences it, so it must not run
     * before init has set this field.
     */
    ButtonFeedItem buttonFeedItem;
    protected FeedObjectView feedObjectView;

    public ButtonFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();
        // Inflating with this view as root attaches the layout's children under it, which must
        // happen before ButterKnife.inject can find rl_container and the other ids.
        inflate(getContext(), R.layout.misc_button_feed_item_view, this);
        ButterKnife.inject(this);

        // Throws ClassCastException if the item passed to the constructor is not a ButtonFeedItem.
        buttonFeedItem = (ButtonFeedItem) getFeedItem();

        _initThematic();
        notifyDataChanged();

    }

    protected void _initThematic() {
        tv_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        // The ripple goes on rl_ripple_container, the same view that receives the click listener
        // in notifyDataChanged, so touch feedback and click target match.
        MyMiscUtil.applyRippleEffect(rl_ripple_container);
    }

    /**
     * Each call rewrites colors, text, icon and click listener from the current config values, so
     * rerunning it refreshes the whole button.
     */
    protected void notifyDataChanged() {
        //default theme
        String value_palette_color_on_accent = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_accent);
        String value_palette_color_accent = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_accent);
        // Defaults are the palette's on-accent and accent colors at opacity 100; they stay in
        // force if the try block throws before reassigning them.
        int text_color = MyMiscUtil.getColorWithAlpha(value_palette_color_on_accent, Integer.parseInt("100"));
        int bg_color = MyMiscUtil.getColorWithAlpha(value_palette_color_accent, Integer.parseInt("100"));

        String url_icon = "";
        String text = "Button";
        String action_link = "";
        // Only the colors are all or nothing: text, url_icon and action_link are assigned before
        // the opacity parsing. If text_color_opacity is missing, Integer.parseInt(null) throws
        // after text, icon and link were already read from the map, while both colors keep the
        // palette defaults. A missing "text" key gives a null text rather than "Button".
        try {
            String text_color_config_value =  (String) buttonFeedItem.getConfigValues().get("text_color");
            String bg_color_config_value =  (String) buttonFeedItem.getConfigValues().get("bg_color");
            String text_color_opacity =  (String) buttonFeedItem.getConfigValues().get("text_color_opacity");
            String bg_color_opacity =  (String) buttonFeedItem.getConfigValues().get("bg_color_opacity");
            text = (String) buttonFeedItem.getConfigValues().get("text");
            url_icon = (String) buttonFeedItem.getConfigValues().get("icon");
            action_link = (String) buttonFeedItem.getConfigValues().get("link");

            int text_color_opacity_int = Integer.parseInt(text_color_opacity);
            int bg_color_opacity_int = Integer.parseInt(bg_color_opacity);
            text_color = MyMiscUtil.getColorWithAlpha(text_color_config_value, text_color_opacity_int);
            bg_color = MyMiscUtil.getColorWithAlpha(bg_color_config_value, bg_color_opacity_int);
        } catch (Exception e) {
            //failed to load config values, use defaults specified outside of this try/catch block
            MyLog.quickLog("Failed to load config values for ButtonFeedItemView with exception: " + e.toString());
        }

        rl_button.setBackground(MyMiscUtil.getRoundedRectangleWithColor(bg_color));
        tv_text.setTextColor(text_color);
        tv_text.setText(text);
        // Copied to a final local so the anonymous image callback can capture it.
        final int textColorFinal = text_color;

        MyImageParser.urlToImageCallback(url_icon, iv_icon, new MyImageParserCallback() {
            @Override
            public void onImageLoadedRemotely(Bitmap bitmap) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                MyMiscUtil.getDrawableWithTint(drawable, textColorFinal); //make drawable same color as text
                iv_icon.setImageDrawable(drawable);
            }

            @Override
            public void onImageLoadedLocally(int iconResId) {
                Drawable drawable = getResources().getDrawable(iconResId);
                MyMiscUtil.getDrawableWithTint(drawable, textColorFinal); //make drawable same color as text
                iv_icon.setImageDrawable(drawable);
            }

            @Override
            public void onImageLoadingFailed(Drawable drawable) {
                iv_icon.setImageDrawable(drawable);
            }
        });

        // The listener captures the link read during this call; a later config change takes effect
        // only after notifyDataChanged runs again.
        final String actionLinkFinal = action_link;
        rl_ripple_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLinkHelper.goToLink(actionLinkFinal);
            }
        });
    }
}
