/*
 * Two-page home module: fetches a home object in its newer format and shows its nearby and content
 * feed containers as swipeable pages under an icon tab strip. onCreateView binds the layout and
 * calls init, which styles the fragment's own toolbar and calls refresh; refresh posts new=true to
 * the home URL, parses the reply into HomeObjectNew and passes it to update, which builds both
 * pages and wires the pager and tabs. The lmv_home mask shows progress through loading, and
 * HomePagerAdapter holds the page views in a fixed order that decides their titles and icons.
 */
package gg.allabex.app.main.home.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HomeFragmentNew extends ModuleFragment {
    @InjectView(R.id.tb_home) Toolbar tb_home;
    @InjectView(R.id.rl_toolbar_home) RelativeLayout rl_toolbar_home;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.lmv_home) LoadingMaskView lmv_home;
    @InjectView(R.id.fcov_nearby) FeedContainerObjectView fcov_nearby;
    @InjectView(R.id.fcov_content) FeedContainerObjectView fcov_content;
    @InjectView(R.id.psts_home) PagerSlidingTabStrip psts_home;
    @InjectView(R.id.rl_psts_home) RelativeLayout rl_psts_home;
    @InjectView(R.id.vp_home) ViewPager vp_home;

    /* PRIVATE HELPER FUNCTIONS */

    private void update(HomeObjectNew hon) {
        // Each page is a new FeedContainerObjectView built from the parsed object, with its own
        // toolbar removed so that tb_home stays the module's toolbar.
        FeedContainerObjectView fcov_nearby = new FeedContainerObjectView(homeActivity);
        fcov_nearby.initWithFeedContainerObject(hon.getNearbyFeedContainer(), homeActivity);
        fcov_nearby.removeToolbar();

        FeedContainerObjectView fcov_content = new FeedContainerObjectView(homeActivity);
        fcov_content.initWithFeedContainerObject(hon.getContentFeedContainer(), homeActivity);
        fcov_content.removeToolbar();

        // The order of the views here fixes the page positions: nearby is position 0 and content
        // position 1, matching the titles and icons the adapter gives those positions.
        vp_home.setAdapter(new HomePagerAdapter(homeActivity, fcov_nearby, fcov_content));
        vp_home.setPageTransformer(true, new DepthPageTransformer());
        psts_home.setViewPager(vp_home);
        // The indicator height is 6 dp, passed through dpToPx with the activity as context.
        psts_home.setIndicatorHeight(MyMiscUtil.dpToPx(homeActivity, 6.0F));
        psts_home.setIndicatorColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
    }

    private void init() {
        /* TOOLBAR INITIALIZATION */
        homeActivity.setToolbar(tb_home, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");

        tv_toolbar_title_text.setText("Home");
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));

        refresh();
    }

    protected void loading(Boolean loading) {
        lmv_home.loading(loading);
    }

    protected void refresh() {
        loading(true);
        MyRequestHelper helper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();
        // Unlike HomeFragment, which posts to the same home URL with no fields, this request adds
        // new=true and parses the reply as HomeObjectNew.
        postPairs.put("new", "true");

        helper
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_HOME))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onSuccess(MyResponse response, final String jsonString) {
                        MyJSONParse.asyncParse(jsonString, HomeObjectNew.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object gsonResult) {
                                // The mask is cleared first, then the pager is rebuilt; each
                                // successful refresh replaces the adapter with one holding freshly
                                // built views.
                                loading(false);
                                HomeObjectNew hon = (HomeObjectNew) gsonResult;
                                update(hon);


                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                // Parse failures clear the mask and log the raw reply; the pager
                                // keeps whatever adapter it already had.
                                loading(false);
                                MyLog.quickLog("Failure: " + e.toString() + " | " + jsonString);
                            }
                        });
                    }

                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        loading(false);
                        MyLog.quickToast("Request to server failed.");
                    }
                });
    }

    /* FRAGMENT AND MODULE LIFECYCLE */

    @Override
    public void onShowNotAfterOnCreate() {
        // Repeats init's toolbar setup without refreshing, so showing the module again restores
        // its toolbar and title but keeps the loaded pages.
        homeActivity.setToolbar(tb_home, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");

        tv_toolbar_title_text.setText("Home");
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        ButterKnife.inject(this, rootView);
        init();
        return rootView;
    }

    /* CONSTRUCTORS */

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }

    /* INTERFACES & LISTENERS */

    public class HomePagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        /**
         * Page views in position order; getCount is their number, two as built by update.
         */
        private View[] views;

        private Context mContext;

        public HomePagerAdapter(Context context, View... views) {
            mContext = context;
            this.views = views;
        }

        @Override public void tabSelected(View tab) {
            //Do nothing
        }

        @Override public void tabUnselected(View tab) {
            //Do nothing
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = views[position];
            // The same View instances are added and removed as pages come and go, so each page
            // keeps its state while off screen.
            container.addView(view);
            return view;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public CharSequence getPageTitle(int position) {
            // Titles for positions 0 and 1 match the order of views passed by update; any further
            // position gets "Unset".
            if(position == 0) {
                return "Nearby";
            }
            else if(position == 1) {
                return "Content";
            }

            return "Unset";
        }

        @Override public int getCount() {
            return views.length;
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            // The inflater comes from the enclosing fragment's homeActivity, not the adapter's
            // stored context.
            LayoutInflater inflater = (LayoutInflater) homeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(inflater != null) {
                // Each tab is one ImageView layout inflated without a parent; position 0 gets the
                // location icon, position 1 the quilt icon, and any other position keeps the
                // layout's default image.
                View tab = inflater.inflate(R.layout.misc_core_object_pager_icon, null);

                ImageView iv_core_object_pager_icon = (ImageView) tab.findViewById(R.id.iv_core_object_pager_icon);

                if(position == 0) {
                    iv_core_object_pager_icon.setImageResource(R.drawable.ic_my_location_white_24dp);
                }

                if(position == 1) {
                    iv_core_object_pager_icon.setImageResource(R.drawable.ic_view_quilt_white_24dp);
                }

                return tab;
            }
            else {
                // Without an inflater no tab view can be built, and null is returned to the tab
                // strip.
                return null;
            }
        }
    }

}
