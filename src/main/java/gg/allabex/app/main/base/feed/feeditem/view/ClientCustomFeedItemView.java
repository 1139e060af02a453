/*
 * Builds a feed item whose content is chosen in code by the item's custom type rather than by
 * layout. A "pulse_button" type adds a pulse button that opens StartPulsingActivity,
 * "current_location" adds a two-line heading with an address near a latitude and longitude, and
 * "mark_notifications_as_read" adds an accent-colored bar that records the notifications as read
 * and refreshes the owning feed. The constructor hands the activity and item to the base class and
 * then stores the FeedObjectView. init inflates the layout, binds rl_root and calls _initContent,
 * which adds the chosen views directly to this view. Any other type leaves only the inflated
 * layout.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.ClientCustomFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.pulse.PulseButtonView;
import gg.allabex.app.main.base.pulse.StartPulsingActivity;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.userinput.UserInputWrite;

public class ClientCustomFeedItemView extends FeedItemView {
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    /**
     * Feed that owns this item; the mark-as-read bar calls refreshFeed on it after writing.
     */
    FeedObjectView feedObjectView;

    public ClientCustomFeedItemView(BaseActivity hostingActivity, FeedItem feedItem, FeedObjectView feedObjectView) {
        super(hostingActivity, feedItem);
        setFeedObjectView(feedObjectView);
    }

    @Override
    protected void init() {
        super.init();
        inflate(getContext(), R.layout.misc_client_custom_feed_item_view, this);
        ButterKnife.inject(this);

        _initContent();
    }

    protected void _initContent() {
        final ClientCustomFeedItem feedItem = (ClientCustomFeedItem) getFeedItem();

        // equals is called on getCustomType(), so a null type throws NullPointerException; a type
        // matching no branch adds nothing.
        if (feedItem.getCustomType().equals("pulse_button")) {
            PulseButtonView pulseButtonView = new PulseButtonView(getContext());
            pulseButtonView.setOnPulseClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goToStartPulsingActivity = new Intent(BaseApplication.getAppContext(), StartPulsingActivity.class);
                    goToStartPulsingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hostingActivity.startActivity(goToStartPulsingActivity);
                }
            });
            // Added without layout params, so this view supplies its default ones.
            addView(pulseButtonView);
        }

        else if (feedItem.getCustomType().equals("current_location")) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            TextView tv_whereThe = new TextView(getContext());
            tv_whereThe.setText("Where's the Melee?");
            tv_whereThe.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
            // The same on-canvas palette color is used at alpha 87 here and 24 for the address
            // line, making the heading strong and the address faint.
            tv_whereThe.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));
            tv_whereThe.setTextSize(24);
            linearLayout.addView(tv_whereThe);

            TextView tv_nearLocation = new TextView(getContext());
            // Latitude and longitude are stored as strings in params. A missing key reaches
            // Double.parseDouble(null) and throws NullPointerException, and a non-numeric value
            // throws NumberFormatException; neither is caught here.
            tv_nearLocation.setText("near " + MyMiscUtil.getAddress(Double.parseDouble((String) feedItem.getParams().get("latitude")), Double.parseDouble((String) feedItem.getParams().get("longitude"))));
            tv_nearLocation.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
            tv_nearLocation.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));
            tv_nearLocation.setTextSize(18);
            linearLayout.addView(tv_nearLocation);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins are 8dp on the left and 16dp on top, right and bottom, each converted to
            // pixels for the device density.
            layoutParams.setMargins(MyMiscUtil.dpToPx(getContext(), 8), MyMiscUtil.dpToPx(getContext(), 16), MyMiscUtil.dpToPx(getContext(), 16), MyMiscUtil.dpToPx(getContext(), 16));
            addView(linearLayout, layoutParams);
        }

        else if (feedItem.getCustomType().equals("mark_notifications_as_read")) {
            RelativeLayout relativeLayout = new RelativeLayout(hostingActivity);
            int padding_horiz = MyMiscUtil.dpToPx(getContext(), 8);
            int padding_vert = MyMiscUtil.dpToPx(getContext(), 12);
            // 8dp of horizontal and 12dp of vertical padding surround the centered label.
            relativeLayout.setPadding(padding_horiz, padding_vert, padding_horiz, padding_vert);
            relativeLayout.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_accent));

            TextView tv_notificationsOpened = new TextView(getContext());
            tv_notificationsOpened.setTextColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_on_accent));
            tv_notificationsOpened.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
            tv_notificationsOpened.setText("Mark all notifications as read");
            RelativeLayout.LayoutParams rl_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(tv_notificationsOpened, rl_layoutParams);
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the notifications-opened input first and only then refreshes the
                    // feed.
                    UserInputWrite.notificationsOpened();
                    // feedObjectView is read when the tap happens, not when the listener is built,
                    // so it must be set by then; a null one throws here.
                    feedObjectView.refreshFeed();
                }
            });
            addView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public FeedObjectView getFeedObjectView() {
        return feedObjectView;
    }

    /**
     * Also called from the constructor. Because the mark-as-read listener reads the field at click
     * time, replacing it later changes which feed that tap refreshes.
     */
    public void setFeedObjectView(FeedObjectView feedObjectView) {
        this.feedObjectView = feedObjectView;
    }
}
