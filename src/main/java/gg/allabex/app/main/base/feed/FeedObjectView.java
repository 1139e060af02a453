/*
 * Shows a server-driven feed in a custom layout: a list of feed items with pull-to-refresh and
 * paging, floating buttons described by the feed's config, and bottom sheets for search and for
 * filtering. A FeedObject holds the data; every server reply (refresh, search or filter update,
 * next page) ends in updateFeedObject, which pushes items into the adapter and rebuilds the empty
 * state, buttons, filter pager and click listeners. The hosting activity, and the hosting fragment
 * if any, must be set before the first update, because the adapter, fragment manager and
 * animations read them. Search text and checked filters are held in the view and sent with
 * updateFeed, then cleared once its reply is parsed.
 */
package gg.allabex.app.main.base.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.base.feed.feeditem.FeedItemAdapter;
import gg.allabex.app.main.base.feed.filters.CoreFilterObject;
import gg.allabex.app.main.base.feed.filters.CoreFilteringFragmentAdapter;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.FeedModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedObjectView extends RelativeLayout {
    /**
     * The views below are bound by ButterKnife.inject in init, so each id must exist in the
     * misc_feed_view layout inflated there.
     */
    @InjectView(R.id.ll_empty) LinearLayout        ll_empty;
    @InjectView(R.id.tv_empty) TextView            tv_empty;
    @InjectView(R.id.iv_empty)                     ImageView iv_empty;
    @InjectView(R.id.rv_feed_items) UltimateRecyclerView     rv_feed_items;
    @InjectView(R.id.rl_loading) RelativeLayout    rl_loading;
    @InjectView(R.id.cpb_loading) CircularProgressBar        cpb_loading;
    @InjectView(R.id.rl_content)
    RelativeLayout              rl_content;
    @InjectView(R.id.ll_fab_container) LinearLayout ll_fab_container;
    @InjectView(R.id.vp_filtering) ViewPager        vp_filtering;
    @InjectView(R.id.psts_filtering)
    PagerSlidingTabStrip      psts_filtering;
    @InjectView(R.id.toolbar_filtering)
    Toolbar                     toolbar_filtering;
    @InjectView(R.id.rl_search_bottom_sheet) RelativeLayout        rl_search_bottom_sheet;
    @InjectView(R.id.fab_search) FloatingActionButton    fab_search;
    @InjectView(R.id.fab_search_clear) FloatingActionButton    fab_search_clear;
    @InjectView(R.id.v_mask) View                 v_mask_search;
    @InjectView(R.id.met_search) MaterialEditText     met_search;
    @InjectView(R.id.rl_filtering_bottom_sheet) RelativeLayout        rl_filtering_bottom_sheet;
    @InjectView(R.id.fab_filter) FloatingActionButton    fab_filter;
    @InjectView(R.id.fab_filter_clear) FloatingActionButton    fab_filter_clear;
    @InjectView(R.id.v_mask_2) View                 v_mask_filter;

    /**
     * Created on the first onFeedObjectUpdated call and reused afterwards; it is null until then.
     */
    FeedItemAdapter           feedItemAdapter;
    /**
     * Pager adapter for the filter sheet, built when the feed has filter dimensions or when
     * applyActiveFilters runs first.
     */
    CoreFilteringFragmentAdapter cffa;
    OnFeedItemClickListener   onFeedItemClickListener;
    /**
     * Read by onFeedObjectUpdated, the filter setup and every sheet animation, so it has to be set
     * before the first feed update.
     */
    BaseActivity              hostingActivity;
    FeedObject                feedObject;
    BaseFragment              hostingFragment;
    /**
     * Holds only the buttons made from button_config, so each update can remove exactly those and
     * leave any button added to the container by other callers.
     */
    private ArrayList<View>   configFabButtons = new ArrayList<>();

    protected Boolean refreshOnResume = false;
    public Boolean appearAnimationsEnabled = false;

    // FEED FILTER-SEARCH

    public ArrayList<CoreFilterObject> currentlyCheckedFilters = new ArrayList<>();
    /**
     * showBottomSheet sets these flags as soon as it is called, before any animation runs, and the
     * toggle methods read them.
     */
    public Boolean searchBottomSheetVisible = false;
    public Boolean filteringBottomSheetVisible = false;
    /**
     * showBottomSheet shows a clear button whenever this is non-null, so the empty starting value
     * counts as present.
     */
    public String currentSearchCriteria = "";

    // CONSTRUCTORS

    public FeedObjectView(Context context) {
        super(context);
        // All three constructors end in init, so the layout and bindings exist whether the view is
        // built in code or inflated from XML.
        init();
    }

    public FeedObjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedObjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // INITIALIZATION

    protected void init() {
        // The layout is inflated with this view as root, so its children attach here; injection
        // must come after, because it looks the views up among those children.
        inflate(getContext(), R.layout.misc_feed_view, this);
        ButterKnife.inject(this);

        LinearLayoutManager llm = new LinearLayoutManager(hostingActivity);

        rv_feed_items.setLayoutManager(llm);
        // Auto-measure together with a non-fixed size lets the list height follow its content as
        // items are added or removed.
        rv_feed_items.getLayoutManager().setAutoMeasureEnabled(true);
        rv_feed_items.setHasFixedSize(false);
        rv_feed_items.setDefaultSwipeToRefreshColorScheme(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));

        // View.setNestedScrollingEnabled only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21)
            rv_feed_items.setNestedScrollingEnabled(false);

        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        tv_empty.setTypeface(typeface);
        // The empty message uses the on-canvas palette colour with its alpha lowered through
        // getColorWithAlpha.
        tv_empty.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        rl_content.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
        rl_loading.setBackgroundColor(Color.parseColor("#88000000"));
        // White rounded indeterminate spinner for the loading overlay.
        cpb_loading.setIndeterminateDrawable(new CircularProgressDrawable.Builder(BaseApplication.getAppContext())
                .color(Color.WHITE)
                .sweepSpeed(1f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .build());

        // Pull-to-refresh refetches the whole feed and replaces the FeedObject through
        // updateFeedObject.
        rv_feed_items.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });

        rv_feed_items.setLoadMoreView(new TextView(getContext())); // simply use a TextView as the load more view

        // When the list reaches its end, the adapter is put into its load-more state and the next
        // page is requested; getMoreItems turns paging off when a page comes back empty.
        rv_feed_items.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) { // start getMoreItems() in here
                feedItemAdapter.myEnableLoadMore();
                getMoreItems();
            }
        });

        rv_feed_items.setEmptyView(R.layout.misc_row_empty, R.drawable.placeholder);
        rv_feed_items.setVerticalScrollBarEnabled(true);
    }

    /**
     * Each button is inserted at index 0 of the container with a 16dp top margin, so the newest
     * button comes first; onFeedObjectUpdated relies on this to find the button it just added with
     * getChildAt(0).
     */
    public void addFabButton(String iconUrl, int fabColor, View.OnClickListener listener) {
        FloatingActionButton fab = new FloatingActionButton(getContext());
        MyImageParser.urlToImageView(iconUrl, fab);
        MyMiscUtil.setFabColor(fab, fabColor);
        fab.setOnClickListener(listener);

        LinearLayout.LayoutParams param;

        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, MyMiscUtil.dpToPx(getContext(), 16), 0, 0);

        ll_fab_container.addView(fab, 0, param);
    }

    public LinearLayout getLoadMoreView() {
        // Inflated with a null root, so the returned container is not attached to any parent and
        // the caller has to add it.
        LinearLayout load_more_container = (LinearLayout) this.inflate(getContext(), R.layout.misc_feed_load_more_view, null);
        CircularProgressBar cpb = (CircularProgressBar) load_more_container.findViewById(R.id.cpb_load_more);
        cpb.setIndeterminateDrawable(new CircularProgressDrawable.Builder(getContext())
                        .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas))
                        .sweepSpeed(1f)
                        .style(CircularProgressDrawable.STYLE_ROUNDED)
                        .build()
        );

        return load_more_container;
    }

    /**
     * The activity is stored before updateFeedObject because onFeedObjectUpdated builds the
     * adapter with it and may ask it for its fragment manager. setHostingFragment, if wanted, must
     * also come before this call.
     */
    public void initWithFeedObject(FeedObject feedObject, BaseActivity hostingActivity) {
        setFeedObject(feedObject);
        setHostingActivity(hostingActivity);
        updateFeedObject(feedObject);
    }

    /**
     * Every server reply passes through here, so this is the one place where new feed data reaches
     * the views.
     */
    public void updateFeedObject(FeedObject feedObject) {
        setFeedObject(feedObject);
        onFeedObjectUpdated();
    }

    protected void onFeedObjectUpdated() {
        // The first call creates the adapter and adds the scroll listener once; later calls only
        // swap the item list and notify, so the listener is never added twice.
        if (feedItemAdapter == null) {
            feedItemAdapter = new FeedItemAdapter(feedObject.getFeedItems(), this, hostingActivity);
            feedItemAdapter.setFeedItems(feedObject.getFeedItems());
            rv_feed_items.setAdapter(feedItemAdapter);

            rv_feed_items.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Any scroll stops the adapter from giving animations to further items.
                    feedItemAdapter.stopAssigningAnimations();
                }
            });
        } else {
            feedItemAdapter.setFeedItems(feedObject.getFeedItems());
            feedItemAdapter.notifyDataSetChanged();
        }

        // Only the exact string "false" turns pull-to-refresh off; any other value turns it on.
        if (feedObject.getConfigValues().get("allow_refresh").equals("false"))
            rv_feed_items.enableDefaultSwipeRefresh(false);
        else
            rv_feed_items.enableDefaultSwipeRefresh(true);

        // appear animations end up disabled either way
        if (feedObject.getConfigValues().get("enable_appear_animations").equals("true")) {
            appearAnimationsEnabled = true;
            appearAnimationsEnabled = false;
        } else
            appearAnimationsEnabled = false;

        // An empty item list shows the configured message, plus the image unless its URL is an
        // empty string; the URL is passed to the image loader in both cases.
        if (feedObject.getFeedItems().isEmpty()) {
            ll_empty.setVisibility(VISIBLE);
            rv_feed_items.setVisibility(VISIBLE);

            tv_empty.setText((CharSequence) feedObject.getConfigValues().get("empty_message"));

            String empty_image_url = feedObject.getConfigValues().get("empty_image");

            if (empty_image_url.isEmpty())
                iv_empty.setVisibility(GONE);
            else
                iv_empty.setVisibility(VISIBLE);

            MyImageParser.urlToImageView(empty_image_url, iv_empty);
        } else {
            ll_empty.setVisibility(GONE);
            rv_feed_items.setVisibility(VISIBLE);
        }

        // add FABs to layout

        if (!feedObject.getPartOfFeedContainer()) {
            // button_config is a JSON array of objects, each with "icon", "color" and "link". Text
            // that is not a JSON array, or no button_config at all, adds no buttons. A missing key in
            // one object throws JSONException and ends the loop: buttons already added stay, the
            // rest are skipped.
            String buttonConfigString = feedObject.getConfigValues().get("button_config");

            // Buttons from the previous update are removed first, so repeated updates (refresh,
            // load more, search) do not stack duplicate buttons.
            for (View configFab : configFabButtons)
                ll_fab_container.removeView(configFab);
            configFabButtons.clear();

            try {
                JSONArray buttonConfig = new JSONArray(buttonConfigString != null ? buttonConfigString : "[]");

                for (int i = 0; i < buttonConfig.length(); i++) {
                    JSONObject fabInfo = buttonConfig.getJSONObject(i);

                    String fab_icon_url = fabInfo.getString("icon");
                    String fab_color = fabInfo.getString("color");
                    // Declared final so the click listener below can capture it.
                    final String fab_link = fabInfo.getString("link");

                    // An invalid colour string falls back to the primary palette colour before
                    // Color.parseColor sees it.
                    if (!MyMiscUtil.isValidColor(fab_color))
                        fab_color = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary);

                    addFabButton(fab_icon_url, Color.parseColor(fab_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyLinkHelper.goToLink(fab_link);
                        }
                    });
                    // addFabButton put the new button at index 0, so that child is the one just
                    // made. Because every insert goes to the front, the array's order is reversed
                    // on screen: entries [A, B] leave the container as B, A, then any older
                    // children.
                    configFabButtons.add(ll_fab_container.getChildAt(0));
                }
            } catch (JSONException e) {
                MyLog.quickLog("Exception parsing FeedContainerObject.button_config: " + e.toString());
            }
        } else {
            ll_fab_container.setVisibility(GONE);
        }

        // FILTERING

        Boolean filteringEnabled = (feedObject.getFeedCoreFilterDimensionSet() != null) && (feedObject.getFeedCoreFilterDimensionSet().getCoreFilterDimensionSetDimensions().size() > 0);

        if (filteringEnabled) {
            FragmentManager fragMan = getHostingActivity().getSupportFragmentManager();

            // Inside a fragment, the child fragment manager is used so that the pager's fragments
            // belong to that fragment and not to the activity.
            if (getHostingFragment() != null)
                fragMan = getHostingFragment().getChildFragmentManager();

            // A new pager adapter is built on every update while filtering is on, so the filter
            // pages are rebuilt from the current feed each time.
            cffa = new CoreFilteringFragmentAdapter(fragMan, this);
            vp_filtering.setAdapter(cffa);
            psts_filtering.setViewPager(vp_filtering);

            fab_filter_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sheet 2 is the filter sheet. The list of checked filters is cleared and the
                    // adapter set again so the pages are rebuilt with nothing checked, then the
                    // feed reloads without filters.
                    showBottomSheet(false, 2);
                    currentlyCheckedFilters.clear();
                    vp_filtering.setAdapter(cffa);
                    updateFeed();
                }
            });

            fab_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applying keeps the checked filters and search text as they are; updateFeed
                    // sends both.
                    showBottomSheet(false, 2);
                    updateFeed();
                }
            });

            toolbar_filtering.setTitle("Filters");

            toolbar_filtering.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_primary));
            psts_filtering.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_primary));
            toolbar_filtering.setTitleTextColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_on_primary));
            psts_filtering.setTextColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_on_primary));
        }

        // SEARCH

        Boolean searchEnabled = true;

        // Search is wired up on every update, as the flag is always true.
        if (searchEnabled) {
            fab_search_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sheet 1 is the search sheet; the text is emptied before reloading, so the
                    // request carries no search string.
                    showBottomSheet(false, 1);
                    met_search.setText("");
                    updateFeed();
                }
            });

            fab_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the hosting window resize, rather than pan, when the soft keyboard
                    // shows.
                    getHostingActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    showBottomSheet(false, 1);
                    updateFeed();
                }
            });
        }
    }

    public void updateFeed() {
        loading(true);

        // The search text is read straight from the edit field and sent with the checked filters,
        // so applySearchString and applyActiveFilters only take effect here.
        FeedModel.getNewFeed(feedObject.getFsId(), met_search.getText().toString(), currentlyCheckedFilters, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                loading(false);
                MyLog.quickToast("Request to server failed.");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseString) {
                MyJSONParse.asyncParse(responseString, FeedObject.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object parsed) {
                        // Search text and filters are cleared only after a reply parses; on
                        // network or parse failure they stay for the next try.
                        met_search.setText("");
                        currentlyCheckedFilters.clear();

                        loading(false);
                        // A new feed may have further pages even if paging had ended on the old
                        // one, so load-more is switched back on.
                        rv_feed_items.reenableLoadmore();
                        FeedObject newFeedObject = (FeedObject) parsed;
                        updateFeedObject(newFeedObject);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        loading(false);
                        MyLog.quickLog("Failed to parse feed object with exception: " + e.toString());
                    }
                });
            }
        });
    }

    public void resetAndRefresh() {
        // The list is emptied locally first, so the user sees no stale items while the refetch
        // runs.
        getFeedObject().setFeedItems(new ArrayList<FeedItem>());
        onFeedObjectUpdated();

        // onFeedObjectUpdated has just shown the empty message for the now-empty list; it is
        // hidden again because this emptiness only means loading.
        ll_empty.setVisibility(GONE);

        refreshFeed();
    }

    /**
     * Unlike updateFeed, this sends no search text or filters and leaves both as they are.
     */
    public void refreshFeed() {
        loading(true);

        FeedModel.refreshFeed(feedObject.getFsId(), new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                loading(false);
                MyLog.quickToast("Request to server failed.");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseString) {
                MyJSONParse.asyncParse(responseString, FeedObject.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object parsed) {
                        loading(false);
                        rv_feed_items.reenableLoadmore();
                        FeedObject newFeedObject = (FeedObject) parsed;
                        updateFeedObject(newFeedObject);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        loading(false);
                        MyLog.quickLog("Failed to parse feed object with exception: " + e.toString());
                    }
                });
            }
        });
    }

    public void getMoreItems() {
        // No loading(true) here: progress during paging comes from the load-more view, not the
        // pull-to-refresh spinner.
        FeedModel.getFeedItems(feedObject.getFsId(), new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                loading(false);
                MyLog.quickToast("Request to server failed.");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseString) {
                MyJSONParse.asyncParseToArrayList(responseString, FeedItem.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object parsed) {
                        ArrayList newItems = (ArrayList) parsed;

                        // An empty page ends paging in both the list and the adapter until
                        // refreshFeed or updateFeed switches it back on.
                        if (newItems.isEmpty()) {
                            rv_feed_items.disableLoadmore();
                            feedItemAdapter.myDisableLoadMore();
                        }

                        if (!newItems.isEmpty()) {
                            // New items are appended to the current list in place and the whole
                            // update runs again. For example, 20 items plus a page of 10 gives 30
                            // items and one notifyDataSetChanged; buttons and filter adapter are
                            // rebuilt too.
                            feedObject.getFeedItems().addAll(newItems);
                            updateFeedObject(feedObject);
                        }
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        MyLog.quickLog("Failed to load more feed items with exception: " + e.toString());
                    }
                });
            }
        });
    }

    // UTILITY

    public void loading(Boolean loading) {
        // Drives only the pull-to-refresh spinner; the rl_loading overlay is not changed here.
        rv_feed_items.setRefreshing(loading);
    }

    // EVENTS

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Each time the window regains focus and reset_on_resume is "true", the list is emptied
        // and refetched. Any exception here, including one from feedObject not being set yet, is
        // logged and ignored.
        if (hasWindowFocus) {
            try {
                if (feedObject.getConfigValues().get("reset_on_resume").equals("true"))
                    resetAndRefresh();
            } catch (Exception e) {
                MyLog.quickLog("Failed to reset and refresh feedObject in FeedObjectView.onWindowFocusChanged");
            }
        }
    }

    // FEED FILTER-SEARCH

    public void showBottomSheet(Boolean show, int sheet) {
        // Sheet 1 picks the search views and the plain slide animations; any other value picks the
        // filter views and the "deep" variants. The matching visibility flag is set at once,
        // before any animation starts.
        FloatingActionButton fab;
        FloatingActionButton fab_close;
        View v_mask;
        RelativeLayout rl_bottom_sheet;
        int myAnimSlideUpIn;
        int myAnimSlideDownAway;
        int fab_close_visible;

        if (sheet == 1) {
            searchBottomSheetVisible = show;
            rl_bottom_sheet = rl_search_bottom_sheet;
            fab = fab_search;
            fab_close = fab_search_clear;
            // Both branches check the search criteria to decide whether the clear button is shown.
            fab_close_visible = (currentSearchCriteria != null) ? View.VISIBLE : View.GONE;
            v_mask = v_mask_search;
            myAnimSlideUpIn = R.anim.anim_slide_up_in;
            myAnimSlideDownAway = R.anim.anim_slide_down_away;
        } else {
            filteringBottomSheetVisible = show;
            rl_bottom_sheet = rl_filtering_bottom_sheet;
            fab = fab_filter;
            fab_close = fab_filter_clear;
            fab_close_visible = (currentSearchCriteria != null) ? View.VISIBLE : View.GONE;
            v_mask = v_mask_filter;
            myAnimSlideUpIn = R.anim.anim_slide_up_in_deep;
            myAnimSlideDownAway = R.anim.anim_slide_down_away_deep;
        }

        if (show) {
            Animation anim_fade_in = AnimationUtils.loadAnimation(getHostingActivity(), R.anim.anim_fade_in);
            anim_fade_in.setInterpolator(new MaterialInterpolator());
            anim_fade_in.setDuration(200);

            // The mask turns clickable with no listener, so taps on it during the slide-in are
            // swallowed instead of closing a sheet that is still opening.
            v_mask.setOnClickListener(null);
            v_mask.setVisibility(View.VISIBLE);

            v_mask.startAnimation(anim_fade_in);

            v_mask.setClickable(true);

            Animation anim_slide_up_in = AnimationUtils.loadAnimation(getHostingActivity(), myAnimSlideUpIn);
            anim_slide_up_in.setInterpolator(new MaterialInterpolator());

            final int resourceAnimSlideUpIn = myAnimSlideUpIn;
            final FloatingActionButton fab_feed = fab;
            final FloatingActionButton fab_feed_close = fab_close;
            final int fab_feed_close_visible = fab_close_visible;
            final View mask = v_mask;
            // The buttons slide in only after the sheet's own slide ends, and only then does
            // tapping the mask close this sheet.
            anim_slide_up_in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A separate animation is loaded from the same resource, since the one that
                    // just ended belongs to the bottom sheet.
                    Animation anim_slide_up_in = AnimationUtils.loadAnimation(getHostingActivity(), resourceAnimSlideUpIn);
                    anim_slide_up_in.setInterpolator(new MaterialInterpolator());

                    fab_feed.setVisibility(View.VISIBLE);
                    fab_feed_close.setVisibility(fab_feed_close_visible);

                    fab_feed.startAnimation(anim_slide_up_in);

                    // The clear button is animated only when it was made visible above.
                    if (fab_feed_close_visible == View.VISIBLE)
                        fab_feed_close.startAnimation(anim_slide_up_in);

                    mask.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBottomSheet(false, sheet);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            rl_bottom_sheet.setVisibility(View.VISIBLE);
            rl_bottom_sheet.startAnimation(anim_slide_up_in);
        } else {
            // The mask listener is removed first, so a second tap while the sheet is leaving
            // cannot start another hide.
            v_mask.setOnClickListener(null);

            Animation anim_fade_out = AnimationUtils.loadAnimation(getHostingActivity(), R.anim.anim_fade_out);
            anim_fade_out.setInterpolator(new MaterialInterpolator());
            // Mask fades over 400ms, then goes GONE.
            anim_fade_out.setDuration(400);

            final View mask = v_mask;

            anim_fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mask.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            v_mask.startAnimation(anim_fade_out);

            // Hiding runs in two 200ms stages: the buttons slide away for the first 200ms; when
            // the main button's animation ends, both buttons go GONE and the sheet slides for
            // another 200ms. This ends at about 400ms, the same time as the mask fade.
            Animation anim_slide_down_away = AnimationUtils.loadAnimation(getHostingActivity(), myAnimSlideDownAway);
            anim_slide_down_away.setInterpolator(new MaterialInterpolator());
            anim_slide_down_away.setDuration(200);

            if (fab_close_visible == View.VISIBLE)
                fab_close.startAnimation(anim_slide_down_away);

            final FloatingActionButton fab_feed = fab;
            final FloatingActionButton fab_feed_close = fab_close;
            final int resourceAnimSlideDownAway = myAnimSlideDownAway;
            final RelativeLayout bottom_sheet = rl_bottom_sheet;

            anim_slide_down_away.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fab_feed.setVisibility(GONE);
                    fab_feed_close.setVisibility(GONE);

                    // A new animation is loaded for the sheet, since the first one is the main
                    // button's.
                    Animation anim_slide_down_away_2 = AnimationUtils.loadAnimation(getHostingActivity(), resourceAnimSlideDownAway);
                    anim_slide_down_away_2.setInterpolator(new MaterialInterpolator());
                    anim_slide_down_away_2.setDuration(200);
                    anim_slide_down_away_2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bottom_sheet.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    bottom_sheet.startAnimation(anim_slide_down_away_2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The listener on this animation starts the second stage, so the main button must
            // animate even when the clear button is hidden.
            fab_feed.startAnimation(anim_slide_down_away);
        }
    }

    public void toggleSearchSheet() {
        // Flags flip as soon as showBottomSheet is called, so quick repeated toggles alternate
        // between showing and hiding even while an animation is running.
        showBottomSheet(!searchBottomSheetVisible, 1);
    }

    public void toggleFilteringSheet() {
        showBottomSheet(!filteringBottomSheetVisible, 2);
    }

    public void applySearchString(String searchString) {
        // Only fills the edit field; no request is sent until updateFeed runs.
        met_search.setText(searchString);
    }

    public void applyActiveFilters(ArrayList<CoreFilterObject> filters) {
        // The caller's list is kept by reference, not copied, so the clear() calls in this class
        // also empty that same list.
        currentlyCheckedFilters = filters;

        // This fragment manager is used only when no pager adapter exists yet; an existing adapter
        // is just notified of the new filters.
        FragmentManager fragMan = getHostingActivity().getSupportFragmentManager();

        if (getHostingFragment() != null)
            fragMan = getHostingFragment().getChildFragmentManager();

        if (cffa != null) {
            cffa.notifyDataSetChanged();
        } else {
            cffa = new CoreFilteringFragmentAdapter(fragMan, this);
            vp_filtering.setAdapter(cffa);
        }
    }

    // GETTERS AND SETTERS

    public FeedObject getFeedObject() {
        return feedObject;
    }

    public void setFeedObject(FeedObject feedObject) {
        this.feedObject = feedObject;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    /**
     * Must be set before the first feed update; see initWithFeedObject.
     */
    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }

    public OnFeedItemClickListener getOnFeedItemClickListener() {
        return onFeedItemClickListener;
    }

    public void setOnFeedItemClickListener(OnFeedItemClickListener onFeedItemClickListener) {
        this.onFeedItemClickListener = onFeedItemClickListener;
    }

    public BaseFragment getHostingFragment() {
        return hostingFragment;
    }

    /**
     * Must be set before onFeedObjectUpdated runs for the filter pager to use this fragment's
     * child fragment manager.
     */
    public void setHostingFragment(BaseFragment hostingFragment) {
        this.hostingFragment = hostingFragment;
    }
}
