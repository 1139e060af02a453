/*
 * A RelativeLayout that shows the feeds of one feed container object as pages, with a tab strip, a
 * spinner, a retry card and a floating action menu around them. The constructors inflate and style
 * the layout. initWithFeedContainerObject or updateFeedContainerObject then stores the object, and
 * onFeedContainerObjectUpdated builds the adapter, title, view mode, indicator, spinner items and
 * buttons from it. Each page selection and each update rebuilds the floating buttons from the
 * "button_config" JSON of the container and of the current feed. The object and hosting activity
 * must be set before an update runs, because the rebuild reads both.
 */
package gg.allabex.app.main.base.feed.feedcontainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.feedcontainer.MySpinner.MySpinnerItem;
import gg.allabex.app.main.base.feed.feedcontainer.MySpinner.MySpinnerView;
import gg.allabex.app.main.base.feed.feedcontainer.MySpinner.OnMySpinnerItemSelectedListener;
import gg.allabex.app.main.base.feed.object.FeedContainerObject;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.external.NonSwipeableViewPager;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyGlideImageParserCallback;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.LoadingMaskView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every constructor calls init, so the injected child views exist as soon as the view is built;
 * feed data arrives only later through initWithFeedContainerObject or updateFeedContainerObject.
 */
public class FeedContainerObjectView extends RelativeLayout
{
    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.tb_feed_container)
    Toolbar tb_feed_container;

    @InjectView(R.id.rl_toolbar_feed_container)
    RelativeLayout rl_toolbar_feed_container;

    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;



    @InjectView(R.id.rl_psts_feed_container)
    RelativeLayout rl_psts_feed_container;

    @InjectView(R.id.psts_feed_container)
    PagerSlidingTabStrip psts_feed_container;

    @InjectView(R.id.v_line_toolbar_feed_container_bottom)
    View v_line_toolbar_feed_container_bottom;



    @InjectView(R.id.vp_feed_container)
    NonSwipeableViewPager vp_feed_container;

    @InjectView(R.id.lmv_feed_container)
    LoadingMaskView lmv_feed_container;

    @InjectView(R.id.ll_fab_container)
    LinearLayout ll_fab_container;

    /**
     * One spinner item per feed, in feed order, so a spinner position is also a pager index.
     */
    @InjectView(R.id.msv_feed_container)
    MySpinnerView msv_speed_container;

    /**
     * Visible only in the "s" view mode and hidden in "vp" mode, the reverse of the tab strip.
     */
    @InjectView(R.id.cv_ns_feed_container)
    CardView cv_ns_feed_container;


    //LOADING FAILED BUTTON
    @InjectView(R.id.cv_loading_failed_button)
    CardView cv_loading_failed_button;

    @InjectView(R.id.rl_loading_failed_button)
    RelativeLayout rl_loading_failed_button;

    @InjectView(R.id.tv_loading_failed_button)
    TextView tv_loading_failed_button;

    @InjectView(R.id.tv_loading_failed_description_button)
    TextView tv_loading_failed_description_button;


    //FAB
    @InjectView(R.id.fam_feed_container)
    FloatingActionsMenu fam_feed_container;

    /**
     * Inflation must come before ButterKnife.inject, because injection looks up the view ids among
     * the children that inflate has just attached to this layout.
     */
    protected void init()
    {
        inflate(getContext(), R.layout.misc_feed_container_view, this);
        ButterKnife.inject(this);

        //CONFIG viewPager
        vp_feed_container.setOffscreenPageLimit(5);
        // Fades pages by their distance from the centre: alpha is 1 minus the absolute position,
        // so a page at -0.5 has alpha 0.5 and pages at -1, 1 or beyond are fully transparent.
        vp_feed_container.setPageTransformer(false, new ViewPager.PageTransformer()
        {
            @Override
            public void transformPage(View view, float position)
            {
                if (position <= -1.0F || position >= 1.0F)
                {
                    view.setAlpha(0.0F);
                }
                else
                {
                    if(position == 0.0F)
                    {
                        view.setAlpha(1.0F);
                    }
                    else
                    {
                        view.setAlpha(1.0F - Math.abs(position));
                    }
                }
            }
        });

        // Only page selection does work here, keeping the floating buttons in step with the
        // visible feed.
        vp_feed_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                notifyCurrentFeedObjectChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }
        });


        //CONFIG pagerSlidingTabStrip
        psts_feed_container.setUnderlineColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        psts_feed_container.setIndicatorColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));

        //CONFIG toolbar
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));


        //CONFIG spinner
        msv_speed_container.setOnMySpinnerItemSelectedListener(new OnMySpinnerItemSelectedListener()
        {
            @Override
            public void onMySpinnerItemSelected(MySpinnerItem myspinnerItem, int position)
            {
                // Passing false jumps without a scroll animation; if the page changes,
                // onPageSelected then rebuilds the floating buttons for the new feed.
                vp_feed_container.setCurrentItem(position, false);
                // The selected feed is reset and refreshed on every selection, even when that page
                // was already showing; this reads the adapter, which exists only after the first
                // update.
                feedObjectAdapter.getFeedObjectViews().get(position).resetAndRefresh();

            }
        });


        //CONFIG loading failed button
        tv_loading_failed_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_loading_failed_description_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

        cv_loading_failed_button.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        tv_loading_failed_button.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // The description uses the same on-primary palette colour as the title, passed through
        // getColorWithAlpha with 54.
        tv_loading_failed_description_button.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
        MyMiscUtil.applyRippleEffect(rl_loading_failed_button);

        tv_loading_failed_button.setText("Request Failed");
        tv_loading_failed_description_button.setText("Tap here to refresh and try again.");
    }

    /**
     * The toolbar must still be attached; once it is removed, getParent returns null and a second
     * call fails on the cast result.
     */
    public void removeToolbar()
    {
        ((ViewGroup) tb_feed_container.getParent()).removeView(tb_feed_container);
    }

    /**
     * The list comes from the adapter, which is null until the first update, so calling this
     * earlier throws a NullPointerException.
     */
    public ArrayList<FeedObjectView> getFeedObjectViews()
    {
        return feedObjectAdapter.getFeedObjectViews();
    }

    /**
     * The activity is stored before the update because the indicator step calls
     * hostingActivity.getSupportActionBar.
     */
    public void initWithFeedContainerObject(FeedContainerObject feedContainerObject, BaseActivity hostingActivity)
    {
        cv_loading_failed_button.setVisibility(GONE);

        setFeedContainerObject(feedContainerObject);
        setHostingActivity(hostingActivity);
        updateFeedContainerObject(feedContainerObject);
    }

    /**
     * The pager is hidden while the mask shows loading and shown again when loading ends.
     */
    public void loading(Boolean loading)
    {
        lmv_feed_container.loading(loading);
        if (loading)
        {
            vp_feed_container.setVisibility(GONE);
        }
        else
        {
            vp_feed_container.setVisibility(VISIBLE);
        }
    }

    /**
     * Turns off the mask and shows the retry card; a tap hides the card, turns loading back on and
     * calls the callback with null. The pager's visibility is not changed here.
     */
    public void activateLoadingFailedButton(final MyGenericCallback myGenericCallback)
    {
        cv_loading_failed_button.setVisibility(VISIBLE);

        lmv_feed_container.loading(false);

        cv_loading_failed_button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cv_loading_failed_button.setVisibility(GONE);
                loading(true);
                myGenericCallback.onCallback(null);
            }
        });
    }

    /**
     * Replaces the stored object and rebuilds the whole view from it; hostingActivity must already
     * be set.
     */
    public void updateFeedContainerObject(FeedContainerObject feedContainerObject)
    {
        setFeedContainerObject(feedContainerObject);
        onFeedContainerObjectUpdated();
    }

    /**
     * Replaced on every update; it holds the per-feed views that the spinner and
     * getFeedObjectViews reach by index.
     */
    public FeedObjectAdapter feedObjectAdapter;

    protected void onFeedContainerObjectUpdated()
    {
        // Both branches do the same thing: every update creates a fresh adapter from the current
        // feeds and rebinds the tab strip to the pager.
        if (feedObjectAdapter == null)
        {
            feedObjectAdapter = new FeedObjectAdapter(feedContainerObject.getFeedContainerFeeds(), hostingActivity, hostingFragment);
            vp_feed_container.setAdapter(feedObjectAdapter);
            psts_feed_container.setViewPager(vp_feed_container);
        }
        else
        {
            feedObjectAdapter = new FeedObjectAdapter(feedContainerObject.getFeedContainerFeeds(), hostingActivity, hostingFragment);
            vp_feed_container.setAdapter(feedObjectAdapter);
            psts_feed_container.setViewPager(vp_feed_container);
        }

        //TITLE
        String title = (String) feedContainerObject.getFeedContainerConfigValues().get("title");
        // A missing title is handled like an empty one.
        if(title == null)
        {
            title = "";
        }
        // With no title, the text is hidden and centring is removed from the tab strip; with a
        // title, the strip is centred. removeRule exists only from API 17, so older devices keep
        // the rules from the layout file unchanged.
        if(title.isEmpty())
        {
            tv_toolbar_title_text.setVisibility(GONE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) psts_feed_container.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                psts_feed_container.setLayoutParams(layoutParams);
            }
        }
        else
        {
            tv_toolbar_title_text.setVisibility(View.VISIBLE);
            tv_toolbar_title_text.setText(title);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) psts_feed_container.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                psts_feed_container.setLayoutParams(layoutParams);
            }
        }


        //VIEWTYPE
        String viewType = (String) feedContainerObject.getFeedContainerConfigValues().get("viewType");
        // viewType must be present, since toLowerCase on null throws. "s" shows the card and locks
        // swiping, and "vp" shows the tabs and allows swiping; any other value leaves the previous
        // visibility and swipe state in place.
        if(viewType.toLowerCase().equals("s"))
        {
            cv_ns_feed_container.setVisibility(VISIBLE);
            psts_feed_container.setVisibility(GONE);

            vp_feed_container.setSwipeable(false);
        }
        else if(viewType.toLowerCase().equals("vp"))
        {
            cv_ns_feed_container.setVisibility(GONE);
            psts_feed_container.setVisibility(VISIBLE);

            vp_feed_container.setSwipeable(true);
        }

        //INDICATOR (if enabled)
        if(viewType.toLowerCase().equals("vp"))
        {
            // This key must be present in "vp" mode. "default" resolves by feed count: 3 feeds
            // give "true" and 1 feed gives "false". Any other string goes to Boolean.parseBoolean,
            // which returns true only for "true" in any letter case.
            String vp_indicator_visible = (String) feedContainerObject.getFeedContainerConfigValues().get("vp_indicator_visible");
            if(vp_indicator_visible.equals("default"))
            {
                if(feedContainerObject.getFeedContainerFeeds().size() > 1)
                {
                    vp_indicator_visible = "true";
                }
                else
                {
                    vp_indicator_visible = "false";
                }
            }

            Boolean indicatorToShow = Boolean.parseBoolean(vp_indicator_visible);

            // The toolbar subtitle is set to "-" and compared with the activity's action bar
            // subtitle. When they match, the indicator target becomes the tab strip; otherwise the
            // whole toolbar is shown or hidden.
            View indicatorContainer = tb_feed_container;
            tb_feed_container.setSubtitle("-");
            if(hostingActivity.getSupportActionBar() != null && hostingActivity.getSupportActionBar().getSubtitle() != null && hostingActivity.getSupportActionBar().getSubtitle().equals(tb_feed_container.getSubtitle()))
            {
                indicatorContainer = psts_feed_container;
            }

            if(indicatorToShow)
            {
                indicatorContainer.setVisibility(VISIBLE);
            }
            else
            {
                indicatorContainer.setVisibility(GONE);
            }
        }



        //SPINNER CHECK
        ArrayList<MySpinnerItem> mySpinnerItems = new ArrayList<MySpinnerItem>();
        // For each feed, the "s_" keys override the plain title and subtitle when they are
        // non-empty, and colours fall back to the canvas palette. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, such as "red1".
        for(FeedObject feedObject : feedContainerObject.getFeedContainerFeeds())
        {
            String title2 = (String) feedObject.getConfigValues().get("s_title");
            if(title2 == null || title2.isEmpty())
            {
                title2 = (String) feedObject.getConfigValues().get("title");
            }

            String subtitle2 = (String) feedObject.getConfigValues().get("s_subtitle");
            if(subtitle2 == null || subtitle2.isEmpty())
            {
                subtitle2 = (String) feedObject.getConfigValues().get("subtitle");
            }

            // The icon has no fallback and may stay null.
            String icon2 = (String) feedObject.getConfigValues().get("s_icon");

            String bgColor2 = (String) feedObject.getConfigValues().get("s_bg_color");
            String textColor2 = (String) feedObject.getConfigValues().get("s_text_color");
            if(bgColor2 == null || bgColor2.isEmpty())
            {
                bgColor2 = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_canvas);
            }
            if(textColor2 == null || textColor2.isEmpty())
            {
                textColor2 = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
            }


            MySpinnerItem mySpinnerItem = new MySpinnerItem();
            mySpinnerItem.setText(title2);
            mySpinnerItem.setSubtext(subtitle2);
            mySpinnerItem.setIcon(icon2);
            mySpinnerItem.setBgColor(Color.parseColor(bgColor2));
            mySpinnerItem.setTextColor(Color.parseColor(textColor2));
            mySpinnerItem.setTextColorString(textColor2);
            mySpinnerItems.add(mySpinnerItem);
        }

        // Items are pushed on every update, even when the spinner is then hidden for a single
        // feed.
        msv_speed_container.update(mySpinnerItems);


        //SHOW SPINNER ONLY IF MULTIPLE FEEDS
        if(feedContainerObject.getFeedContainerFeeds().size() > 1)
        {
            msv_speed_container.setVisibility(VISIBLE);
        }
        else
        {
            msv_speed_container.setVisibility(GONE);
        }


        // Runs after the new adapter is set, so the buttons match the page that getCurrentItem
        // reports.
        notifyCurrentFeedObjectChanged();
    }

    public FeedContainerObjectView(Context context)
    {
        super(context);
        init();
    }

    public FeedContainerObjectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public FeedContainerObjectView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Tracks the buttons this view added, so the next rebuild can remove exactly those from the
     * menu.
     */
    protected  ArrayList<FloatingActionButton> currentFabs = new ArrayList<>();
    public void notifyCurrentFeedObjectChanged()
    {
        // Walks backwards while removing from the same list, so no element is skipped as the
        // indices shift.
        for(int i = currentFabs.size() - 1; i >= 0; i--)
        {
            FloatingActionButton floatingActionButton = currentFabs.get(i);
            fam_feed_container.removeButton(floatingActionButton);
            currentFabs.remove(floatingActionButton);
        }

        // The menu stays hidden unless at least one button entry is reached; null configs or empty
        // arrays leave it hidden.
        fam_feed_container.setVisibility(GONE);

        ArrayList<String> buttonConfigs = new ArrayList<>();
        // Container buttons are added before feed buttons. The current pager index selects the
        // feed, so an empty feed list throws IndexOutOfBoundsException here.
        buttonConfigs.add((String) feedContainerObject.getFeedContainerConfigValues().get("button_config"));
        buttonConfigs.add((String) feedContainerObject.getFeedContainerFeeds().get(vp_feed_container.getCurrentItem()).getConfigValues().get("button_config"));

        for(String buttonConfig : buttonConfigs)
        {
            if (buttonConfig == null)
            {
                continue;
            }
            try
            {
                // Each entry needs icon, color, title and link, and getString throws JSONException
                // when one is missing. The catch is per config, so buttons added before the bad
                // entry remain, the rest of that array is skipped, and the next config is still
                // read.
                JSONArray buttons = new JSONArray(buttonConfig);
                for(int i = 0; i < buttons.length(); i++)
                {
                    // The menu is made visible at the start of each entry, before its fields are
                    // read, so it shows even if the first entry then fails.
                    fam_feed_container.setVisibility(VISIBLE);

                    JSONObject button = buttons.getJSONObject(i);
                    String icon = button.getString("icon");
                    String color = button.getString("color");
                    String title = button.getString("title");
                    final String link = button.getString("link");

                    // An invalid colour falls back to the primary palette colour instead of
                    // letting parseColor throw.
                    if (!MyMiscUtil.isValidColor(color))
                    {
                        color = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary);
                    }

                    addFabButton(icon, title, Color.parseColor(color),
                            new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    MyLinkHelper.goToLink(link);
                                }
                            });
                }
            }
            catch (JSONException e)
            {
                MyLog.quickLog("Exception parsing FeedContainerObject.button_config: " + e.toString());
            }
        }
    }

    /**
     * The button is added at once without an icon; the bitmap is set whenever the image loader
     * delivers it. Registering it in currentFabs lets notifyCurrentFeedObjectChanged remove it
     * later.
     */
    public void addFabButton(String icon, String title, int color, final OnClickListener onClickListener)
    {
        final FloatingActionButton floatingActionButton = new FloatingActionButton(getContext());
        MyMiscUtil.setFabColor(floatingActionButton, color);
        floatingActionButton.setOnClickListener(onClickListener);
        floatingActionButton.setTitle(title);
        MyImageParser.urlToImageCallback2(icon, new MyGlideImageParserCallback()
        {
            @Override
            public void onResourceReady(Bitmap bitmap)
            {
                floatingActionButton.setIconDrawable(new BitmapDrawable(getResources(), bitmap));
            }
        });

        currentFabs.add(floatingActionButton);
        fam_feed_container.addButton(floatingActionButton);
    }

    /**
     * Returns the same toolbar that removeToolbar detaches and that the indicator step may toggle.
     */
    public Toolbar getToolbar()
    {
        return tb_feed_container;
    }

    /**
     * Shared state read by onFeedContainerObjectUpdated and notifyCurrentFeedObjectChanged; it is
     * null until one of the setters or update methods runs.
     */
    FeedContainerObject feedContainerObject;

    public FeedContainerObject getFeedContainerObject()
    {
        return feedContainerObject;
    }

    public void setFeedContainerObject(FeedContainerObject feedContainerObject)
    {
        this.feedContainerObject = feedContainerObject;
    }

    /**
     * Passed to each new adapter and used for the action bar subtitle check, so it must be set
     * before any update.
     */
    BaseActivity hostingActivity;

    public BaseActivity getHostingActivity()
    {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity)
    {
        this.hostingActivity = hostingActivity;
    }

    /**
     * Used only when creating the adapter; it must be set before an update for the adapter to
     * receive it, otherwise null is passed.
     */
    BaseFragment hostingFragment;

    public BaseFragment getHostingFragment()
    {
        return hostingFragment;
    }

    public void setHostingFragment(BaseFragment hostingFragment)
    {
        this.hostingFragment = hostingFragment;
    }
}
