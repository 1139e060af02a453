/*
 * Details-icon fragment for an Event that round-trips the event as JSON, like the other event
 * fragments. newInstance writes it into the arguments and onCreate parses it back into the event
 * field. init adds nothing to the parent's setup.
 */
package gg.allabex.app.main.core.event;

import android.os.Bundle;

import gg.allabex.app.core.core.Event;
import gg.allabex.app.main.base.details.DetailsIconFragment;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class EventDetailsIconFragment extends DetailsIconFragment {

    protected Event event;


    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments lack the key, the empty-string default is passed to syncParse as it is.
        event = (Event) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), Event.class);
    }

    public static EventDetailsIconFragment newInstance(Event event ){


        EventDetailsIconFragment feedFragment = new EventDetailsIconFragment();
        // The JSON goes under the same key that onCreate reads.
        String PostSingleRowFragmentJSON = MyJSONWrite.writeAsString(event);
        Bundle args = new Bundle();
        args.putString("KEY_CORE_OBJECT_STRING", PostSingleRowFragmentJSON);
        feedFragment.setArguments(args);

        return feedFragment;

    }

}
