/*
 * Runs a camera QR scanner that, for a suitable code, records a relationship between the current
 * core and the scanned event and then leaves the screen. onCreate binds the views and runs init,
 * which sets up the toolbar and then calls initContent. initContent requests the camera permission
 * if needed, limits decoding to QR codes and routes each result to onQRCodeScanned. The camera
 * runs only between onResume and onPause. onQRCodeScanned parses the scanned text as JSON and, for
 * an event code, sends a request. The cameraLocked flag, which the request callbacks also change,
 * keeps a second result from being handled while one is in progress.
 */
package gg.allabex.app.custom.qr;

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
import gg.allabex.app.model.RelationshipModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

public class QRScannerActivity extends BaseActivity {
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.tb_qr) Toolbar tb_qr;
    @InjectView(R.id.rl_tb_qr) RelativeLayout rl_tb_qr;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.rl_code_container) RelativeLayout rl_code_container;
    @InjectView(R.id.zsv_main) ZXingScannerView zsv_main;
    @InjectView(R.id.v_flash) View v_flash;

    String title = "Scanner";

    /**
     * True while a result is being handled. Every path that keeps the screen open resets it to
     * false, while the success path leaves it true until the screen finishes.
     */
    Boolean cameraLocked = false;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's camera
     * request.
     */
    final int CAMERA_REQUEST_CODE = 100;

    protected void init() {
        _initToolbar();
        initThematic();
        initContent();
    }

    /**
     * Accepts only JSON with qr_type 1 and a core_type that equals EVENT after trimming and
     * upper-casing, so " event " also matches. Any other qr_type, or any other core_type, silently
     * unlocks the scanner and nothing else happens.
     */
    protected void onQRCodeScanned(String qrJsonString) {
        // A result that arrives while an earlier one is still being handled is dropped here.
        if(cameraLocked) { return; }
        cameraLocked = true;

        try {
            JSONObject qrJson = new JSONObject(qrJsonString);
            int qrType = qrJson.getInt("qr_type");
            if(qrType == 1) {
                // Required fields; their values are not used
                qrJson.getInt("id");
                int qrCoreId = qrJson.getInt("core_id");
                String qrCoreType = qrJson.getString("core_type");
                final String qrDisplayName = qrJson.getString("display_name");
                qrJson.getString("avatar");
                final String qrLink = qrJson.getString("link");

                if(qrCoreType.trim().toUpperCase().equals("EVENT")) {
                    // Sends the current core id and the scanned core id along with the fixed
                    // arguments 15 and 1. The outcome arrives later in a callback, so the lock
                    // stays set until onSuccess or onFailure runs.
                    RelationshipModel.createOrEditRelationship(15, MyMemory.getCurrentCoreId(), qrCoreId, 1, new MyRequestCallback() {
                        @Override public void onSuccess(MyResponse myResponse, String responseBody) {
                            MyLog.quickToast("Successfully checked in to " + qrDisplayName);
                            flash();
                            cameraLocked = true;

                            // The one-second delay lets the 500 ms flash finish before the link
                            // opens and the scanner closes. An empty link skips straight to
                            // finish.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!qrLink.isEmpty()) { MyLinkHelper.goToLink(qrLink); }
                                    finish();
                                }
                            }, 1000);

                        }

                        @Override public void onFailure(MyResponse myResponse, IOException e) {
                            MyLog.quickToast("Could not check in to " + qrDisplayName);
                            // Unlocking after a failed request allows another scan without leaving
                            // the screen.
                            cameraLocked = false;
                        }
                    });
                } else {
                    cameraLocked = false;
                }
            } else {
                cameraLocked = false;
            }
        } catch(Exception e) {
            // Any missing key, wrong value type or non-JSON text ends here. For example, a plain
            // web address is not a JSON object, so the constructor throws and the scanner closes
            // with an "Invalid QR code" toast.
            MyLog.quickLog("Issue in QRScannerActivity.onQRCodeScanned(): " + e.toString());
            cameraLocked = false;
            MyLog.quickToast("Invalid QR code");
            finish();
        }
    }

    /**
     * Restricts decoding to QR codes, so other barcode formats in view produce no result.
     */
    protected void initCamera() {
        List<BarcodeFormat> barcodeFormats = new ArrayList<>();
        barcodeFormats.add(BarcodeFormat.QR_CODE);
        zsv_main.setFormats(barcodeFormats);
    }

    /**
     * The result handler is registered whatever the permission state. When permission is still
     * missing, initCamera runs later from onRequestPermissionsResult once it is granted.
     */
    protected void initContent() {
        if(checkCameraPermission()) {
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

    protected void initThematic() {

    }

    /**
     * Shows v_flash and fades it from fully opaque to transparent over 500 ms, then hides it when
     * the animation ends. It is called after a successful check-in.
     */
    protected void flash() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500);

        v_flash.setVisibility(View.VISIBLE);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                v_flash.setVisibility(View.INVISIBLE);
            }
        });

        v_flash.startAnimation(anim);
    }

        /**
         * Requests the runtime camera permission.
         */
        private void requestCameraPermission() {
            ActivityCompat.requestPermissions(this,
                    new String[] {android.Manifest.permission.CAMERA},
                    CAMERA_REQUEST_CODE);
        }

        /**
         * Returns true only when the camera permission is currently granted, and any other result
         * counts as not granted.
         */
        private boolean checkCameraPermission() {
            int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
            if(result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grantResults array, as when the request is interrupted, is handled like a
            // refusal.
            if (requestCode == CAMERA_REQUEST_CODE) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else {
                    MyLog.quickToast("Camera permissions rejected. Can't open QR scanner.");
                    // On API 23 and later, if the permission is still not granted, a dialog offers
                    // to ask again. Its Enable button re-issues the request, whose answer comes
                    // back through this method. Disable has no callback, so it only dismisses the
                    // dialog. Below API 23 only the toast is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            new MaterialDialog.Builder(QRScannerActivity.this)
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
            }
        }

    @Override
    public void onResume() {
        super.onResume();
        // The camera preview runs only while the activity is in the foreground, and stopCamera in
        // onPause releases it.
        zsv_main.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        zsv_main.stopCamera();
    }

    /**
     * Builds the same styled toolbar as QRCodeActivity: status-bar padding, primary background,
     * tinted back arrow, themed title, and a tap on the logo area that finishes the screen.
     */
    protected void _initToolbar() {
        String toolbarTitleText = this.title;

        setSupportActionBar(tb_qr);
        tb_qr.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_qr.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        // Set logo
        Drawable tinted = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(tinted);

        // Set touch effect
        if(Build.VERSION.SDK_INT >= 11) {
            TypedValue outValue = new TypedValue();
            // Resolves selectableItemBackground, available from API 11, from the application's
            // theme and uses its resource id as the logo area's touch feedback.
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }

        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText(toolbarTitleText);

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { finish(); } });
    }

    /**
     * The layout is inflated, then the views are bound, then init runs. init reads the bound
     * fields, so this order cannot change.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        ButterKnife.inject(this);
        init();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context such as the application
     * context.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, QRScannerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
