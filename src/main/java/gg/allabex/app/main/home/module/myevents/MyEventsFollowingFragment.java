/*
 * Runs the same flow as the discover page, for the following feed. newInstance stores the
 * FeedObject as JSON under "followingFeed", and onCreateView inflates
 * fragment_my_events_child_following and parses it back. onViewCreated binds the views and runs
 * init, which paints the dark canvas background and fills the FeedObjectView.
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

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class MyEventsFollowingFragment extends MyEventsChildFragment{
    View rootView;
    FeedObject followingFeed;

    @InjectView(R.id.fov_following) FeedObjectView fov_following;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;

    protected void init(){
        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
        fov_following.initWithFeedObject(followingFeed, (BaseActivity) getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here rather than in onCreateView, so the bound fields are null until
        // the view exists, and init must not run earlier.
        ButterKnife.inject(this,rootView);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_events_child_following,container,false);
        String json = getArguments().getString("followingFeed");
        // The key must match the one newInstance writes. On a parse error followingFeed is left as
        // it was, and only a log line records the failure.
        try{
            followingFeed = (FeedObject) MyJSONParse.syncParse(json,FeedObject.class);
        } catch(Exception e){
            MyLog.quickLog("MyEventsFollowingFragment parsing feed failed");
        }
        return rootView;
    }

    public static MyEventsFollowingFragment newInstance(FeedObject feedObject){
        MyEventsFollowingFragment fragment = new MyEventsFollowingFragment();
        Bundle args = new Bundle();
        args.putString("followingFeed",MyJSONWrite.writeAsString(feedObject));
        fragment.setArguments(args);
        return fragment;
    }

}
