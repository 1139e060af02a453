/*
 * Shows one notification as a card in a feed. After the base setup, init inflates the layout,
 * binds the view fields, applies fonts, sizes and colors, and then fills the views from the
 * notification carried by the feed item. onNotificationUpdated reads the notification's text,
 * image, subtext and link values, its timestamp and its seen flag, plus the feed item's
 * notification_view_type. From these it picks the card color, spacing and divider, and wires the
 * click that opens the link. _initContent sets the notificationObject field, and the click handler
 * reads it when tapped.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.NotificationFeedItem;
import gg.allabex.app.main.home.module.notifications.NotificationObject;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.util.internal.userinput.UserInputWrite;
import gg.allabex.app.view.WyaCardView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class NotificationFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.cv_root)
    WyaCardView cv_root;

    @InjectView(R.id.rl_main)
    InterceptRelativeLayout rl_main;
    @InjectView(R.id.wyaiv_avatar_post_header)
    WyaImageView wyaiv_avatar_post_header;
    @InjectView(R.id.tv_display_name)
    WyaTextView wyatv_display_name;
    @InjectView(R.id.tv_display_subtitle)
    WyaTextView tv_display_subtitle;
    @InjectView(R.id.tv_timestamp)
    TextView tv_timestamp;

    @InjectView(R.id.v_line)
    View v_line;


    protected NotificationObject notificationObject;

    /* --- Constructors --- */
    public NotificationFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
        super(baseActivity, feedItem);
    }


    /* --- Initialization --- */
    @Override
    protected void init() {
        super.init();
        // Inflation must come before injection, and injection before _initThematic and
        // _initContent, since both use the bound fields; _initContent runs last so its read,
        // unread and context colors replace the default card color set by _initThematic.
        inflate(getContext(), R.layout.misc_notification_feed_item_view, this);
        ButterKnife.inject(this);
        this._initThematic();
        this._initContent();
    }

    protected void onNotificationUpdated(){
        // A missing text value passes null to setText, which leaves the name empty.
        String _sText = notificationObject.getNotificationConfigValues().get("text");
        this.wyatv_display_name.setText(_sText);

        String _sImage = notificationObject.getNotificationConfigValues().get("image");
        // The avatar is loaded only when an image URL exists; otherwise the image view keeps what
        // it already shows.
        if (_sImage != null)
            MyImageParser.urlToImageView(_sImage, wyaiv_avatar_post_header);

        String _sSubText = notificationObject.getNotificationConfigValues().get("subtext");
        // The subtitle shows only for non-empty subtext; null or an empty string hides it with
        // GONE, so it takes no space.
        if (_sSubText != null && !_sSubText.isEmpty()){
            tv_display_subtitle.setText(_sSubText);
            tv_display_subtitle.setVisibility(View.VISIBLE);

            tv_display_subtitle.setOnClickListener(null);
        }
        else
            tv_display_subtitle.setVisibility(View.GONE);

        PrettyTime _prettyTime = new PrettyTime();
        // PrettyTime formats the timestamp relative to the current time, for example as a number
        // of hours ago.
        this.tv_timestamp.setText(_prettyTime.format(notificationObject.getNotificationTimestamp()));


        // Unread cards use the plain canvas color; read cards use the on-canvas color passed
        // through getColorWithAlpha with 6.
        if (notificationObject.isNotificationSeen() == false) //unread notification color
            this.cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        else //read notification color
            this.cv_root.setCardBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 6));


        this.rl_main.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link is read at tap time, so it comes from whatever
                        // notificationObject holds when clicked.
                        String _sNotificationURL = notificationObject.getNotificationConfigValues().get("link");

                        // Without a link, open the notification itself
                        if (_sNotificationURL == null || _sNotificationURL.trim().isEmpty()){
                            MyLinkHelper.goToLink("app://notification/" + Integer.toString(notificationObject.getNotificationId()));
                        }
                        else {
                            UserInputWrite.notificationOpened(notificationObject.getNotificationId());
                            MyLinkHelper.goToLink(_sNotificationURL);
                        }
                    }
                });

        // The notification_view_type value must be present, since calling toString on a missing
        // value throws; it is trimmed and lower-cased before the comparison, so " 2 " also
        // matches.
        Boolean _bhasContext = Boolean.valueOf(feedItem.getConfigValues().get("notification_view_type").toString().toLowerCase().trim().equals("2"));
        if (_bhasContext == true){
            // In view type 2 the card gets 4dp top and bottom margins and is set back to the
            // canvas color even when read, and its divider line is hidden.
            RelativeLayout.LayoutParams _layoutParamsRoot = (RelativeLayout.LayoutParams)this.cv_root.getLayoutParams();
            _layoutParamsRoot.topMargin = MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 4);
            _layoutParamsRoot.bottomMargin = MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 4);
            this.cv_root.setLayoutParams(_layoutParamsRoot);
            this.cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
            this.v_line.setVisibility(View.GONE);
        }
        // Screen readers announce the root as the text and subtext joined by a comma.
        this.rl_root.setContentDescription(_sText + ", " + _sSubText);
    }

    protected void _initThematic(){
        Typeface _typefaceMedium = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD);
        Typeface _typefaceRegular = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        this.wyatv_display_name.setTypeface(_typefaceMedium);
        this.tv_display_subtitle.setTypeface(_typefaceRegular);
        this.tv_timestamp.setTypeface(_typefaceRegular);

        this.cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        this.wyatv_display_name.setTextSize(16);
        this.tv_display_subtitle.setTextSize(16);
        this.tv_timestamp.setTextSize(14);

        // Name and subtitle use the on-canvas color at alpha 87 and the timestamp uses 54; the
        // divider below uses 12.
        this.wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        this.tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        this.tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        MyMiscUtil.applyRippleEffect(this.rl_main);
        this.v_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));

        // Only the root is exposed to accessibility, so its content description is read as one
        // item while rl_main is skipped.
        this.rl_root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        this.rl_main.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    protected void _initContent(){
        // feedItem must be a NotificationFeedItem or the cast throws ClassCastException.
        this.notificationObject = ((NotificationFeedItem) this.feedItem).getNotification();
        this.onNotificationUpdated();
    }


    /* --- Getters & Setters --- */
    public NotificationObject getNotificationObject() {
        return notificationObject;
    }

    public void setNotificationObject(NotificationObject notificationObject) {
        // Only stores the reference: the views keep showing the previous notification until
        // onNotificationUpdated runs again, though the click handler reads the new one at the next
        // tap.
        this.notificationObject = notificationObject;
    }
}
