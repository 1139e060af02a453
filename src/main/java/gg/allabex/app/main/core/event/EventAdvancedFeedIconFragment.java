/*
 * Feed-icon fragment for an Event. The event travels as JSON in the arguments under
 * "KEY_CORE_OBJECT_STRING": newInstance writes it and onCreate parses it back. init styles the
 * inherited views with readable typefaces, a title auto-shrunk to one line, and a 50dp main image
 * with rounded corners and a border. It then fills in placeholder pretext, title and image, and
 * hides the subtitle.
 */
package gg.allabex.app.main.core.event;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.Event;
import gg.allabex.app.main.base.advancedfeed.AdvancedFeedIconFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import me.grantland.widget.AutofitHelper;

public class EventAdvancedFeedIconFragment extends AdvancedFeedIconFragment {

    protected Event event;



    @Override
    public Drawable getIcon(){
       return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_event_white_24dp);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance writes; if it is missing, an empty string is what
        // reaches syncParse.
        event = (Event) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), Event.class);
    }

    @Override
    protected void init(){
        super.init();
        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        tv_pretext.setTypeface(typeface);

        Typeface typeface2 = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        tv_title.setTypeface(typeface2);
        // TextView.setTextSize with a single argument is in sp, so the title starts at 24sp.
        // AutofitHelper then shrinks it in steps of precision 1 until it fits on one line.
        tv_title.setTextSize(24);
        AutofitHelper.create(tv_title)
                .setPrecision(1)
                .setMaxLines(1);

        // The corner radius and both sides all use the same 50dp-to-pixel value.
        riv_main_img.setCornerRadius(MyMiscUtil.dpToPx(getContext(),50));
        riv_main_img.setBorderWidth(2.0F);
        riv_main_img.getLayoutParams().height = MyMiscUtil.dpToPx(getContext(),50);
        riv_main_img.getLayoutParams().width = MyMiscUtil.dpToPx(getContext(),50);
        // These are fixed placeholder texts set when init runs.
        setPretext("EVENT");
        setTitle("Loading...");
        includeDetailIds(7, 8);

        hideSubtitle();


        setMainImage(MyCommunityConfig.getString(R.string.core_cosmetic_core_event_avatar_placeholder));
    }

    /**
     * Pairs with onCreate: the JSON written here under "KEY_CORE_OBJECT_STRING" is what onCreate
     * parses into event.
     */
    public static EventAdvancedFeedIconFragment newInstance(Event event){

        EventAdvancedFeedIconFragment feedFragment = new EventAdvancedFeedIconFragment();
        String eventJSON = MyJSONWrite.writeAsString(event);

        Bundle args = new Bundle();
        args.putString("KEY_CORE_OBJECT_STRING", eventJSON);
        feedFragment.setArguments(args);

        return feedFragment;
    }

}
