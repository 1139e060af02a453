/*
 * Shows a screen with a toolbar, a header, a subheader and a QR code that encodes the value of
 * MyMemory.getCurrentCoreId as plain decimal text. onCreate inflates the layout, binds the view
 * fields through ButterKnife, then runs init. init builds the toolbar, applies the community
 * palette colours and typefaces, and finally fills in the texts and the code image. Every step
 * relies on the bound fields, so none can run before the inject call in onCreate. Tapping the
 * back-arrow area finishes the activity.
 */
package gg.allabex.app.custom.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import net.glxn.qrgen.android.QRCode;

public class QRCodeActivity extends BaseActivity {
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.tb_qr) Toolbar tb_qr;
    @InjectView(R.id.rl_tb_qr) RelativeLayout rl_tb_qr;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.tv_header) TextView tv_header;
    @InjectView(R.id.tv_subheader) TextView tv_subheader;
    @InjectView(R.id.rl_text_container) RelativeLayout rl_text_container;
    @InjectView(R.id.rl_code_container) RelativeLayout rl_code_container;
    @InjectView(R.id.iv_code) ImageView iv_code;

    /**
     * Read once when _initToolbar runs, so changing it later does not update the toolbar.
     */
    String title = "Check In";

    String headerText = "Check In";
    String subheaderText = "Use the below QR code to check in when you arrive at the event.";

    protected void init() {
        _initToolbar();
        initThematic();
        initContent();
    }

    protected void initContent() {
        // For example, a current core id of 42 gives the text "42", and that bare text is all the
        // QR code carries.
        String currentCoreIdString = Integer.toString(MyMemory.getCurrentCoreId());

        tv_header.setText(headerText);
        tv_subheader.setText(subheaderText);

        // No size is given, so the bitmap has the library's default dimensions and the image view
        // displays that fixed bitmap.
        Bitmap bitmap = QRCode.from(currentCoreIdString).bitmap();
        iv_code.setImageBitmap(bitmap);
    }

    protected void initThematic() {
        // Both texts use the same on-canvas palette value and differ only in the second argument
        // passed to getColorWithAlpha, 100 here and 54 for the subheader.
        tv_header.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 100));
        tv_subheader.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 54));
        // The text container and the root get the same canvas colour, so the text block has no
        // visible edge against the page.
        rl_text_container.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_canvas));
        rl_root.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_canvas));

        tv_header.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_subheader.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
    }

    /**
     * Styles the toolbar from the community palette: the primary colour for the bar, and the
     * on-primary colour for both the back arrow and the title.
     */
    protected void _initToolbar() {
        String toolbarTitleText = this.title;

        setSupportActionBar(tb_qr);
        // Top padding equal to the status bar height keeps the toolbar's contents below the status
        // bar area while the bar's background still fills it.
        tb_qr.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_qr.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        // Set logo
        Drawable tinted = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // The arrow drawable has already been tinted with the on-primary colour, so it stays
        // readable on the primary-coloured bar.
        iv_toolbar_logo.setImageDrawable(tinted);

        // Set touch effect
        if(Build.VERSION.SDK_INT >= 11) {
            // selectableItemBackground is resolved against the application context's theme, not
            // this activity's. Its resolved resource id becomes the touch feedback drawable of the
            // logo area, and the attribute exists only from API 11, hence the guard.
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }

        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText(toolbarTitleText);

        // The whole logo container is the tap target, not just the arrow image.
        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { finish(); } });
    }

    /**
     * setContentView must precede inject so the ids can be found, and inject must precede init
     * because init dereferences the bound fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.inject(this);
        init();
    }

    /**
     * Can be called with any Context. FLAG_ACTIVITY_NEW_TASK is required when that context is not
     * an Activity, such as the application context, and it is added in every case.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
