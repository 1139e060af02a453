/*
 * Shows one notification fetched from the server by its id. openWithParams puts the id into the
 * intent. onCreate binds the views, reads the id, styles the toolbar with a placeholder title, and
 * posts the id to the GET_NOTIFICATION endpoint. A successful reply goes through
 * MyJSONParse.asyncParse into a NotificationObject. initWithNotification stores that object in the
 * notificationObject field before the styling and content steps read it. The loading mask is
 * switched off on request failure, parse success and parse failure alike; only the request failure
 * tells the user.
 */
package gg.allabex.app.main.base.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.home.module.notifications.NotificationObject;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.LoadingMaskView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NotificationActivity extends BaseActivity {
    @InjectView(R.id.cv_notification) CardView cv_notification;
    @InjectView(R.id.iv_link_icon) ImageView iv_link_icon;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.lmv_feed) LoadingMaskView lmv_feed;
    @InjectView(R.id.rl_notification) InterceptRelativeLayout rl_notification;
    @InjectView(R.id.rl_notification_link) RelativeLayout rl_notification_link;
    @InjectView(R.id.rl_tb_feed) RelativeLayout rl_tb_feed;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.tb_feed) Toolbar tb_feed;
    @InjectView(R.id.tv_display_subtitle) WyaTextView tv_display_subtitle;
    @InjectView(R.id.tv_notification_link) TextView tv_notification_link;
    @InjectView(R.id.tv_timestamp) TextView tv_timestamp;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.wyaiv_avatar_post_header) WyaImageView wyaiv_avatar_post_header;
    @InjectView(R.id.tv_display_name) WyaTextView wyatv_display_name;

    /* Params */
    int notificationId;

    /* Objects */
    NotificationObject notificationObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.inject(this);

        // Order matters. _handleInputs must set notificationId before _fetchNotification sends it,
        // and _initToolbar shows the placeholder title while the request is pending.
        _handleInputs();
        _initToolbar();
        _fetchNotification();
    }


    /**
     * Helper methods
     */
    protected void _fetchNotification() {
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> params = new HashMap<>();
        // The id travels as a decimal string in the POST pairs; for example, id 42 becomes
        // notificationId=42.
        params.put("notificationId", Integer.toString(notificationId));

        myRequestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_NOTIFICATION))
                .setPostPairs(params)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        lmv_feed.loading(false);
                        // The user sees a toast only here; parse failures below are only logged.
                        MyLog.quickToast("Something went wrong. Are you connected to the internet?");
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String s) {
                        MyJSONParse.asyncParse(s, NotificationObject.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object o) {
                                lmv_feed.loading(false);
                                // This local shadows the field. The field is filled only by
                                // setNotificationObject inside initWithNotification.
                                NotificationObject notificationObject = (NotificationObject)o;
                                initWithNotification(notificationObject);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                lmv_feed.loading(false);
                                // After a parse failure the toolbar keeps "Loading
                                // Notification..." and no content is filled in.
                                MyLog.quickLog("Exception: " + e.toString());
                            }
                        });
                    }
                });
    }

    /**
     * Runs once the parsed object arrives. The object must be stored before the two _init steps,
     * because _initNotificationContent reads it from the field, not from this parameter.
     */
    protected void initWithNotification(NotificationObject notificationObject) {
        // Update Toolbar title text view
        tv_toolbar_title_text.setText("Notification");

        // Set notification object
        setNotificationObject(notificationObject);

        // All the thematic initiation
        _initNotificationThematic();

        // Fill in the notification content
        _initNotificationContent();
    }

    /**
     * Helper methods
     */
    protected void _initNotificationThematic() {
        // Initiate typefaces
        Typeface notificationTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD);
        // Bold for the display name and link label; regular for the subtitle and timestamp.
        Typeface textTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        wyatv_display_name.setTypeface(notificationTypeface);
        tv_display_subtitle.setTypeface(textTypeface);
        tv_timestamp.setTypeface(textTypeface);
        tv_notification_link.setTypeface(notificationTypeface);

        // Default canvas background. _initNotificationContent replaces it with a primary-coloured
        // tint when the notification is unseen.
        cv_notification.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        // setTextSize(float) takes scaled pixels.
        wyatv_display_name.setTextSize(16.0f);
        tv_display_subtitle.setTextSize(16.0f);
        tv_timestamp.setTextSize(14.0f);

        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
    }

    protected void _initNotificationContent() {
        // Config values are looked up by string key. "text" fills the name line, while "image",
        // "subtext" and "embedded_link" below are each checked before use.
        wyatv_display_name.setText((CharSequence)notificationObject.getNotificationConfigValues().get("text"));

        String avatarImageUrl = notificationObject.getNotificationConfigValues().get("image");
        // Only null is checked here, so an empty image string still reaches the parser.
        if (avatarImageUrl != null) {
            MyImageParser.urlToImageView(avatarImageUrl, wyaiv_avatar_post_header);
        }

        String subtext = notificationObject.getNotificationConfigValues().get("subtext");
        if (subtext != null && !subtext.isEmpty()) {
            tv_display_subtitle.setText(subtext);
            tv_display_subtitle.setVisibility(View.VISIBLE);
            // Clears any click listener, so tapping the subtitle does nothing.
            tv_display_subtitle.setOnClickListener(null);
        }
        else {
            // GONE rather than INVISIBLE, so the layout closes the gap the subtitle leaves.
            tv_display_subtitle.setVisibility(View.GONE);
        }

        // PrettyTime formats the timestamp relative to now, producing text such as "5 minutes
        // ago".
        PrettyTime prettyTime = new PrettyTime();
        tv_timestamp.setText(prettyTime.format(notificationObject.getNotificationTimestamp()));

        // Unseen notifications get the primary colour with alpha argument 12 as a tint. Seen ones
        // get the plain canvas colour set in _initNotificationThematic.
        if (!notificationObject.isNotificationSeen()) {
            cv_notification.setCardBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 12));
        }
        else {
            cv_notification.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        }

        // final because the click listener below captures it. With no link, the link row and
        // rl_notification keep the visibility and click handling the layout gives them.
        final String link = notificationObject.getNotificationConfigValues().get("embedded_link");
        if (link != null && !link.isEmpty()) {
            rl_notification_link.setVisibility(View.VISIBLE);
            tv_notification_link.setText("Go to Link");
            iv_link_icon.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_launch_24, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary)));
            MyMiscUtil.applyRippleEffect(rl_notification_link);

            // The click handler sits on the whole rl_notification, not just the link row, so a tap
            // anywhere on it opens the link.
            rl_notification.setVisibility(View.VISIBLE);
            rl_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyLinkHelper.goToLink(link);
                }
            });
        }
    }

    /**
     * Covers the deprecated getResources().getDrawable(int) used for the back icon.
     */
    @SuppressWarnings("deprecation")
    protected void _initToolbar() {
        // Makes the toolbar the action bar before it is padded and coloured.
        setSupportActionBar(tb_feed);

        // Pad the toolbar by the status bar height for the full screen layout
        tb_feed.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);

        // Set primary-ness to the app bars
        tb_feed.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        // Initiate back icon for leftmost
        Drawable backIcon = MyMiscUtil.getDrawableWithTint(
                getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp),
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // The logo slot shows a back arrow; the click listener at the end of this method makes a
        // tap on it finish the activity.
        iv_toolbar_logo.setImageDrawable(backIcon);

        // Add ripple effect for the logo relative layout
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Resolves the theme's selectableItemBackground to a resource id, so the back area
            // gives the platform's touch feedback. The SDK check skips this on releases before
            // HONEYCOMB.
            TypedValue typedValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            rl_toolbar_logo.setBackgroundResource(typedValue.resourceId);
        }

        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // Placeholder title. initWithNotification replaces it with "Notification" once data
        // arrives.
        tv_toolbar_title_text.setText("Loading Notification...");

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void _handleInputs() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so a missing id is sent to the server as 0.
        // getExtras itself is null for an intent with no extras.
        this.notificationId = bundle.getInt("notificationId");
    }

    /**
     * Public static methods
     */
    public static void openWithParams(int notificationId, Context context) {
        // Config of intent
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("notificationId", notificationId);
        // NEW_TASK lets a non-activity context, such as the application context, start this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Getters and setters
     */
    public NotificationObject getNotificationObject() {
        return notificationObject;
    }

    /**
     * initWithNotification calls this before the content step, which reads the stored object.
     */
    public void setNotificationObject(NotificationObject notificationObject) {
        this.notificationObject = notificationObject;
    }

}
