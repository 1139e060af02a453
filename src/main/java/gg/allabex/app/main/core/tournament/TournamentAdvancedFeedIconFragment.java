/*
 * Builds the header card for a tournament. newInstance writes the Tournament as JSON under
 * KEY_CORE_OBJECT_STRING, and onCreate parses it back. init, run after the base init, styles the
 * text and swaps the avatar for a small white trophy icon. init uses fixed text only and does not
 * read the parsed tournament.
 */
package gg.allabex.app.main.core.tournament;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.Tournament;
import gg.allabex.app.main.base.advancedfeed.AdvancedFeedIconFragment;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import me.grantland.widget.AutofitHelper;

public class TournamentAdvancedFeedIconFragment extends AdvancedFeedIconFragment {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected Tournament tournament;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Init ====================================================================================== //

    @Override
    public Drawable getIcon() {
        // The drawable comes from the application context, so it does not depend on the fragment
        // being attached.
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_event_white_24dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key matches the one newInstance writes. When it is absent, the Bundle default is
        // parsed instead. The result is cast to Tournament.
        this.tournament = (Tournament) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""),
                Tournament.class);
    }

    @Override
    protected void init() {
        // The base init runs first, so every style set below takes precedence over it.
        super.init();

        // Base Data
        tv_pretext.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
        // Same text styling as the set card: medium typeface at 24 sp. Autofit then keeps the
        // title on one line with a precision of 1.
        tv_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM));
        tv_title.setTextSize(24);
        AutofitHelper.create(tv_title).setPrecision(1).setMaxLines(1);

        // Image
        riv_main_img.setVisibility(View.VISIBLE);
        // The avatar slot shows a trophy resource instead of a loaded image. The white color
        // filter tints it, and alpha 0.87 softens it slightly.
        riv_main_img.setImageResource(R.drawable.ic_fa_trophy_black);
        riv_main_img.setColorFilter(Color.WHITE);
        riv_main_img.setAlpha(0.87f);
        // A zero radius and zero border draw the icon square, with no outline.
        riv_main_img.setCornerRadius(0);
        riv_main_img.setBorderWidth(0f);
        // The icon is 24 dp on each side, converted to pixels, which is smaller than the 50 dp
        // avatar on the set card.
        riv_main_img.getLayoutParams().height = MyMiscUtil.dpToPx(getContext(),24);
        riv_main_img.getLayoutParams().width = MyMiscUtil.dpToPx(getContext(),24);

        // The pretext is fixed to TOURNAMENT, and the title starts as a loading placeholder.
        setPretext("TOURNAMENT");
        setTitle("Loading...");
        hideSubtitle();
        // Unlike the set card, no setMainImage call follows. The trophy set above is the image,
        // and preventImageOverride is handed to the base class.
        preventImageOverride();
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Construction ============================================================================== //

    public static TournamentAdvancedFeedIconFragment newInstance(Tournament tournament){
        // Use this factory rather than the constructor, so the tournament survives fragment
        // recreation as a JSON string in the arguments.
        TournamentAdvancedFeedIconFragment f = new TournamentAdvancedFeedIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(tournament));
        f.setArguments(b);

        return f;
    }
}
