/*
 * Shows one core object as a collapsing header (title, subtitle, avatar, pretext), plus a pulse
 * card, a guide link, two detail lists, a row of counts and a row of interaction buttons whose
 * overflow goes into a popup. onCreateView inflates the layout into rootView, and onViewCreated
 * then calls init, which binds the views and applies theme colors and typefaces. Each update that
 * arrives through onUpdatedCoreObjectReceived runs loadCoreObject, which clears and rebuilds the
 * counts, the interaction options and the second detail list from the object. Counts and options
 * are first kept in two lists, and only a redraw turns them into views. Subclasses call
 * hideSubtitle or preventImageOverride beforehand to keep loadCoreObject from setting those parts.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.felipecsl.asymmetricgridview.library.Utils;

import gg.allabex.app.R;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.CoreObjectCount;
import gg.allabex.app.core.core.CoreObjectInteractionOption;
import gg.allabex.app.main.base.advancedfeed.button.count.CoreObjectCountView;
import gg.allabex.app.main.base.advancedfeed.button.interaction.CoreObjectInteractionView;
import gg.allabex.app.main.base.details.CoreObjectDetail;
import gg.allabex.app.main.base.details.DetailsAdapter;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.main.core.base.CoreObjectFragment;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

/**
 * rootView, coreObject and getCoreObject are not declared in this class; they come from the
 * CoreObjectFragment superclass chain.
 */
public class SimpleAdvancedFeedFragment extends CoreObjectFragment {

    @InjectView(R.id.ctl_advanced_feed)
    CollapsingToolbarLayout ctl_advanced_feed;

    @InjectView(R.id.rl_header_container)
    protected RelativeLayout rl_header_container;

    @InjectView(R.id.riv_main_img)
    protected WyaImageView riv_main_img;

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

    @InjectView(R.id.cv_details)
    CardView cv_details;

    @InjectView(R.id.rv_details)
    RecyclerView rv_details;

    @InjectView(R.id.rv_details_2)
    RecyclerView rv_details_2;

    /**
     * Both adapters stay null until the first addDetail or addDetail2 call creates them.
     * loadCoreObject uses the null check to skip resetting detailsAdapter2 on the first load.
     */
    protected DetailsAdapter detailsAdapter;
    protected DetailsAdapter detailsAdapter2;

    protected int [] detailIds;

    FeedObjectView feedObjectView;

    @InjectView(R.id.rl_guide_notice)
    RelativeLayout rl_guide_notice;

    @InjectView(R.id.rl_guide_ripple)
    RelativeLayout rl_guide_ripple;

    @InjectView(R.id.tv_guide_notice)
    TextView tv_guide_notice;

    @InjectView(R.id.iv_guide_notice)
    ImageView iv_guide_notice;

    @InjectView(R.id.iv_goto_guide)
    ImageView iv_goto_guide;

    /**
     * Set to true by hideSubtitle and preventImageOverride. loadCoreObject reads them on every
     * call, and nothing in this class sets them back to false, so once set they apply to all later
     * loads.
     */
    protected Boolean hideSubtitle = false;

    protected Boolean preventImageOverride = false;

    @InjectView(R.id.rl_counts_container)
    RelativeLayout rl_counts_container;
    @InjectView(R.id.ll_counts_container)
    LinearLayout ll_counts_container;

    @InjectView(R.id.rl_interaction_options_container)
    RelativeLayout rl_interaction_options_container;
    @InjectView(R.id.ll_interaction_options_container)
    LinearLayout ll_interaction_options_container;
    /**
     * Created by the first getInteractionOptionsPopup call and reused on every call after that.
     */
    PopupWindow pw_interaction_options;

    /**
     * Both lists keep insertion order, which the redraw methods follow when building views.
     * loadCoreObject clears both lists before refilling them.
     */
    protected ArrayList<CoreObjectInteractionOption> interactionOptions = new ArrayList<>();

    protected ArrayList<CoreObjectCount> counts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Keeping the view in rootView lets init bind fields against it.
        rootView = inflater.inflate(R.layout.fragment_simple_advanced_feed, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init binds against rootView, which onCreateView has already set by the time this runs.
        init();
    }

    // options past this many are moved into a "more" popup
    int countInteractionsToShowBeforeCollapse = 2;

    protected void init() {
        // Binding must happen first, because _initThematic and every setter use the bound fields,
        // and those fields are null until this call.
        ButterKnife.inject(this, rootView);

        _initThematic();

        // The collapsing toolbar shows its scrim only when its visible height drops below this
        // trigger, and a height can never fall below 0, so the header collapses without a scrim.
        ctl_advanced_feed.setScrimVisibleHeightTrigger(0);

    }


    /**
     * Repaints every part that depends on the object. Counts and options are emptied and redrawn
     * before they are refilled, so views left from a previous object disappear even when the new
     * object has none.
     */
    protected void loadCoreObject(final CoreObject coreObj) {

        setTitle(CoreObjectModel.getDisplayName(coreObj, null));
        // The subtitle and image are skipped when a subclass has set the matching flag, so that
        // subclass's own values are not overwritten.
        if (!hideSubtitle)
            setSubtitle(CoreObjectModel.getCoreObjectSubtitle(coreObj),
                MyCommunityConfig.getString(R.string.core_config_core_user_subtitle_icon));
        if (!preventImageOverride)
            setMainImage(CoreObjectModel.getAvatar(coreObj, null));

        counts.clear();
        interactionOptions.clear();
        _redrawCountsAndInteractionOptions();
        // Gives the second detail list a fresh empty list, so addDetail2 below appends to it
        // rather than to the previous object's details. On the first load the adapter does not
        // exist yet, and addDetail2 creates it.
        if (detailsAdapter2 != null) {
            detailsAdapter2.setCoreObjectDetailArrayList(new ArrayList<CoreObjectDetail>());
            detailsAdapter2.notifyDataSetChanged();
        }

        ArrayList<CoreObjectInteractionOption> coreObjectInteractionOptions =
                CoreObjectModel.getCoreObjectInteractionOptions(coreObj);
        for (CoreObjectDetail coreObjectDetail : CoreObjectModel.getCoreObjectDetailSet(coreObj).getDetails()) {
            addDetail2(coreObjectDetail);
        }
        for (CoreObjectCount coreObjectCount : CoreObjectModel.getCoreObjectCounts(coreObj)) {
            // Only counts whose display config contains advanced_feed are kept. Passing false
            // redraws after every add: three matching counts cause three redraws, and only the
            // last one has all three.
            if (!coreObjectCount.getConfigValues().get("display").contains("advanced_feed")) continue;
            addCount(coreObjectCount, false);
        }
        for (CoreObjectInteractionOption coreObjectInteractionOption : coreObjectInteractionOptions) {
            if (!coreObjectInteractionOption.getConfigValues().get("display").contains("advanced_feed")) continue;
            addInteractionOption(coreObjectInteractionOption, false);
        }

        // The guide row is shown only when the object has a guide feed; otherwise it is hidden
        // with GONE, so it takes no space.
        if (CoreObjectModel.getCoreObjectGuideFeed(coreObj) != null) {

            rl_guide_notice.setVisibility(View.VISIBLE);
            tv_guide_notice.setText("View the Guide");
            MyMiscUtil.applyRippleEffect(rl_guide_ripple);
            rl_guide_ripple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FragmentActivity activity = getActivity();
                    if (activity instanceof CoreObjectActivity) {
                        CoreObjectActivity coreObjectActivity = (CoreObjectActivity) activity;
                        ViewPager vp = coreObjectActivity.getViewPager();
                        ArrayList<CoreObjectFragment> coreObjectFragments =
                                coreObjectActivity.getCoreObjectFragments();
                        // find guide feed position
                        for (int position = 0; position < coreObjectFragments.size(); position++) {
                            CoreObjectFragment frag = coreObjectFragments.get(position);
                            if (frag instanceof SimpleFeedFragment) {
                                SimpleFeedFragment feedFragment = (SimpleFeedFragment) frag;
                                if (!feedFragment.type.equals("guide")) {
                                    continue;
                                }
                                vp.setCurrentItem(position);
                                break;
                            }
                        }
                    } else {
                        MyLog.quickLog("Could not open guide.");
                    }

                }
            });

        } else {
            rl_guide_notice.setVisibility(View.GONE);
        }

        // is pulsing
        if (PulseModel.isCoreObjectPulsing(coreObj)) {

            sfl_pulsing_indicator.setVisibility(View.VISIBLE);
            sfl_pulsing_indicator.startShimmerAnimation();
            tv_pulsing_title.setText("Pulsing");

            String description = CoreObjectModel.getPulseData(coreObj).getDescription();
            // With an empty description, the title is shown alone at alpha argument 100. When a
            // description is present, the title gets 54 and the description is shown under it.
            if (description.isEmpty()) {
                tv_pulsing_title.setTextColor(MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent), 100));
                tv_pulsing_description.setVisibility(View.GONE);
            } else {
                tv_pulsing_title.setTextColor(MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent), 54));
                tv_pulsing_description.setVisibility(View.VISIBLE);
            }
            tv_pulsing_description.setText(description);

            cv_pulsing.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
            cv_pulsing.setVisibility(View.VISIBLE);
        } else {
            sfl_pulsing_indicator.setVisibility(View.GONE);
            // The animation is stopped as well as hidden, so a pulsing object loaded earlier does
            // not leave it running.
            sfl_pulsing_indicator.stopShimmerAnimation();
        }

    }

    @Override
    protected void onUpdatedCoreObjectReceived(CoreObject coreObj, final String dataSourceName) {
        // The base class handles the update first. loadCoreObject then repaints everything it sets
        // from the new object.
        super.onUpdatedCoreObjectReceived(coreObj, dataSourceName);

        loadCoreObject(coreObj);
    }

    /**
     * Colors and typefaces are read from the community config and the theme once, when the views
     * are created, and are not read again for each object.
     */
    protected void _initThematic() {

        rl_header_container.setBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary)
        );
        rl_interaction_options_container.setBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary)
        );

        // (int) (0.87 * 100) evaluates to 87, and 0.54 * 100 gives 54, so getColorWithAlpha
        // receives 87 for the title and 54 for the subtitle and pretext.
        tv_title.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),
                        (int) (0.87 * 100)));
        tv_subtitle.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),
                        (int) (0.54 * 100)));
        tv_pretext.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),
                        (int) (0.54 * 100)));

        tv_pulsing_title.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent),
                        (int) (0.54 * 100)));

        tv_pulsing_description.setTextColor(
                MyMiscUtil.getColorWithAlpha(
                        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_accent),
                        (int) (1 * 100)));

        rl_guide_notice.setBackgroundColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        tv_guide_notice.setTextColor(
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_accent)
        );

        Typeface logoTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE);
        Typeface h1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        Typeface contentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        Typeface contentTypefaceLight = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT);

        tv_pretext.setTypeface(contentTypefaceLight);
        tv_title.setTypeface(logoTypeface);
        tv_subtitle.setTypeface(h1Typeface);
        tv_pulsing_title.setTypeface(h1Typeface);
        tv_pulsing_description.setTypeface(contentTypeface);
        tv_guide_notice.setTypeface(h1Typeface);

        // Shrinks the title's text size, in steps of precision 1, until it fits on a single line,
        // so long names are not wrapped.
        AutofitHelper.create(tv_title).setPrecision(1).setMaxLines(1);

        Drawable guide_icon = getResources().getDrawable(R.drawable.baseline_book_24);
        MyMiscUtil.getDrawableWithTint(
                guide_icon,
                CurrentCommunityModel.getConfigValueAsColor(
                        R.string.core_cosmetic_palette_color_on_accent));
        iv_guide_notice.setImageDrawable(guide_icon);

        Drawable forwards_icon = getResources().getDrawable(R.drawable.baseline_arrow_forward_24);
        MyMiscUtil.getDrawableWithTint(
                forwards_icon,
                CurrentCommunityModel.getConfigValueAsColor(
                        R.string.core_cosmetic_palette_color_on_accent));
        iv_goto_guide.setImageDrawable(forwards_icon);

    }

    /**
     * loadCoreObject never calls this, so the pretext appears only when a subclass sets it.
     */
    protected void setPretext(String pretext) {
        tv_pretext.setVisibility(View.VISIBLE);
        tv_pretext.setText(pretext);
    }

    protected void setTitle(String title) {
        // tv_title is null before binding and after reset, so a title set at either point is
        // dropped instead of throwing.
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    protected void setSubtitle(String subtitle, String iconUrl) {
        rl_subtitle_container.setVisibility(View.VISIBLE);

        tv_subtitle.setVisibility(View.VISIBLE);
        tv_subtitle.setText(subtitle);

        // The icon is loaded and shown only for a non-empty URL; a null or empty URL hides it with
        // GONE.
        if ((iconUrl != null) && (!iconUrl.isEmpty())) {
            MyImageParser.urlToImageView(iconUrl, iv_subtitle_icon);
            iv_subtitle_icon.setVisibility(View.VISIBLE);
        } else {
            iv_subtitle_icon.setVisibility(View.GONE);
        }

        // The container is hidden only when both parts are empty. For example, subtitle "" with a
        // null icon hides the container, while subtitle "" with an icon URL shows the icon alone.
        if (subtitle.isEmpty() && (iconUrl == null || iconUrl.isEmpty()))
            rl_subtitle_container.setVisibility(View.GONE);

    }

    /**
     * Has an effect only if it is called before loadCoreObject runs.
     */
    protected void hideSubtitle() {
        hideSubtitle = true;
    }

    protected void setMainImage(String imageUrl) {
        riv_main_img.setVisibility(View.VISIBLE);

        // The view loads the thumbnail form of the URL, while the full URL is kept as what a click
        // on the image opens.
        MyImageParser.urlToImageView(
                MyImageUrlModifierModel.getThumbnailUrl(imageUrl), riv_main_img);
        riv_main_img.setOnClickImageUrl(imageUrl);
    }

    protected void preventImageOverride() {
        preventImageOverride = true;
    }

    protected void includeDetailIds(int... ids) {
        // The varargs array is stored as it is, so a caller that passes its own array shares it
        // with this field.
        detailIds = ids;
    }

    /**
     * The first call makes the card visible, sets up the list and seeds the adapter with this
     * detail. setAdapter then draws that detail without a notify. Later calls append to the
     * adapter's own list and notify it.
     */
    public void addDetail(CoreObjectDetail coreObjectDetail) {

        if (detailsAdapter == null) {

            cv_details.setVisibility(View.VISIBLE);

            LinearLayoutManager ln = new LinearLayoutManager(getActivity());
            rv_details.setLayoutManager(ln);
            // Tells RecyclerView that changes to the adapter's contents do not change the list's
            // own size, so it can skip relayout on updates.
            rv_details.setHasFixedSize(true);

            detailsAdapter = new DetailsAdapter();
            ArrayList<CoreObjectDetail> arrCod = new ArrayList<>();
            arrCod.add(coreObjectDetail);
            detailsAdapter.setCoreObjectDetailArrayList(arrCod);

            rv_details.setAdapter(detailsAdapter);
        } else {
            ArrayList<CoreObjectDetail> arrCod = detailsAdapter.getCoreObjectDetailArrayList();
            arrCod.add(coreObjectDetail);
            detailsAdapter.setCoreObjectDetailArrayList(arrCod);
            detailsAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Works the same way as addDetail but for the second list, except that it does not change
     * cv_details' visibility.
     */
    public void addDetail2(CoreObjectDetail coreObjectDetail) {

        if (detailsAdapter2 == null) {

            LinearLayoutManager ln = new LinearLayoutManager(getActivity());
            rv_details_2.setLayoutManager(ln);
            rv_details_2.setHasFixedSize(true);

            detailsAdapter2 = new DetailsAdapter();
            ArrayList<CoreObjectDetail> arrCod = new ArrayList<>();
            arrCod.add(coreObjectDetail);
            detailsAdapter2.setCoreObjectDetailArrayList(arrCod);

            rv_details_2.setAdapter(detailsAdapter2);
        } else {
            ArrayList<CoreObjectDetail> arrCod = detailsAdapter2.getCoreObjectDetailArrayList();
            arrCod.add(coreObjectDetail);
            detailsAdapter2.setCoreObjectDetailArrayList(arrCod);
            detailsAdapter2.notifyDataSetChanged();
        }


    }

    /**
     * With skipRedraw true, the option is only added to the list and shows up at the next redraw.
     * With false, every option is redrawn at once.
     */
    protected void addInteractionOption(CoreObjectInteractionOption interactionOption, Boolean skipRedraw) {
        interactionOptions.add(interactionOption);
        if (!skipRedraw)
            _redrawInteractionOptions();
    }

    protected void addCount(CoreObjectCount count, Boolean skipRedraw) {
        counts.add(count);
        if (!skipRedraw)
            _redrawCounts();
    }

    /**
     * Rebuilds the row from interactionOptions. With the limit of 2 and four options, the row
     * becomes option, divider, option, divider, more button, and the loop then stops. With exactly
     * two options no more button appears, and with three the third one is replaced by the more
     * button.
     */
    private void _redrawInteractionOptions() {

        rl_interaction_options_container.setVisibility(View.GONE);
        ll_interaction_options_container.removeAllViews();

        int i = 0;
        for (CoreObjectInteractionOption interactionOption : interactionOptions) {

            // A divider goes before every view except the first. It is 1dp wide, spans the full
            // height, and has 8dp margins above and below.
            if (ll_interaction_options_container.getChildCount() >= 1) {
                View divider = new View(getActivity());
                divider.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Utils.dpToPx(getActivity(), 1),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, MyMiscUtil.dpToPx(getActivity(), 8), 0, MyMiscUtil.dpToPx(getActivity(), 8));
                ll_interaction_options_container.addView(divider, params);
            }

            // When the limit is reached, a single more button takes the place of all remaining
            // options. It opens the popup anchored under itself.
            if (i == countInteractionsToShowBeforeCollapse) {
                final CoreObjectInteractionView coreObjectInteractionView =
                        new CoreObjectInteractionView(getActivity());
                coreObjectInteractionView.updateAsMoreButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getInteractionOptionsPopup().showAsDropDown(coreObjectInteractionView);
                    }
                });
                ll_interaction_options_container.addView(coreObjectInteractionView);
                break;
            } else {
                CoreObjectInteractionView coreObjectInteractionView =
                        new CoreObjectInteractionView(getActivity());
                coreObjectInteractionView.updateParams(interactionOption, coreObject);
                ll_interaction_options_container.addView(coreObjectInteractionView);
                i++;
            }

        }

        if (rl_interaction_options_container.getChildCount() > 0)
            rl_interaction_options_container.setVisibility(View.VISIBLE);

    }

    /**
     * Builds a vertical layout holding every option from position
     * countInteractionsToShowBeforeCollapse onward, which are the ones the row left out. With the
     * limit of 2 and four options, i++ yields 0, 1, 2 and 3, so the third and fourth options are
     * added.
     */
    private PopupWindow getInteractionOptionsPopup() {
        LinearLayout l = new LinearLayout(getActivity());
        l.setOrientation(LinearLayout.VERTICAL);

        int i = 0;
        for (CoreObjectInteractionOption coreObjectInteractionOption : interactionOptions) {
            if (i++ >= countInteractionsToShowBeforeCollapse) {
                CoreObjectInteractionView coiv = new CoreObjectInteractionView(getActivity());
                coiv.updateParams(coreObjectInteractionOption, coreObject);
                coiv.modifyForPopup();
                l.addView(coiv);
            }
        }

        l.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        // The window is created and configured only on the first call, with that call's layout as
        // its content. Later calls return the same instance.
        if (pw_interaction_options == null) {
            pw_interaction_options = new PopupWindow();
            pw_interaction_options.setContentView(l);
            pw_interaction_options.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            pw_interaction_options.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pw_interaction_options.setAnimationStyle(R.style.PopupAnimation);
            // Because the window accepts outside touches and focus, a tap outside it or the back
            // key dismisses it.
            pw_interaction_options.setOutsideTouchable(true);
            pw_interaction_options.setFocusable(true);
            // setElevation exists only from API 21 onward, so older devices get a different
            // background drawable and no elevation.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                pw_interaction_options.setElevation(16);
                pw_interaction_options.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.spinner_drawable));
            } else {
                pw_interaction_options.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.drop_down_shadow));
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
     * Rebuilds the count row. Each count gets width 0 and weight 100, so three counts split the
     * free width into equal thirds, with a 1dp divider between each pair.
     */
    private void _redrawCounts() {

        rl_counts_container.setVisibility(View.GONE);
        ll_counts_container.removeAllViews();

        for (CoreObjectCount count : counts) {
            CoreObjectCountView coreObjectCountView =
                    new CoreObjectCountView(getActivity());
            coreObjectCountView.updateParams(count, getCoreObject());

            if (ll_counts_container.getChildCount() >= 1) {
                View divider = new View(getActivity());
                // Unlike the interaction dividers, this divider color is fixed and does not come
                // from the community palette.
                divider.setBackgroundColor(Color.parseColor("#dde1e2"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Utils.dpToPx(getActivity(), 1),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ll_counts_container.addView(divider, params);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 100;
            ll_counts_container.addView(coreObjectCountView, params);
        }

        if (rl_counts_container.getChildCount() > 0)
            rl_counts_container.setVisibility(View.VISIBLE);

    }

    /**
     * Redraws counts first and interaction options second. loadCoreObject calls this right after
     * clearing both lists.
     */
    private void _redrawCountsAndInteractionOptions() {

        _redrawCounts();
        _redrawInteractionOptions();

    }

    /**
     * This class only stores the view and hands it back; it never reads it for its own drawing.
     */
    public FeedObjectView getFeedObjectView() {
        return feedObjectView;
    }

    public void setFeedObjectView(FeedObjectView feedObjectView) {
        this.feedObjectView = feedObjectView;
    }



}
