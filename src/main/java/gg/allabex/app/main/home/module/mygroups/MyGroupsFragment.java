/*
 * Runs the groups module screen. It styles the toolbar, sets up a fading pager with tabs, and
 * wires a button that starts group creation. After the views are bound in onCreateView, init
 * builds the pager with an empty adapter and calls refresh. refresh shows the loading mask, posts
 * to the home URL and parses the reply asynchronously. On success start builds the discover and
 * following pages and swaps them into the adapter; on any failure the mask is hidden and the pages
 * are left as they were.
 */
package gg.allabex.app.main.home.module.mygroups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrl;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.HashMap;

public class MyGroupsFragment extends ModuleFragment
{
  //class description: module fragment, displays lists of groups and functionality

  @InjectView(R.id.tb_my_groups) Toolbar tb_my_groups;
  @InjectView(R.id.rl_toolbar_my_groups) RelativeLayout rl_toolbar_my_groups;
  @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
  @InjectView(R.id.psts_my_groups) PagerSlidingTabStrip psts_my_groups;
  @InjectView(R.id.vp_my_groups) ViewPager vp_my_groups;
  @InjectView(R.id.fab_create_group) FloatingActionButton fab_create_group;
  @InjectView(R.id.lmv_main) LoadingMaskView lmv_main;

  /**
   * Re-applies the same toolbar colour, title text, typeface and size that init sets, for when the
   * module is shown again.
   */
  @Override
  public void onShowNotAfterOnCreate()
  {
    homeActivity.setToolbar(tb_my_groups, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
    tv_toolbar_title_text.setText("My Groups");
    tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
    tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
  }

  /**
   * Needs the injected views, so it runs from onCreateView after ButterKnife.inject. The adapter
   * must exist before the tabs attach to the pager and before refresh can reach start.
   */
  private void init()
  {
    /*BEGIN_INCLUDE(TOOLBAR)*/
    homeActivity.setToolbar(tb_my_groups, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
    tv_toolbar_title_text.setText("My Groups");
    tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
    tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
    /*END_INCLUDE(TOOLBAR)*/

    /*BEGIN_INCLUDE(PAGER)*/
    vp_my_groups.setOffscreenPageLimit(2);
    // Fades pages by distance from the centre. A page at position -0.25 gets alpha 1 - 0.25 =
    // 0.75, a page at 0 is opaque, and one at 1, -1 or beyond is fully transparent.
    vp_my_groups.setPageTransformer(false, new ViewPager.PageTransformer()
    {
      @Override
      public void transformPage(View view, float position)
      {
        if ((position <= -1) || (position >= 1))
        {
          view.setAlpha(0);
        }
        else if (position == 0)
        {
          view.setAlpha(1);
        }
        else
        {
          view.setAlpha(1 - Math.abs(position));
        }
      }
    });
    // The adapter starts with no pages, so the pager and tabs show nothing until start supplies
    // the two fragments.
    MyGroupsChildFragment[] myGroupsChildFragments = {};
    myGroupsFragmentAdapter = new MyGroupsFragmentAdapter(getChildFragmentManager(), myGroupsChildFragments, this);
    vp_my_groups.setAdapter(myGroupsFragmentAdapter);
    /*END_INCLUDE(PAGER)*/

    /*BEGIN_INCLUDE(TABS)*/
    psts_my_groups.setViewPager(vp_my_groups);
    psts_my_groups.setUnderlineColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
    psts_my_groups.setIndicatorColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
    /*END_INCLUDE(TABS)*/

    /*BEGIN_INCLUDE(FAB)*/
    MyMiscUtil.setFabColor(fab_create_group, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

    fab_create_group.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The group profile system is sent to the survey screen as JSON, together with the
        // group-creation context constant.
        ProfileSystem profileSystem = MyMemory.getProfileSystemForType("GROUP");

        Intent intent = new Intent(getActivity(), ProfileSurveyActivity.class);

        intent.putExtra("profileSystem", MyJSONWrite.writeAsString(profileSystem));
        intent.putExtra("context", ProfileSurveyActivity.CONTEXT_GROUP_CREATION);

        startActivity(intent);
      }
    });
    /*END_INCLUDE(FAB)*/

    refresh();
  }

  /**
   * Shows the mask, and every callback path hides it again, whether the request fails, parsing
   * fails or parsing succeeds.
   */
  protected void refresh()
  {
    lmv_main.loading(true);
    MyRequestHelper myRequestHelper = new MyRequestHelper();

    MyUrl url = MyUrlConfig.getMyURL(MyUrlConfig.GET_HOME);

    HashMap<String, String> mPostPairs = new HashMap<String, String>();

    myRequestHelper.setMyUrl(url).setPostPairs(mPostPairs).request(new MyRequestCallback()
    {
      @Override
      public void onFailure(MyResponse Response, IOException e)
      {
        lmv_main.loading(false);
        // A network failure shows a toast but leaves the current pages unchanged.
        MyLog.quickToast("Request to server failed.");
      }

      @Override
      public void onSuccess(MyResponse Response, final String responseString)
      {
        // responseString is final so the inner parse callback can include it in the failure log.
        MyJSONParse.asyncParse(responseString, MyGroupsObject.class, new MyAdvancedJSONParseCallback()
        {
          @Override
          public void onParseFinished(Object object)
          {
            lmv_main.loading(false);
            MyGroupsObject myGroupsObject = (MyGroupsObject) object;
            start(myGroupsObject);
          }

          @Override
          public void onParseFailed(Exception e)
          {
            lmv_main.loading(false);
            MyLog.quickLog("Failure: " + e.toString() + " | " + responseString);
          }
        });
      }
    });
  }

  /**
   * Array order sets page order: index 0 is the discover fragment and index 1 the following one,
   * matching the adapter's titles Discover and Following. The adapter reports every old page as
   * POSITION_NONE, so notifyDataSetChanged makes the pager drop its current pages and show the new
   * ones.
   */
  protected void start(MyGroupsObject myGroupsObject)
  {
    myGroupsDiscoverFragment = MyGroupsDiscoverFragment.newInstance(myGroupsObject.getDiscoverFeedObject());
    myGroupsFollowingFragment = MyGroupsFollowingFragment.newInstance(myGroupsObject.getFollowingFeedObject());

    MyGroupsChildFragment[] myGroupsChildFragments = {myGroupsDiscoverFragment, myGroupsFollowingFragment};

    myGroupsFragmentAdapter.setMyGroupsChildFragments(myGroupsChildFragments);

    myGroupsFragmentAdapter.notifyDataSetChanged();
  }

  /**
   * Unlike the child pages, this screen binds its views and runs init here, before onCreateView
   * returns.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_my_groups, container, false);

    ButterKnife.inject(this, rootView);
    init();

    return rootView;
  }

  /**
   * Created in init and kept so that start can swap in new pages.
   */
  MyGroupsFragmentAdapter myGroupsFragmentAdapter;

  /**
   * The page fragments most recently built by start; each run of start replaces them.
   */
  MyGroupsDiscoverFragment myGroupsDiscoverFragment;
  MyGroupsFollowingFragment myGroupsFollowingFragment;

  public static MyGroupsFragment newInstance()
  {
    return new MyGroupsFragment();
  }

}
