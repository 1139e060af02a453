/*
 * Shows a module screen with a toolbar, a loading mask and a swipeable tabbed pager whose pages
 * are feed containers fetched from the server. The fctIds and params lists arrive through fragment
 * arguments and are read back in onCreate. refresh posts them as JSON strings, parses the response
 * into FeedContainerObject items, and 200 ms later turns each item into a FeedContainerObjectView
 * that it hands to the pager adapter. init runs once the views are injected: it styles the
 * toolbar, wires an empty adapter to the pager and tab strip, then calls refresh.
 * onShowNotAfterOnCreate repeats the toolbar styling and the refresh.
 */
package gg.allabex.app.main.home.module.multifeedcontainer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.astuetz.PagerSlidingTabStrip;
import com.felipecsl.asymmetricgridview.library.Utils;

import es.dmoral.toasty.Toasty;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;
import gg.allabex.app.main.base.feed.object.FeedContainerObject;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MultiFeedContainerModuleFragment extends ModuleFragment {
    @InjectView(R.id.tb_home)
    Toolbar tb_home;
    @InjectView(R.id.rl_toolbar_home)
    RelativeLayout rl_toolbar_home;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;

    @InjectView(R.id.lmv_home)
    LoadingMaskView lmv_home;

    @InjectView(R.id.fcov_nearby)
    FeedContainerObjectView fcov_nearby;
    @InjectView(R.id.fcov_content)
    FeedContainerObjectView fcov_content;

    @InjectView(R.id.psts_home)
    PagerSlidingTabStrip psts_home;
    @InjectView(R.id.rl_psts_home)
    RelativeLayout rl_psts_home;

    @InjectView(R.id.vp_home)
    ViewPager vp_home;


    /**
     * Created empty in init and filled by update, so the delayed callback from refresh depends on
     * init having run first.
     */
    HomePagerAdapter homePagerAdapter;


    /**
     * Both lists start empty, but onCreate overwrites them with whatever the arguments hold. A
     * Bundle returns null for an absent key, so either list can end up null.
     */
    ArrayList<Integer> fctIds = new ArrayList<>();
    ArrayList<String> params = new ArrayList<>();

    public ArrayList<Integer> getFctIds() {
        return fctIds;
    }

    public void setFctIds(ArrayList<Integer> fctIds) {
        this.fctIds = fctIds;
    }

    public ArrayList<String> getParams() {
        return params;
    }

    public void setParams(ArrayList<String> params) {
        this.params = params;
    }

    /**
     * Builds one view per parsed container, in response order, removes each view's own toolbar,
     * and replaces the adapter's whole page array. An empty list leaves the pager with zero pages.
     */
    private void update(ArrayList<FeedContainerObject> feedContainerObjects) {
        ArrayList<FeedContainerObjectView> views = new ArrayList<>();
        for (FeedContainerObject feedContainerObject : feedContainerObjects) {
            FeedContainerObjectView feedContainerObjectView = new FeedContainerObjectView(homeActivity);
            feedContainerObjectView.initWithFeedContainerObject(feedContainerObject, homeActivity);
            feedContainerObjectView.removeToolbar();
            views.add(feedContainerObjectView);
        }
        FeedContainerObjectView[] fcovArr = new FeedContainerObjectView[views.size()];
        fcovArr = views.toArray(fcovArr);
        homePagerAdapter.updateWithViews(fcovArr);
    }

    /**
     * Dereferences the injected views and homeActivity, so it must run after ButterKnife.inject.
     * The toolbar gets an empty title, and the visible title is drawn by tv_toolbar_title_text
     * with palette color, theme font and configured size.
     */
    private void init() {
        homeActivity.setToolbar(
                tb_home,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0,
                ""
        );
        tv_toolbar_title_text.setText(this.getTitle());
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));

        // The adapter starts with zero pages so the pager and tab strip can be wired before any
        // data arrives.
        FeedContainerObjectView[] fcovArr = new FeedContainerObjectView[0];
        homePagerAdapter = new HomePagerAdapter(homeActivity, fcovArr);
        vp_home.setAdapter(homePagerAdapter);
        // DepthPageTransformer
        vp_home.setPageTransformer(true, new DepthPageTransformer());

        // Attach the pager to the tab strip
        psts_home.setViewPager(vp_home);
        // The indicator height is 6 dp converted to pixels for the device's screen density.
        psts_home.setIndicatorHeight(Utils.dpToPx(homeActivity, 6));
        psts_home.setIndicatorColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_accent));

        vp_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This method will be invoked when a new page becomes selected.
            @Override
            public void onPageSelected(int position) {
                // The title comes from the selected page's 'title' config value, looked up through
                // whatever adapter the pager currently holds.
                String pageTitle = (String) ((HomePagerAdapter) vp_home.getAdapter()).getPageTitle(position);
                // Each title is toasted only while MyMemory counts fewer than three earlier toasts
                // for it, and the count is then incremented. From the fourth selection of the same
                // title on, no toast appears. A null or empty title never toasts.
                if (pageTitle != null && !pageTitle.isEmpty() && MyMemory.getFeedContainerTitleToastCount(pageTitle) < 3) {
                    Toasty.info(
                            BaseApplication.getAppContext(),
                            pageTitle,
                            Toast.LENGTH_SHORT,
                            true
                    ).show();
                    MyMemory.incrementFeedContainerTitleToastCount(pageTitle);
                }
            }

            // This method will be invoked when the current page is scrolled
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Called when the scroll state changes:
            // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // load the fcovs
        refresh();
    }

    protected void loading(Boolean loading) {
        lmv_home.loading(loading);
    }

    /**
     * Shows the mask, then posts fctIds and params as two JSON-string form fields to the
     * feed-container URL. On success the body is parsed into a list of FeedContainerObject.
     * Request failure, parse success and parse failure all hide the mask. Only a request failure
     * shows the user a message; a parse failure is only logged. Each call starts its own request
     * and nothing cancels earlier ones.
     */
    protected void refresh() {
        loading(true);

        MyRequestHelper requestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<>();

        postPairs.put("fctIds", MyJSONWrite.writeAsString(fctIds));
        postPairs.put("params", MyJSONWrite.writeAsString(params));
        requestHelper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_FEED_CONTAINERS)).setPostPairs(postPairs).request(
                new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        loading(false);
                        MyLog.quickToast("Request to server failed.");
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, final String responseString) {
                        MyJSONParse.asyncParseToArrayList(
                                responseString,
                                FeedContainerObject.class,
                                new MyAdvancedJSONParseCallback() {
                                    @Override
                                    public void onParseFinished(final Object data) {
                                        // new Handler() binds to the Looper of the thread running
                                        // this callback, which must have one. The pages are built
                                        // 200 ms after the mask is hidden.
                                        loading(false);
                                        (new Handler()).postDelayed(
                                                new Runnable() {
                                                    public void run() {
                                                        // Unchecked cast that relies on
                                                        // asyncParseToArrayList delivering an ArrayList of
                                                        // the class passed above.
                                                        ArrayList<FeedContainerObject> feedContainerObjects = (ArrayList<FeedContainerObject>) data;
                                                        update(feedContainerObjects);
                                                    }
                                                },
                                                200
                                        );
                                    }

                                    @Override
                                    public void onParseFailed(Exception e) {
                                        loading(false);
                                        // Logs the raw response next to the exception so the body
                                        // that failed to parse can be inspected. The pager keeps
                                        // its previous pages.
                                        MyLog.quickLog("Failure: " + e.toString() + " | " + responseString);
                                    }
                                }
                        );
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the field inherited from ModuleFragment.
        rootView = inflater.inflate(R.layout.fragment_multi_feed_container, container, false);
        // Must come before init, which uses the bound views.
        ButterKnife.inject(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to come from newInstance or
        // carry a bundle with the same keys. Otherwise this throws.
        setFctIds(getArguments().getIntegerArrayList("fctIds"));
        setParams(getArguments().getStringArrayList("params"));
    }

    /**
     * Stores both lists under 'fctIds' and 'params', the keys onCreate reads back. Arguments
     * survive when the system recreates the fragment.
     */
    public static MultiFeedContainerModuleFragment newInstance(ArrayList<Integer> fctIds, ArrayList<String> params) {
        MultiFeedContainerModuleFragment fragment = new MultiFeedContainerModuleFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("fctIds", fctIds);
        args.putStringArrayList("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reapplies the same toolbar styling as init and reloads the pages, but keeps the adapter and
     * tab strip that init already built.
     */
    @Override
    public void onShowNotAfterOnCreate() {
        homeActivity.setToolbar(
                tb_home,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0,
                ""
        );
        tv_toolbar_title_text.setText(this.getTitle());
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));

        refresh();
    }

    /**
     * Serves an array of prebuilt views as pages. Each page object is the view itself, and each
     * tab is a custom icon view built from the page's config values.
     */
    public class HomePagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        private Context mContext;
        private FeedContainerObjectView[] views;

        /**
         * Notifying makes the pager query the count again. Because getItemPosition returns
         * POSITION_NONE, every page is then discarded and instantiated again from the new array.
         */
        public void updateWithViews(FeedContainerObjectView[] views) {
            this.views = views;
            this.notifyDataSetChanged();
        }

        public HomePagerAdapter(Context context, FeedContainerObjectView[] views) {
            this.mContext = context;
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position must be below views.length; the view is added as-is.
            FeedContainerObjectView view = views[position];
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison matches because instantiateItem returns the very view it added.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as gone on each notifyDataSetChanged, so no view from an
            // older array stays in the pager.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the 'title' config value. A missing key yields null, which onPageSelected
            // checks for.
            return ((CharSequence) views[position].getFeedContainerObject().getFeedContainerConfigValues().get("title"));
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {

            // Gets the inflater from homeActivity. If none is available, no tab view is built and
            // null is returned.
            LayoutInflater inflater = (LayoutInflater) homeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = null;
            if (inflater != null) {
                // Get a reference for the Tab View
                customView = inflater.inflate(R.layout.misc_core_object_pager_icon, null);
                ImageView iv_core_object_pager_icon = (ImageView) customView.findViewById(R.id.iv_core_object_pager_icon);
                // Loads the page's 'icon' config value as a URL into the tab's image view.
                MyImageParser.urlToImageView((String) views[position].getFeedContainerObject().getFeedContainerConfigValues().get("icon"), iv_core_object_pager_icon);
            }
            // Return the view
            return customView;
        }

        @Override
        public void tabSelected(View tab) {

        }

        @Override
        public void tabUnselected(View tab) {

        }
    }
}
