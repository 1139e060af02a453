/*
 * Shows a floor plan in a tabbed pager and, when the plan defines filter categories, a filter
 * bottom sheet with its own tabbed pager. openWithParams fetches the plan through FloorPlanModel,
 * parses it, serialises it back to JSON and starts the activity with that string. onCreate parses
 * the string again into floorPlanObject, which init uses to build and colour the toolbar and main
 * pager before calling initFiltering. Filter state lives in currentlyCheckedFilters, and the menu
 * icon, the clear button's visibility and the main adapter refresh in _filter all follow from it.
 */
package gg.allabex.app.custom.floorplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.custom.floorplan.filtering.FloorPlanFilter;
import gg.allabex.app.custom.floorplan.filtering.FloorPlanFilterFragmentAdapter;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;

public class FloorPlanActivity extends BaseActivity {

    /**
     * Parsed from the intent extra in onCreate; it stays null if that parse fails.
     */
    private FloorPlanObject floorPlanObject;
    FloorPlanFragmentAdapter fpfa;
    FloorPlanFilterFragmentAdapter fpffa;
    ViewPager vp_filtering;
    ViewPager vp_main;
    /**
     * Set to true only in initFiltering, when filter categories exist. onCreateOptionsMenu adds
     * the Filter item only when this is true.
     */
    private Boolean filteringEnabled = false;
    /**
     * Read by currentlyFiltering and emptied by the clear button; _filter is called after each
     * such change.
     */
    public ArrayList<FloorPlanFilter> currentlyCheckedFilters = new ArrayList<>();
    /**
     * Mirrors the last value passed to showBottomSheet and changes when the animation starts, not
     * when it ends.
     */
    public Boolean filteringBottomSheetVisible = false;
    /**
     * The last backgrounds set by _changeColor on the action bar and on the main tab strip, kept
     * as the start layer of the next crossfade.
     */
    private Drawable oldBackground = null;
    private Drawable oldBackground2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_plan);

        // This key must match the one written in openWithParams.
        String floorPlanObjectString = getIntent().getExtras().getString("floorPlanObjectString");

        try {
            floorPlanObject = (FloorPlanObject) MyJSONParse.syncParse(floorPlanObjectString, FloorPlanObject.class);
        } catch (Exception e){
            // The failure is only logged, and init still runs afterwards.
            MyLog.quickLog("JSON Parse Error in FloorPlanActivity, onCreate(): " + e.toString());
        }

        init();
    }

    /**
     * Selects page 0 of the main pager, and does nothing before init has assigned vp_main.
     */
    public void slideToFloorPlanFragment(){
        if (vp_main != null){
            vp_main.setCurrentItem(0);
        }
    }

    protected void init(){
        /*****************
         * Toolbar
         ****************/

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_floor_plan);
        toolbar.setTitle("Floor Plan");
        toolbar.setPadding(0, _getStatusBarHeight(), 0, 0);
        setSupportActionBar(toolbar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*****************
         * ViewPager (Main)
         ****************/

        vp_main = (ViewPager) findViewById(R.id.vp_main);
        fpfa = new FloorPlanFragmentAdapter(getSupportFragmentManager(), floorPlanObject, FloorPlanActivity.this);
        PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts_main);

        vp_main.setAdapter(fpfa);
        psts.setViewPager(vp_main);

        // Colours are strings for Color.parseColor, such as "#RRGGBB" or "#AARRGGBB"; a form it
        // does not accept makes it throw IllegalArgumentException.
        String textColor = floorPlanObject.getTextColor();
        String bgColor = floorPlanObject.getBgColor();

        toolbar.setTitleTextColor(Color.parseColor(textColor));
        // oldBackground is still null here, so _changeColor applies the action bar and tab strip
        // backgrounds without a crossfade.
        _changeColor(Color.parseColor(bgColor));

        psts.setBackgroundColor(Color.parseColor(bgColor));
        psts.setTextColor(Color.parseColor(textColor));
        psts.setUnderlineColor(Color.parseColor(textColor));
        psts.setIndicatorColor(Color.parseColor(textColor));

        initFiltering();
    }

    protected void initFiltering(){
        /*****************
         * Filtering
         ****************/

        // Only set up filtering when there are filter categories
        if (floorPlanObject.getFilterCategories() != null && !floorPlanObject.getFilterCategories().isEmpty()) {
            // Enable Filtering
            filteringEnabled = true;

            // Call onCreateOptionsMenu() and invalidate
            invalidateOptionsMenu();

            // vp_filtering and fpffa are only assigned in this branch.
            vp_filtering = (ViewPager) findViewById(R.id.vp_filtering);
            PagerSlidingTabStrip psts_filtering = (PagerSlidingTabStrip) findViewById(R.id.psts_filtering);
            fpffa = new FloorPlanFilterFragmentAdapter(getSupportFragmentManager(), floorPlanObject, FloorPlanActivity.this);
            vp_filtering.setAdapter(fpffa);
            psts_filtering.setViewPager(vp_filtering);
        }


        // These views are looked up and wired whether or not filtering is enabled.
        Toolbar toolbar_filtering = (Toolbar) findViewById(R.id.toolbar_filtering);
        final FloatingActionButton fab_filter = (FloatingActionButton) findViewById(R.id.fab_filter);
        FloatingActionButton fab_filter_clear = (FloatingActionButton) findViewById(R.id.fab_filter_clear);
        final RelativeLayout rl_bottom_sheet = (RelativeLayout) findViewById(R.id.rl_filtering_bottom_sheet);

        // Setup FABs

        MyMiscUtil.setFabColor(fab_filter, CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_accent));
        MyMiscUtil.setFabColor(fab_filter_clear, CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_accent));

        // The filter button applies the current selection: it hides the sheet and then calls
        // _filter.
        fab_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _filteringClicked();
            }

        });

        fab_filter_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentlyCheckedFilters.clear();
                // Setting the same adapter again makes the pager drop and rebuild its pages, so
                // the filter pages are recreated after the list is cleared.
                vp_filtering.setAdapter(fpffa);
                _filteringClicked();
            }

        });

        // Setup Toolbar
        toolbar_filtering.setTitle("Filters");
    }

    /**
     * Animates the filter sheet in or out. On show, the mask fades in over 200 ms and is clickable
     * with no listener, so taps during the slide are swallowed. The sheet slides up, and only when
     * that ends do the FABs slide in and the mask get a listener that hides the sheet. On hide,
     * the mask listener is removed first and the mask fades out over 400 ms. The FABs slide down
     * over 200 ms, and then the sheet slides down over another 200 ms.
     */
    public void showBottomSheet(Boolean show){

        // Set Show Bottom Sheet
        filteringBottomSheetVisible = show;

        final RelativeLayout rl_bottom_sheet = (RelativeLayout) findViewById(R.id.rl_filtering_bottom_sheet);
        final FloatingActionButton fab_filter = (FloatingActionButton) findViewById(R.id.fab_filter);
        final FloatingActionButton fab_filter_clear = (FloatingActionButton) findViewById(R.id.fab_filter_clear);
        final View v_mask = findViewById(R.id.v_mask);

        // Computed once per call: the clear button shows only when at least one filter is checked,
        // so an empty list leaves it GONE on show and unanimated on hide.
        int fab_close_visible = View.GONE;
        if (currentlyFiltering()){
            fab_close_visible = View.VISIBLE;
        }

        if (show){

            // Configure and Start Animation for Mask
            Animation fadeIn = AnimationUtils.loadAnimation(FloorPlanActivity.this,R.anim.anim_fade_in);
            fadeIn.setInterpolator(new MaterialInterpolator());
            fadeIn.setDuration(200);

            // Set Mask OnClickListener (Null)
            v_mask.setOnClickListener(null);

            // Set Mask Visible
            v_mask.setVisibility(View.VISIBLE);
            v_mask.startAnimation(fadeIn);
            v_mask.setClickable(true);

            // Configure and Start Animation for Bottom Sheet
            Animation slideUp = AnimationUtils.loadAnimation(FloorPlanActivity.this, R.anim.anim_slide_up_in_deep);
            slideUp.setInterpolator(new MaterialInterpolator());

            // Set Animation Listener
            final int fab_close_visible_final = fab_close_visible;
            // The FAB animation waits for the sheet's slide-up to end, so the buttons appear over
            // a sheet that is already in place.
            slideUp.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Configure and Start Animation for FABs
                    Animation slideUpFab = AnimationUtils.loadAnimation(FloorPlanActivity.this, R.anim.anim_slide_up_in_deep);
                    slideUpFab.setInterpolator(new MaterialInterpolator());

                    // Set FABs Visible
                    fab_filter.setVisibility(View.VISIBLE);
                    fab_filter_clear.setVisibility(fab_close_visible_final);

                    // Start Animations
                    fab_filter.startAnimation(slideUpFab);
                    // One slideUpFab instance drives both buttons, so they move together.
                    if (fab_close_visible_final == View.VISIBLE) {
                        fab_filter_clear.startAnimation(slideUpFab);
                    }

                    // Set Mask OnClickListener
                    v_mask.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // When the Mask is Clicked, the Bottom Sheet Should Slide Away
                            showBottomSheet(false);

                        }

                    });

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            // Set Bottom Sheet Visible
            rl_bottom_sheet.setVisibility(View.VISIBLE);
            rl_bottom_sheet.startAnimation(slideUp);

        } else {

            // Set Mask OnClickListener Null
            v_mask.setOnClickListener(null);

            // Configure and Start Animation for Mask
            Animation fadeOut = AnimationUtils.loadAnimation(FloorPlanActivity.this, R.anim.anim_fade_out);
            fadeOut.setInterpolator(new MaterialInterpolator());
            // The 400 ms fade matches the 200 ms FAB slide plus the 200 ms sheet slide that follow
            // it.
            fadeOut.setDuration(400);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                // The mask is hidden only after the fade finishes, so the fade stays visible.
                @Override
                public void onAnimationEnd(Animation animation) {

                    // Set Mask Gone
                    v_mask.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });

            v_mask.startAnimation(fadeOut);

            // Configure and Start Animation for Bottom Sheet
            final Animation slideDown = AnimationUtils.loadAnimation(FloorPlanActivity.this, R.anim.anim_slide_down_away_deep);
            slideDown.setInterpolator(new MaterialInterpolator());
            slideDown.setDuration(200);
            // The clear button is animated only if it was visible, using the same slideDown as the
            // filter button.
            if (fab_close_visible == View.VISIBLE){
                fab_filter_clear.startAnimation(slideDown);
            }

            // This listener is attached before fab_filter starts slideDown. When the slide ends it
            // hides both FABs and then starts the sheet's own slide-down.
            slideDown.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Set FAB Gone
                    fab_filter.setVisibility(View.GONE);
                    fab_filter_clear.setVisibility(View.GONE);

                    // Configure and Start Animation for Bottom Sheet
                    Animation slideInSheet = AnimationUtils.loadAnimation(FloorPlanActivity.this, R.anim.anim_slide_down_away_deep);
                    slideInSheet.setInterpolator(new MaterialInterpolator());
                    slideInSheet.setDuration(200);

                    slideInSheet.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // The sheet stays VISIBLE until its slide ends, so it does not vanish
                            // before it moves.
                            rl_bottom_sheet.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                    });

                    rl_bottom_sheet.startAnimation(slideInSheet);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            fab_filter.startAnimation(slideDown);

        }

    }

    /**
     * Hides the sheet and applies currentlyCheckedFilters; both the filter button and the clear
     * button use it.
     */
    public void _filteringClicked(){
        showBottomSheet(false);
        _filter(currentlyCheckedFilters);
    }

    public void _filter(ArrayList<FloorPlanFilter> filters){

        // Rebuilds the options menu so the Filter icon switches between white and yellow with the
        // filter state.
        invalidateOptionsMenu();

        // Actually Filter the Lists

        fpfa.updateItems();
        // Makes the main pager redraw after updateItems has recomputed the adapter's items.
        fpfa.notifyDataSetChanged();

    }

    /**
     * Looks up the platform dimension named status_bar_height. getIdentifier returns 0 when no
     * such resource exists, so the method then returns 0 and the toolbar gets no extra padding.
     */
    public int _getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public Boolean currentlyFiltering(){
        // A null list and an empty list both count as not filtering.
        return !(currentlyCheckedFilters == null || currentlyCheckedFilters.isEmpty());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds one item titled "Filter" at index 0, only when filtering is enabled. The menu is
        // rebuilt after each invalidateOptionsMenu call from initFiltering and _filter.
        if (filteringEnabled) {
            menu.add("Filter");

            if (!currentlyFiltering()){
                menu.getItem(0).setIcon(R.drawable.ic_filter_list_white_24dp);
            } else {
                menu.getItem(0).setIcon(R.drawable.ic_filter_list_yellow_24dp);
            }

            MenuItem mi_filter = menu.getItem(0);
            // Shows the item as an action when there is room, with its text where space allows.
            mi_filter.setShowAsAction((MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT));

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                finish();

                return true;
        }

        // The item is added without an id, so it is matched by its title; this string must stay
        // equal to the one passed to menu.add.
        if (item.getTitle().toString().equals("Filter")) {

            _filteringMenuItemClicked();

        }

        // The Filter branch falls through to the superclass call instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    private void _filteringMenuItemClicked() {

        showBottomSheet(true);

    }

    /**
     * Builds two separate LayerDrawables of the new colour over transparency, one for the action
     * bar and one for the tab strip, because a Drawable instance serves one view at a time. On the
     * first call they are set directly. On later calls each one crossfades from the previous
     * drawable over 200 ms.
     */
    private void _changeColor(int newColor){
        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        Drawable colorDrawable2 = new ColorDrawable(newColor);
        Drawable bottomDrawable2 = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable ld2 = new LayerDrawable(new Drawable[]{colorDrawable2, bottomDrawable2});

        PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts_main);

        if (oldBackground == null) {

            getSupportActionBar().setBackgroundDrawable(ld);
            psts.setBackgroundDrawable(ld2);

        } else {

            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
            TransitionDrawable td2 = new TransitionDrawable(new Drawable[]{oldBackground2, ld2});
            getSupportActionBar().setBackgroundDrawable(td);
            psts.setBackgroundDrawable(td2);
            td.startTransition(200);
            td2.startTransition(200);


        }

        // The new layers become the start point of the next transition.
        oldBackground = ld;
        oldBackground2 = ld2;
    }

    /**
     * Fetches the floor plan by id, parses the response and starts the activity with the plan
     * serialised back to JSON. FLAG_ACTIVITY_NEW_TASK allows context to be a non-Activity context,
     * which otherwise cannot start an activity. A request failure only shows a toast.
     */
    public static void openWithParams(String floorPlanId, final Context context){

        FloorPlanModel.retrieveFloorPlan(floorPlanId, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                MyLog.quickToast("Failed to load floor plan.");
            }

            @Override
            public void onSuccess(MyResponse response, String responseString) {
                MyJSONParse.asyncParse(responseString, FloorPlanObject.class, new MyJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object object) {

                        FloorPlanObject floorPlanObject = (FloorPlanObject) object;

                        Intent intent = new Intent(context, FloorPlanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("floorPlanObjectString", MyJSONWrite.writeAsString(floorPlanObject));

                        context.startActivity(intent);

                    }
                });
            }
        });

    }

}
