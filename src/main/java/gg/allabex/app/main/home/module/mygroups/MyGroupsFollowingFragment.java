/*
 * Shows the following feed as a page of the groups pager. newInstance keeps the feed as JSON text
 * in the arguments under followingFeed. onCreateView inflates the layout and parses that text
 * back. onViewCreated binds the views before init colours the root and passes the feed to the feed
 * view.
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

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class MyGroupsFollowingFragment extends MyGroupsChildFragment
{
  //class description: represents viewpager tems for MyGroupsFragment{}

  @InjectView(R.id.rl_root) RelativeLayout rl_root;

  /**
   * Runs only after injection, since it reads rl_root and fov_following.
   */
  protected void init()
  {
    rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));

    fov_following.initWithFeedObject(followingFeed, (BaseActivity) getActivity());
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // Binds using rootView from onCreateView, which is the same view Android passes in as the view
    // argument here.
    ButterKnife.inject(this, rootView);
    init();
  }

  View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_my_groups_child_following, container, false);

    String followingFeedStr = getArguments().getString("followingFeed");
    try
    {
      // If parsing throws, the error is only logged and followingFeed keeps its earlier value.
      followingFeed = (FeedObject) MyJSONParse.syncParse(followingFeedStr, FeedObject.class);
    }
    catch (Exception e)
    {
      MyLog.quickLog("MyGroupsFollowingFragment parsing feed failed");
    }

    return rootView;
  }

  FeedObject followingFeed;
  @InjectView(R.id.fov_following) FeedObjectView fov_following;

  public static MyGroupsFollowingFragment newInstance(FeedObject followingFeed)
  {
    MyGroupsFollowingFragment myGroupsFollowingFragment = new MyGroupsFollowingFragment();

    Bundle arguments = new Bundle();

    // This key must match the one onCreateView reads, or getString returns nothing to parse.
    arguments.putString("followingFeed", MyJSONWrite.writeAsString(followingFeed));

    myGroupsFollowingFragment.setArguments(arguments);

    return myGroupsFollowingFragment;
  }
}
