/*
 * Shows the discover feed as one tab page of My Events. newInstance writes the FeedObject to JSON
 * in the arguments under "discoverFeed", and onCreateView inflates the layout and parses that JSON
 * back. onViewCreated then binds the views, and init paints the dark canvas background and hands
 * the parsed feed to the FeedObjectView. The feed travels as a string, so the page can be rebuilt
 * from its arguments alone.
 */
package gg.allabex.app.main.home.module.myevents;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class MyEventsDiscoverFragment extends MyEventsChildFragment{
    View rootView;
    FeedObject discoverFeed;

    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.fov_discover) FeedObjectView fov_discover;

    protected void init(){
        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
        fov_discover.initWithFeedObject(discoverFeed, (BaseActivity) getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against rootView, the same view onCreateView returned, so rl_root and fov_discover
        // are set before init uses them.
        ButterKnife.inject(this,rootView);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_events_child_discover,container,false);

        String json = getArguments().getString("discoverFeed");
        // A parse failure is only logged. discoverFeed then stays as it was, null on a fresh
        // instance, and init passes that value to the feed view.
        try{
            discoverFeed = (FeedObject) MyJSONParse.syncParse(json,FeedObject.class);
        } catch(Exception e){
            MyLog.quickLog("MyEventsDiscoverFragment parsing feed failed");
        }
        return rootView;
    }

    public static MyEventsDiscoverFragment newInstance(FeedObject feedObject){
        MyEventsDiscoverFragment fragment = new MyEventsDiscoverFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("discoverFeed", MyJSONWrite.writeAsString(feedObject));
        fragment.setArguments(args);
        return fragment;
    }

}
