/*
 * Shows a CoreObject as a collapsing header with a title, subtitle and image, a list of details, a
 * row of counts, a row of interaction options and a pulsing card. The view is inflated in
 * onCreateView, and init binds the fields and applies theme colours and typefaces. loadCoreObject
 * then fills the header and pushes the selected details, counts and options through the add
 * methods, which rebuild their rows. The flags set by hideSubtitle, preventImageOverride and
 * includeDetailIds are read only inside loadCoreObject, so subclasses must set them before an
 * object is loaded. Each update received clears the three collections and runs loadCoreObject
 * again.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.felipecsl.asymmetricgridview.library.Utils;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.CoreObjectCount;
import gg.allabex.app.core.core.CoreObjectInteractionOption;
import gg.allabex.app.main.base.advancedfeed.button.count.CoreObjectCountView;
import gg.allabex.app.main.base.advancedfeed.button.interaction.CoreObjectInteractionView;
import gg.allabex.app.main.base.details.CoreObjectDetail;
import gg.allabex.app.main.base.details.DetailsAdapter;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.main.core.base.CoreObjectFragment;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

/**
 * Subclasses customise the screen by calling the protected setters and flag methods before
 * loadCoreObject runs, or by calling the add methods directly.
 */
public class AdvancedFeedFragment extends CoreObjectFragment {

    /**
     * These fields stay null until init runs ButterKnife.inject on rootView; every method below
     * that touches them depends on init having run first.
     */
    @InjectView(R.id.riv_main_img)
    protected WyaImageView riv_main_img;
    @InjectView(R.id.rl_header_container)
    protected RelativeLayout rl_header_container;
    @InjectView(R.id.tv_pretext)
    protected TextView tv_pretext;
    @InjectView(R.id.tv_title)
    protected TextView tv_title;
    @InjectView(R.id.tv_subtitle)
    protected TextView tv_subtitle;
    @InjectView(R.id.iv_subtitle_icon)
    protected ImageView iv_subtitle_icon;
    @InjectView(R.id.rl_subtitle_container)
    protected RelativeLayout rl_subtitle_container;
    /**
     * fov_main is the feed view that loadCoreObject fills; it is separate from the feedObjectView
     * field further down.
     */
    @InjectView(R.id.fov_main)
    FeedObjectView fov_main;
    @InjectView(R.id.sfl_pulsing_indicator)
    ShimmerLayout sfl_pulsing_indicator;
    @InjectView(R.id.tv_pulsing_title)
    TextView tv_pulsing_title;
    @InjectView(R.id.ll_pulsing_text)
    LinearLayout ll_pulsing_text;
    @InjectView(R.id.tv_pulsing_description)
    TextView tv_pulsing_description;
    @InjectView(R.id.cv_pulsing)
    CardView cv_pulsing;
    @InjectView(R.id.apb_advanced_feed)
    AppBarLayout apb_advanced_feed;
    @InjectView(R.id.ctl_advanced_feed)
    CollapsingToolbarLayout ctl_advanced_feed;
    @InjectView(R.id.cv_details)
    CardView cv_details;
    @InjectView(R.id.rv_details)
    RecyclerView rv_details;
    @InjectView(R.id.rl_counts_container)
    RelativeLayout rl_counts_container;
    @InjectView(R.id.ll_counts_container)
    LinearLayout ll_counts_container;
    @InjectView(R.id.rl_interaction_options_container)
    RelativeLayout rl_interaction_options_container;
    @InjectView(R.id.ll_interaction_options_container)
    LinearLayout ll_interaction_options_container;


    /**
     * Read only by loadCoreObject; while true, the subtitle views are left as they are instead of
     * being filled.
     */
    protected Boolean hideSubtitle = false;
    /**
     * While true, loadCoreObject leaves riv_main_img alone, so an image set earlier through
     * setMainImage is not replaced by the avatar.
     */
    protected Boolean preventImageOverride = false;
    /**
     * Detail ids to show, in the order they appear on screen; null means loadCoreObject adds no
     * details.
     */
    protected int[] detailIds;

    /**
     * Created lazily by the first addDetail call; it stays null when no detail has ever been
     * added.
     */
    protected DetailsAdapter detailsAdapter;

    /**
     * Insertion order decides placement: the first countInteractionsToShowBeforeCollapse options
     * sit in the row, and the rest go to the popup.
     */
    protected ArrayList<CoreObjectInteractionOption> interactionOptions = new ArrayList<>();
    protected ArrayList<CoreObjectCount> counts = new ArrayList<>();

    /**
     * Held only for getFeedObjectView and setFeedObjectView; nothing else in this class reads or
     * fills it.
     */
    FeedObjectView feedObjectView;

    /**
     * This is the number of children we are able to display before we collapse the rest into the
     * "more" option.
     */
    int countInteractionsToShowBeforeCollapse = 2;

    /**
     * Built once, by the first getInteractionOptionsPopup call, and reused after that.
     */
    PopupWindow pw_interaction_options;


    /**
     * Stores the inflated layout in rootView, because init injects the fields from that field
     * rather than from the view argument.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_advanced_feed, container, false);
        return rootView;
    }

    /**
     * The superclass runs first, then init binds and themes the views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Injection must come before _initThematic, which colours views that are null until they are
     * bound.
     */
    protected void init()
    {
        ButterKnife.inject(this, rootView);
        _initThematic();
        ctl_advanced_feed.setScrimVisibleHeightTrigger(0);
    }

    /**
     * Fills every section from one CoreObject. Details, counts and options are appended rather
     * than replaced, so a second call without clearing them, as onUpdatedCoreObjectReceived does,
     * would list them twice.
     */
    protected void loadCoreObject(CoreObject coreObject)
    {
        setTitle(CoreObjectModel.getDisplayName(coreObject, null));

        if(!hideSubtitle)
        {
            setSubtitle(
                    CoreObjectModel.getCoreObjectSubtitle(coreObject),
                    MyCommunityConfig.getString(R.string.core_config_core_user_subtitle_icon)
            );
        }

        if(!preventImageOverride) {
            setMainImage(CoreObjectModel.getAvatar(coreObject, null));
        }

        // The outer loop runs over the ids, so details appear in detailIds order: with ids {3, 1},
        // detail 3 is added before detail 1. An id that is listed twice is added twice.
        if(detailIds != null) {
            for (int id : detailIds) {
                for (CoreObjectDetail detail : CoreObjectModel.getCoreObjectDetailSet(coreObject).getDetails()) {
                    if(detail.getId() == id) {
                        addDetail(detail);
                    }
                }
            }
        }

        // Only counts whose "display" config string contains "advanced_feed" as a substring are
        // kept; for example, "feed,advanced_feed" passes and "feed" is skipped. The value is cast
        // to String.
        for (CoreObjectCount count : CoreObjectModel.getCoreObjectCounts(coreObject)) {
            if(!((String)count.getConfigValues().get("display")).contains("advanced_feed"))
            {
                continue;
            }
            // Passing false rebuilds the whole counts row after each add, so n counts cause n
            // rebuilds; the last rebuild holds them all.
            addCount(count, false);
        }

        // Interaction options are filtered by the same "advanced_feed" substring test on their
        // "display" value.
        for (CoreObjectInteractionOption option : CoreObjectModel.getCoreObjectInteractionOptions(coreObject)) {
            if(!((String)option.getConfigValues().get("display")).contains("advanced_feed"))
            {
                continue;
            }

            addInteractionOption(option, false);
        }

        FeedObject feedObject = CoreObjectModel.getCoreObjectToFeed(coreObject);
        // The cast requires the hosting activity to be a BaseActivity.
        fov_main.initWithFeedObject(feedObject, (BaseActivity) getActivity());

        if(PulseModel.isCoreObjectPulsing(coreObject))
        {
            sfl_pulsing_indicator.setVisibility(View.VISIBLE);
            sfl_pulsing_indicator.startShimmerAnimation();
            tv_pulsing_title.setText("Pulsing");
            String description = CoreObjectModel.getPulseData(coreObject).getDescription();
            // An empty description hides the description view and draws the title with alpha
            // argument 100; a non-empty one shows the description and uses 54 for the title. These
            // are the same two values that _initThematic uses.
            if(description.isEmpty())
            {
                tv_pulsing_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(
                        R.string.core_cosmetic_palette_color_on_accent
                ), 100));
                tv_pulsing_description.setVisibility(View.GONE);
            } else {
                tv_pulsing_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(
                        R.string.core_cosmetic_palette_color_on_accent
                ), 54));
                tv_pulsing_description.setVisibility(View.VISIBLE);
            }

            tv_pulsing_description.setText(description);
            cv_pulsing.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
            cv_pulsing.setVisibility(View.VISIBLE);
        } else {
            sfl_pulsing_indicator.setVisibility(View.GONE);
            sfl_pulsing_indicator.stopShimmerAnimation();
        }
    }

    /**
     * Calls the superclass before clearing, then rebuilds everything through loadCoreObject.
     */
    @Override
    protected void onUpdatedCoreObjectReceived(CoreObject coreObject, String newObjectHash)
    {
        super.onUpdatedCoreObjectReceived(coreObject, newObjectHash);
        // Details, counts and options are cleared first, so each update replaces what earlier
        // loads put in.
        interactionOptions.clear();
        counts.clear();
        // The adapter is null when no detail was ever added. Clearing its list in place and
        // notifying keeps the same adapter, so later addDetail calls append to the empty list.
        if(detailsAdapter != null)
        {
            detailsAdapter.getCoreObjectDetailArrayList().clear();
            detailsAdapter.notifyDataSetChanged();
        }
        loadCoreObject(coreObject);
    }

    /**
     * Colours come from community config strings: primary for the header and option backgrounds,
     * on-primary for the header text, on-accent for the pulsing text. The alpha arguments are 87
     * for the title and 54 for secondary text.
     */
    protected void _initThematic()
    {
        rl_header_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        rl_interaction_options_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(
                R.string.core_cosmetic_palette_color_on_primary
        ), 87));
        tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(
                R.string.core_cosmetic_palette_color_on_primary
        ), 54));
        tv_pretext.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(
                R.string.core_cosmetic_palette_color_on_primary
        ), 54));
        tv_pulsing_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(
                R.string.core_cosmetic_palette_color_on_accent
        ), 54));
        tv_pulsing_description.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(
                R.string.core_cosmetic_palette_color_on_accent
        ), 100));

        Typeface logoTypeface           = MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE);
        Typeface h1Typeface             = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        Typeface contentTypeface        = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        Typeface contentLightTypeface   = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT);

        tv_pretext.setTypeface(contentLightTypeface);
        tv_title.setTypeface(logoTypeface);
        tv_subtitle.setTypeface(h1Typeface);
        tv_pulsing_title.setTypeface(h1Typeface);
        tv_pulsing_description.setTypeface(contentTypeface);

        // Shrinks the title's text size so that it fits on a single line, in steps set by
        // precision 1.0f.
        AutofitHelper.create(tv_title).setPrecision(1.0f).setMaxLines(1);
    }

    /**
     * The pretext view is only made visible here; loadCoreObject never calls this method.
     */
    protected void setPretext(String subject)
    {
        tv_pretext.setVisibility(View.VISIBLE);
        tv_pretext.setText(subject);
    }

    protected void setTitle(String subject)
    {
        tv_title.setText(subject);
    }

    /**
     * A null or empty imageUrl hides the icon. Otherwise the image is loaded and the icon shown,
     * while the text container is always made visible.
     */
    protected void setSubtitle(String subject, String imageUrl)
    {
        rl_subtitle_container.setVisibility(View.VISIBLE);
        tv_subtitle.setVisibility(View.VISIBLE);
        tv_subtitle.setText(subject);

        if(imageUrl != null && !imageUrl.isEmpty())
        {
            MyImageParser.urlToImageView(imageUrl, iv_subtitle_icon);
            iv_subtitle_icon.setVisibility(View.VISIBLE);
        } else {
            iv_subtitle_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Only sets the flag and hides nothing already shown; it has to run before loadCoreObject to
     * take effect.
     */
    protected void hideSubtitle()
    {
        hideSubtitle = true;
    }

    /**
     * Loads the thumbnail form of imageUrl into the view but stores the full imageUrl as its click
     * target.
     */
    protected void setMainImage(String imageUrl)
    {
        riv_main_img.setVisibility(View.VISIBLE);
        MyImageParser.urlToImageView(
                MyImageUrlModifierModel.getThumbnailUrl(imageUrl),
                riv_main_img
        );

        riv_main_img.setOnClickImageUrl(imageUrl);
    }

    /**
     * Only sets the flag, so it has to run before loadCoreObject, typically after a custom
     * setMainImage call.
     */
    protected void preventImageOverride()
    {
        preventImageOverride = true;
    }

    /**
     * Stores the varargs array as given; calling with no arguments gives an empty array, so no
     * details are added.
     */
    protected void includeDetailIds(int... detailIds)
    {
        this.detailIds = detailIds;
    }

    /**
     * The first call shows the card, sets up the RecyclerView and creates the adapter with a
     * one-item list. Later calls append to the adapter's own list and notify it. The card is made
     * visible only on that first call.
     */
    public void addDetail(CoreObjectDetail detail)
    {
        if(detailsAdapter == null)
        {
            cv_details.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rv_details.setLayoutManager(mLayoutManager);
            rv_details.setHasFixedSize(true);
            detailsAdapter = new DetailsAdapter();
            ArrayList<CoreObjectDetail> arrayList = new ArrayList<>();
            arrayList.add(detail);
            detailsAdapter.setCoreObjectDetailArrayList(arrayList);
            rv_details.setAdapter(detailsAdapter);
        } else {
            ArrayList<CoreObjectDetail> details = detailsAdapter.getCoreObjectDetailArrayList();
            details.add(detail);
            detailsAdapter.setCoreObjectDetailArrayList(details);
            detailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With suppressRedraw true, the option is only queued; it appears when a later call with false
     * rebuilds the row.
     */
    protected void addInteractionOption(CoreObjectInteractionOption option, Boolean suppressRedraw)
    {
        interactionOptions.add(option);

        if(!suppressRedraw) {
            _redrawInteractionOptions();
        }
    }

    /**
     * Same queue-then-redraw rule as addInteractionOption, but applied to the counts row.
     */
    protected void addCount(CoreObjectCount count, Boolean suppressRedraw)
    {
        counts.add(count);

        if(!suppressRedraw) {
            _redrawCounts();
        }
    }

    /**
     * Hides the container, clears the row and rebuilds it. With a threshold of 2 and options A, B,
     * C, D, the row gets A, divider, B, divider, then a "more" button, and the loop stops: five
     * children. C and D appear only in the popup. With exactly two options there is no "more"
     * button.
     */
    private void _redrawInteractionOptions()
    {
        rl_interaction_options_container.setVisibility(View.GONE);
        ll_interaction_options_container.removeAllViews();
        int position = 0;

        for(CoreObjectInteractionOption option : interactionOptions)
        {
            // A divider goes before every item except the first, including before the "more"
            // button.
            if(ll_interaction_options_container.getChildCount() >= 1)
            {
                View dividers = new View(getActivity());
                dividers.setBackgroundColor(MyCommunityConfig.getColor(
                        R.string.core_cosmetic_palette_color_on_primary
                ));
                // The divider is 1dp wide, spans the full height and has 8dp margins above and
                // below.
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(Utils.dpToPx(getActivity(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
                dividerParams.setMargins(0, MyMiscUtil.dpToPx(getActivity(), 8), 0, MyMiscUtil.dpToPx(getActivity(), 8));

                ll_interaction_options_container.addView(dividers, dividerParams);
            }

            if(position == countInteractionsToShowBeforeCollapse)
            {
                final CoreObjectInteractionView coreObjectInteractionView =
                        new CoreObjectInteractionView(getActivity());
                coreObjectInteractionView.updateAsMoreButton(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup content is built again on every click from the current
                                // options.
                                getInteractionOptionsPopup().showAsDropDown(coreObjectInteractionView);
                            }
                        }
                );
                ll_interaction_options_container.addView(coreObjectInteractionView);
                break;
            }

            CoreObjectInteractionView coreObjectInteractionView = new CoreObjectInteractionView(getActivity());
            coreObjectInteractionView.updateParams(option, coreObject);
            ll_interaction_options_container.addView(coreObjectInteractionView);

            position++;
        }

        // The container hidden at the start is shown again only when its child count is above
        // zero.
        if(rl_interaction_options_container.getChildCount() > 0)
        {
            rl_interaction_options_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds a new vertical layout holding the options at positions at or beyond the
     * threshold. The PopupWindow itself is configured and given content only when the field is
     * null, that is, on the first call.
     */
    private PopupWindow getInteractionOptionsPopup()
    {
        LinearLayout ll_popup = new LinearLayout(getActivity());
        ll_popup.setOrientation(LinearLayout.VERTICAL);

        int position = 0;
        for(final CoreObjectInteractionOption interactionOption : interactionOptions)
        {
            if(position >= countInteractionsToShowBeforeCollapse)
            {
                final CoreObjectInteractionView coreObjectInteractionView =
                        new CoreObjectInteractionView(getActivity());
                coreObjectInteractionView.updateParams(interactionOption, coreObject);
                coreObjectInteractionView.modifyForPopup();
                ll_popup.addView(coreObjectInteractionView);
            }
            position++;
        }

        ll_popup.setBackgroundColor(MyCommunityConfig.getColor(
                R.string.core_cosmetic_palette_color_canvas
        ));

        if(pw_interaction_options == null)
        {
            pw_interaction_options = new PopupWindow();
            pw_interaction_options.setContentView(ll_popup);
            pw_interaction_options.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            pw_interaction_options.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            pw_interaction_options.setAnimationStyle(R.style.PopupAnimation);
            pw_interaction_options.setOutsideTouchable(true);
            pw_interaction_options.setFocusable(true);

            // From Lollipop on, the popup gets elevation 16, in pixels, and the spinner
            // background; earlier versions get the drop-down shadow drawable instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pw_interaction_options.setElevation(16);
                pw_interaction_options.setBackgroundDrawable(ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.spinner_drawable
                ));
            } else {
                pw_interaction_options.setBackgroundDrawable(ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.drop_down_shadow
                ));
            }

            pw_interaction_options.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        return pw_interaction_options;
    }

    /**
     * Rebuilds the counts row. Each count view gets width 0 and weight 100, so all counts share
     * the row width equally: three counts each take a third, minus the 1dp dividers.
     */
    private void _redrawCounts()
    {
        rl_counts_container.setVisibility(View.GONE);
        ll_counts_container.removeAllViews();

        for(CoreObjectCount count : counts)
        {
            CoreObjectCountView coreObjectCountView = new CoreObjectCountView(getActivity());
            coreObjectCountView.updateParams(count, getCoreObject());

            // Dividers go between counts only, never before the first one, and use a fixed colour
            // with no margins.
            if (ll_counts_container.getChildCount() >= 1)
            {
                View dividers = new View(getActivity());
                dividers.setBackgroundColor(Color.parseColor("#dde1e2"));
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(Utils.dpToPx(getActivity(), 1), LinearLayout.LayoutParams.MATCH_PARENT);

                ll_counts_container.addView(dividers, dividerParams);
            }

            LinearLayout.LayoutParams coreObjectCountViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            coreObjectCountViewParams.weight = 100;

            ll_counts_container.addView(coreObjectCountView, coreObjectCountViewParams);
        }

        // The row container is shown only when at least one count view was added.
        if(ll_counts_container.getChildCount() > 0)
        {
            rl_counts_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds both rows, counts first, then interaction options.
     */
    private void _redrawCountsAndInteractionOptions()
    {
        _redrawCounts();
        _redrawInteractionOptions();
    }

    /**
     * Returns the object passed to setFeedObjectView, or null if none was set; this is not
     * fov_main.
     */
    public FeedObjectView getFeedObjectView() {
        return feedObjectView;
    }

    public void setFeedObjectView(FeedObjectView feedObjectView) {
        this.feedObjectView = feedObjectView;
    }
}
