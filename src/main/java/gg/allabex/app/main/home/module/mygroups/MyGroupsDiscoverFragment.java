/*
 * Shows one feed as a page of the groups pager. newInstance stores the feed as JSON text in the
 * arguments. onCreateView inflates the layout and parses that text back into discoverFeed.
 * onViewCreated then binds the views and runs init, which colours the root and hands the feed to
 * the feed view.
 */
package gg.allabex.app.main.home.module.mygroups;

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

public class MyGroupsDiscoverFragment extends MyGroupsChildFragment
{
  //class description: represents viewpager items for MyGroupsFragment{}

  @InjectView(R.id.rl_root) RelativeLayout rl_root;

  /**
   * Reads the bound views and discoverFeed, so it may only run after injection in onViewCreated.
   */
  protected void init()
  {
    rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));

    fov_discover.initWithFeedObject(discoverFeed, (BaseActivity) getActivity());
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // Binds against the view kept from onCreateView; init reads both bound fields, so this call
    // must come first.
    ButterKnife.inject(this, rootView);
    init();
  }

  View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_my_groups_child_discover, container, false);

    String discoverFeedStr = getArguments().getString("discoverFeed");
    try
    {
      // If parsing throws, only a log line is written and discoverFeed keeps whatever it held
      // before.
      discoverFeed = (FeedObject) MyJSONParse.syncParse(discoverFeedStr, FeedObject.class);
    }
    catch (Exception e)
    {
      MyLog.quickLog("MyGroupsDiscoverFragment parsing feed failed");
    }

    return rootView;
  }

  FeedObject discoverFeed;
  @InjectView(R.id.fov_discover) FeedObjectView fov_discover;

  public static MyGroupsDiscoverFragment newInstance(FeedObject discoverFeed)
  {
    MyGroupsDiscoverFragment myGroupsDiscoverFragment = new MyGroupsDiscoverFragment();

    Bundle arguments = new Bundle();

    Gson gson = new Gson();
    // The feed travels as JSON text in the Bundle under discoverFeed, the same key onCreateView
    // reads back.
    arguments.putString("discoverFeed", MyJSONWrite.writeAsString(discoverFeed));

    myGroupsDiscoverFragment.setArguments(arguments);

    return myGroupsDiscoverFragment;
  }


}
