/*
 * A toggle row that lets the current user start or stop pulsing and shows which of the two states
 * is active. init inflates the layout, binds and styles the views, and routes every tap through
 * one click handler. That handler either hands off to an outside listener or stops the pulse, or
 * it checks location permission through the hosting fragment and opens a text dialog whose input
 * starts the pulse and caches the parsed PulseData. redraw reads PulseModel.isCurrentUserPulsing
 * to paint the on or off look and to start or stop PulseService. The lock flag blocks a second
 * request until a callback, a cancel or an error releases it, and the view redraws on attach and
 * on pulse-status events.
 */
package gg.allabex.app.main.base.pulse;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ocpsoft.pretty.time.PrettyTime;
import com.rm.rmswitch.RMSwitch;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyRequestPermissionsResultCallback;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PulseButtonView extends RelativeLayout {

    /**
     * These fields are filled by ButterKnife.inject in init and must be set before initThematic or
     * redraw runs.
     */
    @InjectView(R.id.ll_text)           LinearLayout ll_text;
    @InjectView(R.id.tv_text)           TextView tv_text;
    @InjectView(R.id.tv_subtext)        TextView tv_subtext;
    @InjectView(R.id.rms_pulse)         RMSwitch rms_pulse;

    @InjectView(R.id.sfl_pulse)         ShimmerLayout sfl_pulse;

    @InjectView(R.id.rl_inner_container) RelativeLayout rl_inner_container;
    @InjectView(R.id.rl_root)           RelativeLayout rl_root;

    /**
     * Needed before a pulse can start: it requests the location permission and supplies the
     * dialog's activity, and without it the start flow logs and aborts.
     */
    BaseFragment hostingFragment;
    BaseActivity hostingActivity;
    /**
     * When set, this listener replaces the whole start flow while the user is not pulsing;
     * stopping a pulse is still handled here.
     */
    View.OnClickListener onPulseClickListener;
    /**
     * True while a start or stop request or the start dialog is pending; every completion,
     * failure, cancel or abort path sets it back to false.
     */
    Boolean lock = false;
    Boolean justInitialized = true;

    /* Constructors */

    public PulseButtonView(Context context) {
        super(context);
        // Both constructors share init, so a view built in code and one inflated from XML get the
        // same setup.
        init();
    }

    public PulseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /* Listeners */

    public void setHostingFragment(BaseFragment hostingFragment) {
        this.hostingFragment = hostingFragment;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }

    public void setOnPulseClickListener(View.OnClickListener listener) {
        onPulseClickListener = listener;
    }


    /* Initializers */

    protected void init() {
        // The layout must be inflated before inject runs, because the injector searches this
        // view's children by id, and initThematic and redraw use those injected fields.
        inflate(getContext(), R.layout.misc_pulse_button_view, this);
        ButterKnife.inject(this);
        initThematic();
        redraw();

        // Taps on the switch are forwarded to the container, so tapping the switch and tapping the
        // row run the same flow.
        rms_pulse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_inner_container.performClick();
            }
        });

        rl_inner_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegation happens only when the user is not pulsing; in that case the lock is
                // not taken and the built-in start flow does not run.
                if(onPulseClickListener != null && !PulseModel.isCurrentUserPulsing()) {
                    onPulseClickListener.onClick(PulseButtonView.this);
                    return;
                }

                if(lock) {
                    MyLog.quickToast("Already sent a request.");
                    return;
                }
                lock = true;

                // Tints the root with the accent colour at alpha 50 to show that a request is
                // pending; the redraw on each completion path replaces this tint with the state
                // colour.
                rl_root.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_accent), 50));

                // Stop path: on success the cached pulse data is cleared before redraw, and on
                // failure redraw simply restores the pulsing look.
                if(PulseModel.isCurrentUserPulsing()) {
                    PulseModel.stopPulsing(new MyRequestCallback() {
                        @Override
                        public void onFailure(MyResponse response, IOException e) {
                            MyLog.quickToast("Failed to stop. Something went wrong.");
                            redraw();
                            lock = false;
                        }

                        @Override
                        public void onSuccess(MyResponse response, String responseBody) {
                            MyMemory.setCurrentPulseData(null);
                            redraw();
                            lock = false;
                        }
                    });
                }
                else {
                    if(hostingFragment == null) {
                        MyLog.quickLog("Attempted to start pulsing in PulseButtonView without setting hostinFragment");
                        lock = false;
                        redraw();
                        return;
                    }

                    // The permission is checked against the application context. If it is missing,
                    // request code 8 is sent and the lock is released at once, because the result
                    // callback, not this tap, carries the flow on.
                    if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        hostingFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);
                        lock = false;
                        // The callback is installed on the hosting fragment, so this view's
                        // callback is the one that receives that fragment's permission results.
                        hostingFragment.setMyRequestPermissionsResultCallback(new MyRequestPermissionsResultCallback() {
                            @Override
                            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                                // Only request code 8 is handled. A grant opens the dialog, and a
                                // denial redraws to drop the pending tint.
                                if(requestCode == 8) {
                                    Boolean requestSucceeded = false;
                                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                        requestSucceeded = true;
                                        showPulsingDialog();
                                    }
                                    else {
                                        redraw();
                                    }

                                    // Either way an event carrying the grant result is posted, so
                                    // other subscribers learn whether the permission was granted.
                                    MyEvent coarsePermissionUpdateEvent = new MyEvent(MyEvent.KEY_EVENT_COARSE_PERMISSION_UPDATE, requestSucceeded);
                                    EventBus.getDefault().post(coarsePermissionUpdateEvent);
                                }
                            }
                        });
                    } else {
                        showPulsingDialog();
                    }
                }
            }
        });
    }


    /* Commands */

    protected void showPulsingDialog() {
        // Needs hostingFragment to be non-null and attached, since getActivity supplies the
        // dialog's context. The lock stays held while the dialog is open, and the input is sent as
        // the pulse text to PulseModel.startPulsing.
        new MaterialDialog.Builder(hostingFragment.getActivity())
                .title(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_start_dialog_title))
                .content(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_start_dialog_description))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
                .widgetColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent))
                .positiveText(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_start_dialog_positive_button_text))
                .linkColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent))
                .positiveColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent))
                .input(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_start_dialog_hint), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        PulseModel.startPulsing(input.toString(), new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse response, IOException e) {
                                MyLog.quickToast("Failed. Something went wrong.");
                                redraw();
                                lock = false;
                            }

                            @Override
                            public void onSuccess(MyResponse response, String responseBody) {
                                // The start response is parsed off the calling path into
                                // PulseData. Caching it before redraw lets the default subtext
                                // read its end date.
                                MyJSONParse.asyncParse(responseBody, PulseData.class, new MyAdvancedJSONParseCallback() {
                                    @Override
                                    public void onParseFinished(Object obj) {
                                        MyMemory.setCurrentPulseData((PulseData) obj);
                                        redraw();
                                        lock = false;
                                    }

                                    @Override
                                    public void onParseFailed(Exception e) {
                                        MyLog.quickToast("Failed. Something went wrong. Are location services working properly?");
                                        redraw();
                                        lock = false;
                                    }
                                });
                            }
                        });
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    // Dismissing the dialog without input, for example with back or an outside
                    // tap, releases the lock and redraws to clear the pending tint.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        lock = false;
                        redraw();
                    }
                })
                .show();
    }


    /* Thematic */

    protected void initThematic() {
        // Sets the starting fonts and colours; redraw overwrites both text colours each time it
        // runs.
        Typeface translucentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface boldSubtextTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        tv_text.setTypeface(translucentTypeface);
        tv_subtext.setTypeface(boldSubtextTypeface);
        tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));

        rms_pulse.setSwitchToggleCheckedColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_accent));
        rms_pulse.setSwitchToggleNotCheckedColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        MyMiscUtil.applyRippleEffect(rl_inner_container);
    }


    /* Animations */

    protected void setCheckboxState(Boolean pulsing) {
        // Keeps the switch and the shimmer in step: shimmer runs only while checked.
        rms_pulse.setChecked(pulsing);
        if(pulsing) {
            sfl_pulse.startShimmerAnimation();
        }
        else {
            sfl_pulse.stopShimmerAnimation();
        }
    }


    /* Dynamic */

    public void redraw() {
        // Pulsing branch: accent background, with on-accent text at alphas 87 and 54. An empty
        // subtext template hides the subtext, the value "default" shows the end date, and any
        // other value is shown as written.
        if(PulseModel.isCurrentUserPulsing()) {
            setCheckboxState(true);
            rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
            tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent), 87));
            tv_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent), 54));
            tv_text.setText(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_nav_drawer_button_text_enabled));
            new PrettyTime();
            String subtextTemplate = MyCommunityConfig.getString(R.string.core_cosmetic_pulse_nav_drawer_button_subtext_enabled);
            if(subtextTemplate.isEmpty()) {
                tv_subtext.setVisibility(View.GONE);
            }
            else {
                tv_subtext.setVisibility(View.VISIBLE);
                if(subtextTemplate.equals("default")) {
                    // Example: 7 March at 14:05 gives "Until 03/07 2:05 PM", and 12:30 shows as
                    // "12:30 PM". This branch expects cached pulse data with an end date.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd h:mm a");
                    tv_subtext.setText("Until " + simpleDateFormat.format(MyMemory.getCurrentPulseData().getPulseUntilDate()));
                }
                else {
                    tv_subtext.setText(subtextTemplate);
                }
            }

            // Because every pulsing redraw makes sure the service runs, the redraw after a
            // successful start is what launches it.
            PulseModel.startPulseServiceIfNotAlreadyStarted();
        }
        else {
            // Idle branch: canvas palette, and the same rules for the subtext template except that
            // there is no "default" case.
            setCheckboxState(false);
            rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
            tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            tv_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
            tv_text.setText(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_nav_drawer_button_text));

            String subtextTemplate = MyCommunityConfig.getString(R.string.core_cosmetic_pulse_nav_drawer_button_subtext);
            if(subtextTemplate.isEmpty()) {
                tv_subtext.setVisibility(View.GONE);
            }
            else {
                tv_subtext.setText(subtextTemplate);
                tv_subtext.setVisibility(View.VISIBLE);
            }

            // Runs on every idle redraw, including the first one in init and the one on attach, so
            // the service is stopped whenever this view sees no active pulse.
            getContext().stopService(new Intent(getContext(), PulseService.class));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Redrawing on attach picks up any change in pulse state that happened while the view was
        // detached.
        redraw();

        // EventBus throws if the same subscriber registers twice, so each attach must be matched
        // by the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(PulseButtonView.this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(PulseButtonView.this);

        super.onDetachedFromWindow();
    }

    /**
     * With no threadMode set this runs on the posting thread, and redraw touches views, so this
     * event must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(MyEvent myEvent) {
        if(myEvent.getEventId() == MyEvent.KEY_EVENT_PULSE_STATUS_CHANGED) {
            redraw();
        }
    }
}
