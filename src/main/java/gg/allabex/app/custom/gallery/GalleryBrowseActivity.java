/*
 * Full-screen browser that pages through the images of one gallery. openForGallery serializes the
 * gallery to JSON and puts it in the intent; onCreate then sets the layout, and init binds the
 * views, parses the JSON back, styles the toolbar and hands the gallery to a pager adapter. The
 * annotated fields are filled by the view injector, so they can be used only after
 * ButterKnife.inject has run.
 */
package gg.allabex.app.custom.gallery;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class GalleryBrowseActivity extends BaseActivity {
    /**
     * Rebuilt from the intent's JSON in init; this instance is the one handed to the pager
     * adapter.
     */
    protected GalleryObject galleryObject;

    @InjectView(R.id.tb_gallery)
    Toolbar tb_gallery;
    @InjectView(R.id.rl_tb_gallery)
    RelativeLayout rl_tb_gallery;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;
    @InjectView(R.id.vp_main)
    ViewPager vp_main;

    protected void init() {
        // Must run before _initToolbar and setAdapter, both of which dereference the injected
        // fields.
        ButterKnife.inject(this);

        Bundle extras = getIntent().getExtras();
        // Expects the extra under the key written by openForGallery; the two keys must stay
        // identical.
        String galleryObjectJson = extras.getString("galleryObjectJson");
        galleryObject = (GalleryObject) MyJSONParse.syncParse(galleryObjectJson, GalleryObject.class);

        _initToolbar();

        GalleryBrowseAdapter galleryBrowseAdapter = new GalleryBrowseAdapter(galleryObject);
        vp_main.setAdapter(galleryBrowseAdapter);
    }

    protected void _initToolbar() {
        setSupportActionBar(tb_gallery);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar area.
        tb_gallery.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_gallery.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        Resources resources = getResources();
        Drawable unwrappedDrawable = resources.getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow is tinted with the on-primary color so it matches the title text on the
        // primary-colored toolbar.
        Drawable wrappedDrawable = MyMiscUtil.getDrawableWithTint(unwrappedDrawable, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(wrappedDrawable);

        // Gives the back button the theme's touch feedback background; on API levels below 11 this
        // step is skipped.
        if (Build.VERSION.SDK_INT >= 11) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText("Gallery");

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow simply closes this screen, returning to whatever started it.
                finish();
            }
        });
    }

    public static void openForGallery(GalleryObject galleryObject) {
        Intent intent = new Intent(BaseApplication.getAppContext(), GalleryBrowseActivity.class);
        intent.putExtra("galleryObjectJson", MyJSONWrite.writeAsString(galleryObject));
        // NEW_TASK is required because the intent is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since view injection looks the views up in it.
        setContentView(R.layout.activity_gallery_browse);
        init();
    }
}
