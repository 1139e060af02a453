/*
 * Feed-icon fragment labelled "Guide" that shows an event together with a filter type. newInstance
 * puts both the event JSON and the filter type into the arguments. onCreate restores type from
 * them before the parent's onCreate, then parses the event into the inherited coreObject. The
 * one-argument newInstance uses "to" as the filter, while EventActivity passes "guide".
 */
package gg.allabex.app.main.core.event;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.Event;
import gg.allabex.app.main.base.advancedfeed.SimpleFeedIconFragment;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class GuideSimpleFeedIconFragment extends SimpleFeedIconFragment {

    @Override
    public Drawable getIcon(){
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.baseline_book_24);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The field set in newInstance is lost when the fragment is recreated through its
        // no-argument constructor, but the arguments bundle survives. Reading it back here, before
        // super.onCreate, means the parent already sees the right type; if the key is absent, type
        // keeps its current value.
        String savedType = getArguments().getString("KEY_FILTER_TYPE");
        if (savedType != null) type = savedType;
        super.onCreate(savedInstanceState);
        // This is parsed after super.onCreate, so the parent's onCreate runs before coreObject
        // holds this event.
        coreObject = (Event) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), Event.class);
    }

    @Override
    protected void init(){
        super.init();
    }

    public static GuideSimpleFeedIconFragment newInstance(Event event){

        // The default filter for callers that do not pass one is "to".
        return newInstance(event,"to");

    }

    public static GuideSimpleFeedIconFragment newInstance(Event event, String filterType){

        GuideSimpleFeedIconFragment feedFragment = new GuideSimpleFeedIconFragment();


        // type is set on this instance and also put in the arguments bundle, like the event.
        feedFragment.type = filterType;
        String PostSingleRowFragmentJSON = MyJSONWrite.writeAsString(event);

        Bundle args = new Bundle();
        args.putString("KEY_CORE_OBJECT_STRING", PostSingleRowFragmentJSON);
        // Stored alongside the event so that onCreate can restore type after the fragment is
        // recreated.
        args.putString("KEY_FILTER_TYPE", filterType);
        feedFragment.setArguments(args);

        return feedFragment;
    }

    @Override
    public String getContentDescription(){
        return "Guide";
    }
}
