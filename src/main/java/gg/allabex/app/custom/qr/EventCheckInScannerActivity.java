/*
 * Scans QR codes with the camera and checks the scanned user into the event whose id arrived in
 * the launching intent. onCreate binds the views, reads the event id and runs init, which sets up
 * the toolbar and then the scanner, asking for camera permission if needed. Each decoded code goes
 * to onQRCodeScanned, which posts the ids through checkUserIntoEvent and passes the reply to
 * onCheckInResult. cameraLocked and pendingAlertTimeout are shared state: they block scans while a
 * request or result alert is pending, and onPause and onResume hold back and re-post the timeout.
 */
package gg.allabex.app.custom.qr;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCheckInScannerActivity extends BaseActivity {

    String title = "Scanner";
    /**
     * Stays -1 when the intent has no "eventCoreId" extra, and that value is then sent to the
     * server unchanged.
     */
    protected int eventCoreId = -1;

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.tb_qr)
    Toolbar tb_qr;
    @InjectView(R.id.rl_tb_qr)
    RelativeLayout rl_tb_qr;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;
    @InjectView(R.id.rl_code_container)
    RelativeLayout rl_code_container;
    @InjectView(R.id.zsv_main)
    ZXingScannerView zsv_main;
    @InjectView(R.id.v_flash)
    View v_flash;
    @InjectView(R.id.cv_alert_container)
    CardView cv_alert_container;
    @InjectView(R.id.tv_alert_title)
    TextView tv_alert_title;
    @InjectView(R.id.tv_alert_subtitle)
    TextView tv_alert_subtitle;
    @InjectView(R.id.tv_alert_supporting_text)
    TextView tv_alert_supporting_text;

    /**
     * True from the moment a code is accepted until the alert timeout runs. Results arriving in
     * that window are dropped, so only one check-in is handled at a time.
     */
    Boolean cameraLocked = false;

    /**
     * Runs the pending alert timeout; it is held back while the activity is paused.
     */
    private final Handler alertHandler = new Handler();
    /**
     * Non-null exactly while a result alert is waiting to close.
     */
    private Runnable pendingAlertTimeout;

    protected void init(){
        _initToolbar();
        initThematic();
        initContent();
    }

    /**
     * Example: a success reply naming "Sam" flashes the screen and shows "Check in successful"
     * with "Sam" below it and an empty supporting line. About 1500 ms later the alert closes and
     * scanning resumes.
     */
    protected void onCheckInResult(Boolean checkInSuccessful, String userNameOrErrorMsg){
        String alertTitle = checkInSuccessful ? "Check in successful" : "Check in failed";
        flash();
        cameraLocked = true;
        showAlert(true,checkInSuccessful,alertTitle,userNameOrErrorMsg, "");
        pendingAlertTimeout = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so onResume cannot re-post a timeout that has already run.
                pendingAlertTimeout = null;
                cameraLocked = false;
                hideAlert();
                // Restarts the camera, then initContent re-checks permission and re-installs the
                // result handler before scanning resumes.
                zsv_main.stopCamera();
                zsv_main.startCamera();
                initContent();
            }
        };
        // Posted only while BaseApplication reports this activity as current. Otherwise the
        // runnable waits in pendingAlertTimeout until onResume posts it.
        if (BaseApplication.getCurrentActivity() == this) {
            alertHandler.postDelayed(pendingAlertTimeout,1500);
        }

    }

    /**
     * Only base-10 integer text is accepted. "42" is sent as user 42, while "abc" or "4.2" go
     * straight to a failed result without any request. In both cases the lock stays set until the
     * alert timeout clears it.
     */
    protected void onQRCodeScanned(String rawContent){

        if(cameraLocked){
            return;
        }

        cameraLocked = true;

        // Codes that are not a numeric user id are rejected instead of crashing
        int userCoreId;
        try {
            userCoreId = Integer.parseInt(rawContent);
        } catch (NumberFormatException e) {
            onCheckInResult(false, "Invalid QR code");
            return;
        }

        checkUserIntoEvent(userCoreId, eventCoreId, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                onCheckInResult(false, "Invalid Response from Server");
            }

            @Override
            public void onSuccess(MyResponse response, String body) {
                try {
                    // Expects a boolean "check_in_successful" and a string "user_display_name". A
                    // missing key makes getBoolean or getString throw, which the catch below
                    // reports as a failure.
                    JSONObject jObj = new JSONObject(body);
                    onCheckInResult(jObj.getBoolean("check_in_successful"),jObj.getString("user_display_name"));
                } catch (JSONException e) {
                    MyLog.quickLog("JSON Exception parsing result from checkUserIntoEvent: " + e.toString());
                    onCheckInResult(false, "Something went wrong");
                }
            }
        });
    }

    protected void hideAlert(){
        cv_alert_container.setVisibility(View.GONE);
    }

    /**
     * When show is false, the card is hidden and the other arguments are ignored. When show is
     * true, the texts are restyled on every call, and checkInSuccessful picks one of two fixed
     * title colours.
     */
    protected void showAlert(Boolean show, Boolean checkInSuccessful, String title, String subTitle, String supportingText){
        if(show){
            cv_alert_container.setVisibility(View.VISIBLE);
            MyMiscUtil.styleTextView(tv_alert_subtitle, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, "#000000", 54);
            MyMiscUtil.styleTextView(tv_alert_supporting_text, MyTheme.KEY_CONTENT_TYPEFACE, "#000000", 24);

            if(checkInSuccessful){
                MyMiscUtil.styleTextView(tv_alert_title, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, "#00b894", 87);
            } else {
                MyMiscUtil.styleTextView(tv_alert_title, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, "#d63031", 87);
            }

            tv_alert_title.setText(title);
            tv_alert_subtitle.setText(subTitle);
            tv_alert_supporting_text.setText(supportingText);
        } else {
            cv_alert_container.setVisibility(View.GONE);
        }
    }

    protected void initCamera(){
        // Limiting the list to QR_CODE keeps other barcode formats from being decoded and passed
        // to onQRCodeScanned.
        List<BarcodeFormat> list = new ArrayList<BarcodeFormat>();
        list.add(BarcodeFormat.QR_CODE);
        zsv_main.setFormats(list);
    }

    /**
     * The result handler is set whether or not permission was already granted. When it was not,
     * initCamera runs later from onRequestPermissionsResult.
     */
    protected void initContent(){
        if(checkCameraPermission()){
            initCamera();
        } else {
            requestCameraPermission();
        }
        zsv_main.setResultHandler(new ZXingScannerView.ResultHandler() {
            @Override
            public void handleResult(Result result) {
                onQRCodeScanned(result.getText());
            }
        });
    }

    /**
     * The overlay is shown at full opacity and fades to transparent over 500 ms. When the
     * animation ends it is set INVISIBLE so it no longer covers the scanner.
     */
    protected void flash(){
        AlphaAnimation flash_fadeout = new AlphaAnimation(1.0f, 0.0f);
        flash_fadeout.setDuration(500);
        v_flash.setVisibility(View.VISIBLE);
        flash_fadeout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                v_flash.setVisibility(View.INVISIBLE);
            }
        }); v_flash.startAnimation(flash_fadeout);
    }

    private void requestCameraPermission() {
        // Uses 100, the same value as CAMERA_REQUEST_CODE, so the answer reaches the matching case
        // in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
    }

    private boolean checkCameraPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    final int CAMERA_REQUEST_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else {
                    MyLog.quickToast("Camera permissions rejected. Can't open QR scanner.");
                    // From API 23 on, permissions are granted at run time, so a still-denied
                    // camera gets a dialog offering to ask again. Only "Enable" has a callback,
                    // and it repeats the request, whose answer comes back here.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            new MaterialDialog.Builder(this)
                                    .title("Camera Permission")
                                    .content("The camera permission is required to open the QR scanner. Would you like to grant permissions?")
                                    .positiveText("Enable")
                                    .negativeText("Disable")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            requestCameraPermission();
                                        }
                                    })
                                    .show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        zsv_main.startCamera();
        if (pendingAlertTimeout != null) {
            // Posts the full 1500 ms again rather than the time left, so an alert interrupted by a
            // pause stays up at least that long after returning.
            alertHandler.postDelayed(pendingAlertTimeout, 1500);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (pendingAlertTimeout != null) {
            // The runnable is removed from the queue but kept in the field, which is what lets
            // onResume post it again.
            alertHandler.removeCallbacks(pendingAlertTimeout);
        }
        zsv_main.stopCamera();
    }




    protected void _initToolbar() {
        String toolbarTitle = title;

        setSupportActionBar(tb_qr);
        // Top padding equal to the status bar height keeps the toolbar's content clear of the
        // status bar area.
        tb_qr.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);

        tb_qr.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        Drawable faw_arrow;

        faw_arrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);

        faw_arrow = MyMiscUtil.getDrawableWithTint(faw_arrow, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(faw_arrow);

        // selectableItemBackground is resolved from the application's theme and used as the back
        // button's background, giving it touch feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }

        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText(toolbarTitle);

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        ButterKnife.inject(this);

        // Read before init, so the event id is set before any scan can be handled.
        eventCoreId = getIntent().getIntExtra("eventCoreId", -1);

        init();
    }

    protected void initThematic(){

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a Context that is not an
     * Activity.
     */
    public static void openForEvent(Context callerContext, int eventCoreId){
        Intent intent;

        intent = new Intent(callerContext, EventCheckInScannerActivity.class);
        intent.putExtra("eventCoreId", eventCoreId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callerContext.startActivity(intent);
    }

    /**
     * Posts both ids as decimal strings under "userCoreId" and "eventCoreId" to the check-in URL,
     * and passes the reply unchanged to callback. It uses no activity state, so it can be called
     * without an open scanner.
     */
    public static void checkUserIntoEvent(int userCoreId,
                                          int eventCoreId,
                                          final MyRequestCallback callback){
        MyRequestHelper request;

        request = new MyRequestHelper();

        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("userCoreId", Integer.toString(userCoreId));
        requestParams.put("eventCoreId", Integer.toString(eventCoreId));

        request
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.CHECK_USER_INTO_EVENT))
                .setPostPairs(requestParams)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        callback.onFailure(response, e);
                    }

                    @Override
                    public void onSuccess(MyResponse response, String body) {
                        callback.onSuccess(response, body);
                    }
                });
    }
}
