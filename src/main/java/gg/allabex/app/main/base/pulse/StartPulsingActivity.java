/*
 * Shows a screen where the signed-in user can type an optional message and then start pulsing.
 * onCreate inflates activity_start_pulsing and calls init, which injects the views and then styles
 * the toolbar, palette colours, header card and content text from community config. Pressing the
 * button first checks fine-location permission. It calls startPulsing at once when the permission
 * is already held; otherwise it requests the permission and continues in the result callback.
 * startPulsing sends the message through PulseModel, parses the reply into PulseData, stores it in
 * MyMemory, posts a status-changed event on the EventBus and closes the activity.
 */
package gg.allabex.app.main.base.pulse;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyRequestPermissionsResultCallback;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class StartPulsingActivity extends BaseActivity {

    //=================================  XML  =================================
    @InjectView(R.id.tb_start_pulsing)
    Toolbar tb_start_pulsing;

    @InjectView(R.id.ll_container)
    LinearLayout ll_container;

    @InjectView(R.id.et_text)
    EditText et_text;

    @InjectView(R.id.rl_tb_start_pulsing)
    RelativeLayout rl_tb_start_pulsing;

    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;

    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;

    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;

    /**
     * v_mask is only bound here and cleared by reset; no method in this class reads it.
     */
    @InjectView(R.id.v_mask)
    View v_mask;

    @InjectView(R.id.sv_container)
    ScrollView sv_container;

    /**
     * The two line views frame the text field above and below and are tinted with a faint
     * on-canvas colour in _initThematic.
     */
    @InjectView(R.id.v_et_text_bottom_line)
    View v_et_text_bottom_line;

    @InjectView(R.id.v_et_text_top_line)
    View v_et_text_top_line;

    @InjectView(R.id.b_start_pulsing)
    Button b_start_pulsing;

    @InjectView(R.id.rl_avatar_container)
    RelativeLayout rl_avatar_container;

    @InjectView(R.id.wyaiv_avatar_post_child)
    WyaImageView wyaiv_avatar_post_child;

    @InjectView(R.id.wyatv_display_name)
    WyaTextView wyatv_display_name;

    @InjectView(R.id.tv_display_subtitle)
    TextView tv_display_subtitle;

    @InjectView(R.id.tv_timestamp)
    TextView tv_timestamp;

    @InjectView(R.id.rl_disclaimer)
    RelativeLayout rl_disclaimer;

    @InjectView(R.id.tv_disclaimer)
    TextView tv_disclaimer;



    //=================================  SETUP  =================================
    protected void init() {
        // This call must come first, because every later _init method dereferences the injected
        // fields, which stay null until it runs.
        ButterKnife.inject(this);
        _initToolbar();
        _initThematic();
        _initCoreObjectHeaderView();
        _initContent();
    }

    protected void _initContent() {
        // The hint, disclaimer, button label and toolbar title are all read from the current
        // community's config, so each community can word this screen differently.
        et_text.setHint(CurrentCommunityModel.getConfigValue(
                R.string.core_cosmetic_other_pulsing_activity_text_hint));

        tv_disclaimer.setText(CurrentCommunityModel.getConfigValue(
                R.string.core_cosmetic_other_pulsing_activity_text_disclaimer));

        // An empty disclaimer hides only the text view, using GONE so it takes no space. The
        // surrounding rl_disclaimer stays visible with its canvas background.
        if(tv_disclaimer.getText().toString().isEmpty()) {
            tv_disclaimer.setVisibility(View.GONE);
        }

        b_start_pulsing.setText(CurrentCommunityModel.getConfigValue(
                R.string.core_cosmetic_other_pulsing_activity_text_button));

        // The button does not call startPulsing directly. It goes through onAttemptToStartPulsing,
        // so the location permission is always checked first.
        b_start_pulsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttemptToStartPulsing();
            }
        });
    }

    protected void _initThematic() {
        tv_disclaimer.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
        // The on-canvas colour string is combined with an alpha value by getColorWithAlpha. The
        // same colour is reused with 12 for the divider lines, 24 for the timestamp and 87 for the
        // header texts.
        tv_disclaimer.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                54));

        rl_disclaimer.setBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));



        b_start_pulsing.setBackgroundColor(MyCommunityConfig.getColor(
                R.string.core_cosmetic_palette_color_accent));

        b_start_pulsing.setTextColor(MyCommunityConfig.getColor(
                R.string.core_cosmetic_palette_color_on_accent));


        // The text field sits on the plain canvas colour, while the scroll container behind it
        // gets the darker canvas shade, so the input area stands apart from its background.
        et_text.setBackgroundColor(MyCommunityConfig.getColor(
                R.string.core_cosmetic_palette_color_canvas));

        sv_container.setBackgroundColor(MyCommunityConfig.getColor(
                R.string.core_cosmetic_palette_color_canvas_dark));

        v_et_text_top_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                12));

        v_et_text_bottom_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                12));



        et_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
        et_text.setTextColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));

    }

    protected void _initToolbar() {
        // The toolbar becomes the activity's action bar before it is styled. The rest of this
        // method then fills its custom logo and title views.
        setSupportActionBar(tb_start_pulsing);

        // Top padding equal to the status bar height keeps the toolbar's contents clear of the
        // status bar area.
        tb_start_pulsing.setPadding(
                0, MyMiscUtil.getStatusBarHeight(), 0, 0);

        tb_start_pulsing.setBackgroundColor(MyCommunityConfig.getColor(
                R.string.core_cosmetic_palette_color_canvas));
        // The back arrow is tinted with the on-canvas colour so it contrasts with the
        // canvas-coloured toolbar behind it.
        Drawable iv_toolbar_logo_drawable = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        iv_toolbar_logo_drawable = MyMiscUtil.getDrawableWithTint(iv_toolbar_logo_drawable, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));
        iv_toolbar_logo.setImageDrawable(iv_toolbar_logo_drawable);
        // The theme's selectableItemBackground is resolved to a resource id and used as the press
        // feedback for the back area. On versions below Honeycomb no such background is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));
        tv_toolbar_title_text.setText(CurrentCommunityModel.getConfigValue(
                R.string.core_cosmetic_other_pulsing_activity_text_name));

        // The logo area acts as the back button: tapping it finishes the activity without starting
        // a pulse.
        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    protected void _initCoreObjectHeaderView() {
        // The bold and normal typefaces are fetched once and shared between the three header text
        // views.
        Typeface typeface_bold   = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface typeface_normal = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        tv_timestamp.setTypeface(typeface_normal);
        wyatv_display_name.setTypeface(typeface_bold);
        tv_display_subtitle.setTypeface(typeface_normal);

        // TextView.setTextSize with a single argument uses scaled pixels (sp), so these sizes
        // follow the user's font scale setting.
        wyatv_display_name.setTextSize(16);
        tv_display_subtitle.setTextSize(14);
        tv_timestamp.setTextSize(14);

        wyatv_display_name.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                        87));
        tv_timestamp.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                        24));
        tv_display_subtitle.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                        87));



        // The header is built from the authenticated user held in MyMemory, so this screen assumes
        // a signed-in user is stored there.
        User me = MyMemory.getAuthenticatedUser().getUser();

        // The profile system is chosen by the user's core type and is then used to read the avatar
        // from the core profile.
        ProfileSystem profileSystem = ProfileModel.getProfileSystemForCoreType(me.getCoreType());

        ProfileModel.getDisplayName(me.getCoreProfile(), profileSystem);
        wyatv_display_name.setText("Add a Message (optional)");

        String avatar_url = ProfileModel.getAvatar(me.getCoreProfile(), profileSystem);
        // When the profile has no avatar URL, no image is loaded, but setCoreObject still runs
        // below.
        if(avatar_url != null) {
            // The thumbnail variant of the avatar URL is requested, since the avatar is drawn
            // small in the header.
            avatar_url = MyImageUrlModifierModel.getThumbnailUrl(avatar_url);
            MyImageParser.urlToImageView(
                    avatar_url,
                    wyaiv_avatar_post_child);
        }
        wyaiv_avatar_post_child.setCoreObject(me);


        String subtitle = "Less than a mile away";
        tv_display_subtitle.setText(subtitle);

        // PrettyTime formats a date relative to the present, so formatting the current time shows
        // a phrase for "now" rather than a clock time.
        PrettyTime prettyTime = new PrettyTime();
        String timestamp = prettyTime.format(new Date());

        tv_timestamp.setText(timestamp);
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before init, because ButterKnife.inject(this) searches the
        // activity's content view for the ids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_pulsing);
        init();
    }




    /**
     * Starts pulsing with the entered message; called once the location
     * permission has been checked.
     */
    protected void startPulsing() {
        // The message may be empty, since it is optional. The reply is handled in two steps: first
        // the network callback, then an asynchronous JSON parse into PulseData.
        PulseModel.startPulsing(
                et_text.getText().toString(),
                new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        // On a request failure only a toast is shown and the activity stays open,
                        // so the user can press the button again.
                        MyLog.quickToast(
                                "Failed to start pulsing. Something went wrong.");
                    }

                    @Override
                    public void onSuccess(MyResponse response, String string) {
                        // Parsing runs asynchronously, and only onParseFinished leads to finishing
                        // the activity.
                        MyJSONParse.asyncParse(
                                string, PulseData.class,
                                new MyAdvancedJSONParseCallback() {

                                    @Override
                                    public void onParseFinished(Object object) {
                                        PulseData pulseData = (PulseData) object;
                                        // The pulse data is stored before the event is posted, so
                                        // listeners that react to the status change can already
                                        // read it from MyMemory.
                                        MyMemory.setCurrentPulseData(pulseData);

                                        //let other components know pulsing has just started
                                        MyEvent myEvent = new MyEvent(
                                                MyEvent.KEY_EVENT_PULSE_STATUS_CHANGED, true);
                                        EventBus.getDefault().post(myEvent);

                                        // The screen closes only after a successful parse. Every
                                        // failure path leaves it open.
                                        finish();
                                    }

                                    @Override
                                    public void onParseFailed(Exception e) {
                                        // A reply that fails to parse is also reported only by a
                                        // toast. No pulse data is stored and no event is posted.
                                        MyLog.quickToast(
                                                "Failed to start pulsing. Something went wrong. "
                                                        + "Are location services working properly?");
                                    }
                                }
                        );
                    }
                }
        );

    }



    @TargetApi(Build.VERSION_CODES.M)
    protected void onAttemptToStartPulsing() {
        // ContextCompat performs this check on every API level. When the permission is already
        // held, the else branch starts pulsing without any prompt.
        if (ContextCompat.checkSelfPermission(
                BaseApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Request code 8 must match the case 8 in the callback below, or the result would be
            // ignored.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    8);

            // This registers the handler for the answer to the request just made. The answer
            // arrives later, after the user responds to the system prompt.
            setMyRequestPermissionsResultCallback(new MyRequestPermissionsResultCallback() {
                @Override
                public void onRequestPermissionsResult(
                        int requestCode,
                        @NonNull String permissions[],
                        @NonNull int[] grantResults) {
                    // Results for any request code other than 8 fall through the switch and are
                    // ignored.
                    switch (requestCode) {
                        case 8: {
                            // If request is cancelled, the result arrays are empty.
                            Boolean granted = false;
                            // Only the first entry is checked, because a single permission was
                            // requested. An empty array, as when the prompt is cancelled, counts
                            // as denied.
                            if (grantResults.length > 0
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                granted = true;
                                // startPulsing runs only when the permission was granted. On
                                // denial nothing is sent, and the screen stays open.
                                startPulsing();
                            }

                            //let other components know permission is granted/denied
                            MyEvent myEvent = new MyEvent(
                                    MyEvent.KEY_EVENT_COARSE_PERMISSION_UPDATE, granted);
                            EventBus.getDefault().post(myEvent);
                            return;
                        }
                    }
                }
            });
        } else {
            // permission has been granted, continue as usual
            startPulsing();
        }
    }


}
