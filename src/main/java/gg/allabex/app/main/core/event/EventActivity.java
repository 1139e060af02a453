/*
 * Activity for an event-type core object. After the base onCreate supplies coreObject, it casts
 * that object to Event and starts with a simple feed fragment for it. When an updated object
 * arrives that has a guide feed, a guide fragment with the filter "guide" is added.
 */
package gg.allabex.app.main.core.event;

import android.os.Bundle;

import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.Event;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.CoreObjectModel;

public class EventActivity extends CoreObjectActivity {
    protected Event event;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast relies on the base onCreate having set coreObject to an Event; any other type
        // throws ClassCastException.
        event = (Event) coreObject;
        initializeCoreObjectFragments(EventSimpleAdvancedFeedIconFragment.newInstance(event));
    }

    @Override
    public String getCorrespondingCoreType() {
        return "EVENT";
    }



    @Override
    protected void onUpdatedCoreObjectReceived(CoreObject updatedCoreObject, String callId) {
        super.onUpdatedCoreObjectReceived(updatedCoreObject, callId);
        event = (Event) updatedCoreObject;
        if(CoreObjectModel.getCoreObjectGuideFeed(updatedCoreObject) != null) {
            // This runs on every update whose guide feed is non-null, and the position -1 is
            // handed to addCoreObjectFragment as it is.
            addCoreObjectFragment(GuideSimpleFeedIconFragment.newInstance(event, "guide"), -1);
        }
    }
}
