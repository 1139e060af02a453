/*
 * Shows one core object's feed in a single FeedObjectView, picking the guide feed or the "to" feed
 * from the public type field. The layout is inflated and kept in rootView, views are bound against
 * it once the view exists, and the object is loaded then. Every later update of the core object
 * reloads the feed with the new object.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.main.core.base.CoreObjectFragment;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyLog;

public class SimpleFeedFragment extends CoreObjectFragment {
    /***** VIEW *****/
    @InjectView(R.id.fov_main)
    FeedObjectView fov_main;

    /***** PARAMS *****/
    public String type = "to";

    /***** LIFECYCLE *****/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because init binds views against it after onCreateView returns.
        rootView = inflater.inflate(R.layout.fragment_simple_feed, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /***** SETUP *****/
    protected void init() {
        // Binding must come first, since loadCoreObject dereferences fov_main.
        ButterKnife.inject(this, rootView);

        // Any exception while loading is logged and dropped so view creation still finishes.
        try {
            loadCoreObject(coreObject);
        } catch (Exception e) {
            MyLog.quickLog("Exception in SimpleFeedFragment.init(): " + e.toString());
        }
    }

    protected void loadCoreObject(CoreObject coreObject) {
        // Set on every load, before the feed object is handed over.
        fov_main.setHostingFragment(this);

        // Only the exact string "guide" picks the guide feed; any other value, including the
        // default "to", shows the to-feed, and type must not be null.
        if (type.equals("guide")) {
            FeedObject guideFeedObject = CoreObjectModel.getCoreObjectGuideFeed(coreObject);
            fov_main.initWithFeedObject(guideFeedObject, (BaseActivity) getActivity());
        } else {
            FeedObject toFeedObject = CoreObjectModel.getCoreObjectToFeed(coreObject);
            fov_main.initWithFeedObject(toFeedObject, (BaseActivity) getActivity());
        }
    }

    /***** EVENTS *****/
    @Override
    protected void onUpdatedCoreObjectReceived(CoreObject coreObject, String rootKey) {
        // Super runs first, then the feed is rebuilt from the object just received rather than the
        // stored one.
        super.onUpdatedCoreObjectReceived(coreObject, rootKey);
        loadCoreObject(coreObject);
    }
}
