/*
 * Simple feed-icon fragment that EventActivity opens first for an event, labelled "Basic
 * Information". newInstance stores the event as JSON in the arguments, and onCreate parses it back
 * into event. After the parent's setup, init fills the title, subtitle and main image with loading
 * placeholders.
 */
package gg.allabex.app.main.core.event;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.Event;
import gg.allabex.app.main.base.advancedfeed.SimpleAdvancedFeedIconFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class EventSimpleAdvancedFeedIconFragment extends SimpleAdvancedFeedIconFragment {
    protected Event event;



    @Override
    public Drawable getIcon(){
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.ic_event_white_24dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key matches the one newInstance writes; a missing key yields an empty string for
        // syncParse.
        event = (Event) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""),Event.class);
    }


    @Override
    protected void init(){
        super.init();
        // These run after super.init, so they are the last values init assigns to the title,
        // subtitle and image.
        setTitle("Loading...");
        setSubtitle("Loading...","");
        setMainImage(MyCommunityConfig.getString(R.string.core_cosmetic_core_event_avatar_placeholder));
    }

    public static EventSimpleAdvancedFeedIconFragment newInstance(Event event){

        EventSimpleAdvancedFeedIconFragment feedFragment = new EventSimpleAdvancedFeedIconFragment();
        String eventJSON = MyJSONWrite.writeAsString(event);

        Bundle args = new Bundle();
        args.putString("KEY_CORE_OBJECT_STRING", eventJSON);
        feedFragment.setArguments(args);

        return feedFragment;
    }

    @Override
    public String getContentDescription(){
        return "Basic Information";
    }
}
