/*
 * Shows a camera view whose decoder is limited to QR codes once camera permission is granted, and
 * turns a scanned JSON payload into an event check-in. onCreateView inflates and binds the layout,
 * then init sets up the toolbar, checks the permission and attaches the result handler; onResume
 * starts the camera and repeats that setup, and onPause stops it. Each decoded text goes to
 * onQRCodeScanned, which uses the cameraLocked flag to drop scans while one is being handled,
 * sends a relationship request for an event payload, flashes an overlay on success and follows the
 * payload's link a second later. A refused permission brings a toast and, on Android M and later,
 * a dialog that can ask again.
 */
package gg.allabex.app.custom.qr;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.home.module.ModuleFragment;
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

public class QRScannerModuleFragment extends ModuleFragment {

    @InjectView(R.id.rl_root) RelativeLayout rl_root;

    @InjectView(R.id.tb_qr) Toolbar tb_qr;
    @InjectView(R.id.rl_tb_qr) RelativeLayout rl_tb_qr;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;

    @InjectView(R.id.rl_code_container) RelativeLayout rl_code_container;
    @InjectView(R.id.zsv_main) ZXingScannerView zsv_main;
    @InjectView(R.id.v_flash) View v_flash;

    /**
     * Set while a scan is being handled so further scanner results are ignored; every path through
     * onQRCodeScanned either clears it or leaves it set until the request callback clears it.
     */
    Boolean cameraLocked = false;
    /**
     * Tag for the camera permission request, matched in onRequestPermissionsResult to recognise
     * its answer.
     */
    final int CAMERA_REQUEST_CODE = 100;

    /**
     * Inflate the view for the fragment based on layout xml
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState)
    {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here.
        rootView = inflater.inflate(R.layout.activity_qr_scanner, container, false);
        // Binding has to happen before init, since the toolbar and scanner setup read the injected
        // fields.
        ButterKnife.inject(this, rootView);
        init();
        return rootView;
    }

    /**
     * Returns a fragment with no arguments set on it.
     */
    public static QRScannerModuleFragment newInstance() {
        QRScannerModuleFragment myFragment = new QRScannerModuleFragment();
        Bundle args = new Bundle();
        return myFragment;
    }

    /**
     * Kicks off the initialization of this fragment.
     */
    protected void init() {
        // Toolbar first, then the theme hook, then content, which handles camera permission and
        // the scan handler.
        _initToolbar();
        initThematic();
        initContent();
    }

    /**
     * Applies cosmetics such as colors and typefaces to elements in the component which should
     * be visually distinct from other components.
     */
    protected void initThematic() {

    }

    /**
     * Acts only on JSON with integer qr_type 1 and core_type "EVENT", compared after trimming and
     * upper-casing, so " event " also matches. Text that is not JSON, or that lacks a key read
     * below, throws and lands in the catch block.
     */
    protected void onQRCodeScanned(String qrString) {
        // Check-then-set of the lock: a second result arriving before the first is resolved
        // returns here at once.
        if (cameraLocked) return;
        else cameraLocked = true;

        try {
            JSONObject jo = new JSONObject(qrString);
            int qr_type = jo.getInt("qr_type");

            if (qr_type == 1) {
                // All six values are read before core_type is tested, so a type-1 code missing any
                // of them, event or not, is reported as an invalid QR code.
                final int id = jo.getInt("id");
                final int core_id = jo.getInt("core_id");
                final String core_type = jo.getString("core_type");
                final String display_name = jo.getString("display_name");
                final String avatar = jo.getString("avatar");
                final String link = jo.getString("link");

                if (core_type.trim().toUpperCase().equals("EVENT")) {
                    // Sends the relationship request for the current core and the scanned core_id;
                    // the camera stays locked until one of the callbacks below runs.
                    RelationshipModel.createOrEditRelationship(15, MyMemory.getCurrentCoreId(),
                            core_id, 1, new MyRequestCallback() {
                                @Override public void onSuccess(MyResponse response,
                                                                String responseBody) {
                                    MyLog.quickToast("Successfully checked in to " + display_name);
                                    flash();
                                    // Keeps the lock set through the one-second wait, so the same
                                    // code is not processed again while the toast and flash show.
                                    cameraLocked = true;

                                    // Wait a second before following the link and unlocking the camera
                                    new Handler().postDelayed(new Runnable() {
                                        @Override public void run() {
                                            // An empty link skips navigation, but the lock is
                                            // released after the delay either way.
                                            if (!link.isEmpty()) MyLinkHelper.goToLink(link);
                                            cameraLocked = false;
                                        }
                                    }, 1000);
                                }

                                @Override public void onFailure(MyResponse response, IOException e) {
                                    // A failed request only unlocks scanning; the user sees no
                                    // message.
                                    cameraLocked = false;
                                }
                            });
                } else {
                    // Type-1 codes for anything other than an event are ignored silently and
                    // scanning resumes.
                    cameraLocked = false;
                }
            }
            else {
                // Any qr_type other than 1 is ignored silently as well.
                cameraLocked = false;
            }
        } catch (Exception e) {
            // Catches parse errors and missing or mistyped keys; the lock is released so the user
            // can scan again.
            MyLog.quickLog("Issue in QRScannerActivity.onQRCodeScanned(): " + e.toString());
            cameraLocked = false;
            MyLog.quickToast("Invalid QR code");
        }

    }

    /**
     * Limits decoding to QR codes; reached only after the permission check or grant succeeds.
     */
    protected void initCamera() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        zsv_main.setFormats(formats);
    }

    /**
     * Runs from init and again on every onResume, so without permission the request is repeated on
     * each resume; the answer is handled in onRequestPermissionsResult.
     */
    protected void initContent() {
        if (checkCameraPermission())
            initCamera();
        else
            requestCameraPermission();

        zsv_main.setResultHandler(new ZXingScannerView.ResultHandler() {
            @Override public void handleResult(Result rawResult) {
                // Hands the decoded text straight to onQRCodeScanned, which does all parsing and
                // locking.
                onQRCodeScanned(rawResult.getText());
            }
        });
    }

    protected void flash() {
        // Fades from fully opaque to fully transparent over 500 ms; the view is made visible
        // before starting and hidden in onAnimationEnd so the overlay does not stay on screen.
        AlphaAnimation animFade = new AlphaAnimation(1, 0);
        animFade.setDuration(500);
        v_flash.setVisibility(View.VISIBLE);
        animFade.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                v_flash.setVisibility(View.INVISIBLE);
            }
        });
        v_flash.startAnimation(animFade);
    }

    private void requestCameraPermission() {
        // Asks through the hosting activity, tagged with CAMERA_REQUEST_CODE.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
    }

    private boolean checkCameraPermission() {
        // True only when the camera permission is already granted.
        return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                            String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant configures the decoder formats.
                    initCamera();
                } else {
                    MyLog.quickToast("Camera permissions rejected. Can't open QR scanner.");
                    // The dialog is offered only on Android M and later, where permissions are
                    // asked at runtime, and only while the camera permission is still not granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            new MaterialDialog.Builder(getActivity())
                                    .title("Camera Permission")
                                    .content("The camera permission is required to open the QR " +
                                            "scanner. " +
                                            "Would you like to grant permissions?")
                                    .positiveText("Enable")
                                    .negativeText("Disable")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog,
                                                            @NonNull DialogAction which) {
                                            // Asks again, so the next answer returns to this
                                            // method; the negative button just closes the dialog.
                                            requestCameraPermission();
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the camera each time the fragment resumes; it is released in onPause while the
        // fragment is not visible.
        zsv_main.startCamera();
        initContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        zsv_main.stopCamera();
    }

    protected void _initToolbar() {
        // Hands the toolbar to the home activity with the primary palette color and this
        // fragment's title.
        homeActivity.setToolbar(tb_qr,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary),
                0, getTitle());

        tb_qr.setBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        // Main bar left content (logo and text)
        Drawable d = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // Tints the back arrow with the on-primary color so it contrasts with the primary
        // background.
        d = MyMiscUtil.getDrawableWithTint(d,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(d);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Get the ripple drawable
            TypedValue outValue = new TypedValue();
            // resolveRefs is true so resourceId points at the drawable behind
            // selectableItemBackground, giving the logo area a pressed highlight.
            BaseApplication.getAppContext().getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText(getTitle());
        // The logo container is hidden after it has been styled, so only the title shows in the
        // bar.
        rl_toolbar_logo.setVisibility(View.GONE);
    }

    // Called when the fragment is shown again other than right after its creation
    @Override public void onShowNotAfterOnCreate() {
        // Reapplies the toolbar with an empty title, unlike _initToolbar, which passes getTitle().
        homeActivity.setToolbar(tb_qr,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary),
                0, "");
    }

}
