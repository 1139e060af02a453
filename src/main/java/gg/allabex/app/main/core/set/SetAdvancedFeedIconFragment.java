/*
 * Builds the header card for a set. newInstance writes the Set as JSON under
 * KEY_CORE_OBJECT_STRING, onCreate parses it back into the set field, and init restyles the
 * inherited views after the base init. init writes only fixed text, detail ids and a placeholder
 * avatar; it does not read the parsed set.
 */
package gg.allabex.app.main.core.set;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.Set;
import gg.allabex.app.main.base.advancedfeed.AdvancedFeedIconFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import me.grantland.widget.AutofitHelper;

public class SetAdvancedFeedIconFragment extends AdvancedFeedIconFragment {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected Set set;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Init ====================================================================================== //

    @Override
    public Drawable getIcon() {
        // The calendar-style drawable is loaded from the application context, not the fragment's
        // context, so it works before the fragment is attached.
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_event_white_24dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one newInstance writes. If the key is absent, Bundle returns the
        // given default instead of null. The parsed object is cast to Set.
        this.set = (Set) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), Set.class);
    }

    @Override
    protected void init() {
        // The base init runs first, so the styling below wins over anything it set on the same
        // views.
        super.init();

        // Base Data
        tv_pretext.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
        // The title uses the medium readable typeface at 24 sp. Autofit then shrinks the text so
        // it stays on one line, sizing with a precision of 1.
        tv_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
        tv_title.setTextSize(24);
        AutofitHelper.create(tv_title).setPrecision(1).setMaxLines(1);

        // Image
        riv_main_img.setCornerRadius(MyMiscUtil.dpToPx(getContext(),50));
        // The corner radius of 50 dp matches the 50 dp width and height set next, which rounds the
        // image fully. A border width of 2 outlines it.
        riv_main_img.setBorderWidth(2f);
        // dpToPx turns 50 dp into device pixels. The existing layout params are changed in place,
        // so the new size applies on the next layout pass.
        riv_main_img.getLayoutParams().height = MyMiscUtil.dpToPx(getContext(),50);
        riv_main_img.getLayoutParams().width = MyMiscUtil.dpToPx(getContext(),50);

        setPretext("SET");
        setTitle("Loading...");
        // Detail ids 7 and 8 are passed to the base class, which decides what they select.
        includeDetailIds(7, 8);
        hideSubtitle();
        // The avatar is a placeholder URL or string from the community config, not an image from
        // the set.
        setMainImage(MyCommunityConfig.getString(R.string.core_cosmetic_core_event_avatar_placeholder));
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Construction ============================================================================== //

    public static SetAdvancedFeedIconFragment newInstance(Set set){
        // Use this factory instead of the constructor. The Set travels as JSON in the arguments
        // Bundle, which Android restores when it recreates the fragment, and onCreate parses it
        // back.
        SetAdvancedFeedIconFragment f = new SetAdvancedFeedIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(set));
        f.setArguments(b);

        return f;
    }
}
