/*
 * Shows a single toggle button that mutes or unmutes an open-select option channel inside a feed.
 * init inflates the layout, binds the views, casts the feed item and applies typeface and ripple.
 * notifyDataChanged then paints colors, text and icon from the item's muted flag and config
 * values. A click flips the flag locally, redraws, and sends the new value through
 * OpenSelectModel, and a failed request restores the earlier flag and redraws. The muted flag on
 * the feed item is the only state that decides the button's look.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.MuteOpenSelectOptionChannelButtonFeedItem;
import gg.allabex.app.main.profile.openselect.OpenSelectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyGlideImageParserCallback;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;

import java.io.IOException;

public class MuteOpenSelectOptionChannelButtonFeedItemView extends FeedItemView {

    // Content
    MuteOpenSelectOptionChannelButtonFeedItem muteOpenSelectOptionChannelButtonFeedItem;

    // ** View Elements ** \\
    @InjectView(R.id.rl_mute_container)
                             RelativeLayout                             rl_mute_container;
    @InjectView(R.id.rl_mute_ripple_container)
                             RelativeLayout                             rl_mute_ripple_container;
    @InjectView(R.id.rl_mute_button)
                             RelativeLayout                             rl_mute_button;
    @InjectView(R.id.iv_mute_icon)
                             ImageView                                  iv_mute_icon;
    @InjectView(R.id.tv_mute)
                             TextView                                   tv_mute;

    protected FeedObjectView feedObjectView;

    /**
     * Uses the bound views, so it only works after ButterKnife.inject has run.
     */
    protected void _initThematic() {
        tv_mute.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));

        MyMiscUtil.applyRippleEffect(rl_mute_ripple_container);
    }

    /**
     * Only a muted value of exactly 1 counts as muted; any other value, including 0, gets the
     * accent style. This method runs again after every click and after every failed request, and
     * each run sets a new click listener that replaces the previous one.
     */
    protected void notifyDataChanged() {
        // Muted style: both colors come from the on-canvas palette color, with alpha argument 54
        // for text and icon and 24 for the background.
        int textColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 54);

        int bgColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24);

        if (muteOpenSelectOptionChannelButtonFeedItem.getMuted() != 1) {
            // Unmuted style overrides both colors: on-accent color for text and icon, and the
            // accent color for the background, each with alpha argument 100.
            textColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_accent), 100);
            bgColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_accent), 100);
        }

        rl_mute_button.setBackground(MyMiscUtil.getRoundedRectangleWithColor(bgColor));
        // A built-in drawable tinted with the text color is shown first; the image callback below
        // replaces it once the remote icon has loaded.
        iv_mute_icon.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_search_24, textColor));
        tv_mute.setTextColor(textColor);

        // Text and icon URL come from the item's config map under the *_muted or *_unmuted keys. A
        // value that is not a String throws ClassCastException here, and a missing key gives null.
        String text = (String) muteOpenSelectOptionChannelButtonFeedItem.getConfigValues().get("text_muted");
        String icon = (String) muteOpenSelectOptionChannelButtonFeedItem.getConfigValues().get("icon_muted");

        if (muteOpenSelectOptionChannelButtonFeedItem.getMuted() != 1) {
            text = (String) muteOpenSelectOptionChannelButtonFeedItem.getConfigValues().get("text_unmuted");
            icon = (String) muteOpenSelectOptionChannelButtonFeedItem.getConfigValues().get("icon_unmuted");
        }

        tv_mute.setText(text);

        // Download and set icon
        MyImageParser imageParser = new MyImageParser();
        // textColor is reassigned above, so it is copied into an effectively final local that the
        // anonymous callback can capture.
        int textColorFinal = textColor;
        imageParser.urlToImageCallback2(icon, new MyGlideImageParserCallback() {

            @Override
            public void onResourceReady(Bitmap resource) {
                BitmapDrawable bmd = new BitmapDrawable(getResources(), resource);

                // Tints the loaded bitmap with the same color as the text, so the icon matches the
                // current state.
                MyMiscUtil.getDrawableWithTint(bmd, textColorFinal);

                iv_mute_icon.setImageDrawable(bmd);
            }
        });

        rl_mute_ripple_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the flag changes so that onFailure can put this exact value
                // back.
                final int previousMuted = muteOpenSelectOptionChannelButtonFeedItem.getMuted();
                // Toggle rule: 1 becomes 0, and any other value becomes 1.
                int muted = 0;

                if (muteOpenSelectOptionChannelButtonFeedItem.getMuted() != 1) {
                    muted = 1;
                }

                // Local state is updated and redrawn before the request is sent, so the button
                // changes immediately without waiting for the server. A failed request puts the
                // previous state back.
                muteOpenSelectOptionChannelButtonFeedItem.setMuted(muted);

                // Stores the changed item back on the base view before redrawing, so both hold the
                // new flag.
                setFeedItem(muteOpenSelectOptionChannelButtonFeedItem);

                notifyDataChanged();

                // Sends the option's id and the new muted value to the server.
                OpenSelectModel.muteOpenSelectOptionChannel(muteOpenSelectOptionChannelButtonFeedItem.getOsoId(), muted, new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        muteOpenSelectOptionChannelButtonFeedItem.setMuted(previousMuted);

                        setFeedItem(muteOpenSelectOptionChannelButtonFeedItem);

                        notifyDataChanged();

                        // Shown after the state has been restored, so the button already displays
                        // the old state when the message appears.
                        MyLog.quickToast("Something went wrong. Are you connected to the internet?");
                    }

                    @Override
                    public void onSuccess(MyResponse response, String data) {

                    }
                });
            }
        });
    }

    /**
     * Order matters: inflate, bind, cast the item, style, then paint. Each step depends on the one
     * before it.
     */
    @Override
    protected void init() {
        super.init();

        // Inflate the view!
        inflate(getContext(), R.layout.misc_mute_open_select_option_channel_button_feed_item_view, this);

        // WARNING!!! DATA READ MUST BE AFTER BUTTERKNIFE INIT
        // Additionally, you must cast the FeedObject to the appropriate instance
        ButterKnife.inject(this);

        // Throws ClassCastException if this view was given any other FeedItem subclass.
        muteOpenSelectOptionChannelButtonFeedItem = (MuteOpenSelectOptionChannelButtonFeedItem) getFeedItem();

        // Style the view!
        _initThematic();

        // Put data in the view!
        notifyDataChanged();
    }

    /**
     * Hands the activity and item to FeedItemView; all view setup lives in the init override.
     */
    public MuteOpenSelectOptionChannelButtonFeedItemView(BaseActivity ctx, FeedItem feedItem) {
        super(ctx, feedItem);
    }
}
