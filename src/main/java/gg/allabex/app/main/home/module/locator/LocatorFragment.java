/*
 * Shows a map of nearby core objects for the visible area, draws each as an avatar marker and
 * opens a sliding preview for a tapped marker. onCreateView inflates and binds the views, and init
 * styles the toolbar, filter strip, buttons and preview panel. start then requests location
 * permission and sets up the map through an async callback that installs its camera, click and
 * marker listeners. The two search buttons call getLocatorData, which sends the visible bounds and
 * active core-type filters, parses the reply and adds a marker whenever a marker bitmap is ready.
 * currentRequestId lets only the newest request change the map, and markerIdToCoreObjectId plus
 * currentLocatorData lead a tapped marker back to its object.
 */
package gg.allabex.app.main.home.module.locator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnykov.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import gg.allabex.app.R;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.details.DetailsAdapter;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.main.location.LocationModel;
import gg.allabex.app.main.location.MyLocation;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.LocatorModel;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyAnimationHelper;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyRequestPermissionsResultCallback;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.imageparser.MyImageParserCallback;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Relies on members it inherits, such as homeActivity, rootView and
 * setMyRequestPermissionsResultCallback, none of which are declared in this class.
 */
public class LocatorFragment extends ModuleFragment {
  /**
   * Injected views are null until ButterKnife.inject runs in onCreateView. Every init step and
   * listener below assumes they are set.
   */
  @InjectView(R.id.lmv_locator) LoadingMaskView lmv_locator;
  @InjectView(R.id.tb_locator) Toolbar tb_locator;
  @InjectView(R.id.rl_toolbar_locator) RelativeLayout rl_toolbar_locator;
  @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
  @InjectView(R.id.rl_search_and_filtering_container) RelativeLayout rl_search_and_filtering_container;
  @InjectView(R.id.rl_filtering_bottom_strip) RelativeLayout rl_filtering_bottom_strip;
  @InjectView(R.id.v_divider) View v_divider;
  @InjectView(R.id.cv_bottom_strip) CardView cv_bottom_strip;
  @InjectView(R.id.rl_user_filter) RelativeLayout rl_user_filter;
  @InjectView(R.id.iv_user_filter) ImageView iv_user_filter;
  @InjectView(R.id.rl_group_filter) RelativeLayout rl_group_filter;
  @InjectView(R.id.iv_group_filter) ImageView iv_group_filter;
  @InjectView(R.id.rl_event_filter) RelativeLayout rl_event_filter;
  @InjectView(R.id.iv_event_filter) ImageView iv_event_filter;
  @InjectView(R.id.tv_core_object_filter_title) TextView tv_core_object_filter_title;
  @InjectView(R.id.tv_pulsing_filter_title) TextView tv_pulsing_filter_title;

  @InjectView(R.id.mv_locator) MapView mv_locator;
  @InjectView(R.id.sp_locator) SlidingUpPanelLayout sp_locator;
  @InjectView(R.id.rl_core_object_preview_container) RelativeLayout rl_core_object_preview_container;
  @InjectView(R.id.ll_left) LinearLayout ll_left;
  @InjectView(R.id.rl_right) RelativeLayout rl_right;
  @InjectView(R.id.rv_details) RecyclerView rv_details;
  @InjectView(R.id.cv_right) CardView cv_right;
  @InjectView(R.id.rl_subtitle_container) RelativeLayout rl_subtitle_container;
  @InjectView(R.id.tv_subtitle) TextView tv_subtitle;
  @InjectView(R.id.tv_instructions) TextView tv_instructions;
  @InjectView(R.id.riv_core_object_avatar) RoundedImageView riv_core_object_avatar;
  @InjectView(R.id.tv_core_object_name) TextView tv_core_object_name;
  @InjectView(R.id.cv_filter_status) CardView cv_filter_status;
  @InjectView(R.id.ll_search_container) LinearLayout ll_search_container;
  @InjectView(R.id.cv_redo_search) CardView cv_redo_search;
  @InjectView(R.id.rl_redo_search) RelativeLayout rl_redo_search;
  @InjectView(R.id.tv_redo_search) TextView tv_redo_search;
  @InjectView(R.id.cv_redo_smart_search) CardView cv_redo_smart_search;
  @InjectView(R.id.rl_redo_smart_search) RelativeLayout rl_redo_smart_search;
  @InjectView(R.id.tv_redo_smart_search) TextView tv_redo_smart_search;
  @InjectView(R.id.rl_pulsing_filter) RelativeLayout rl_pulsing_filter;
  @InjectView(R.id.rl_not_pulsing_filter) RelativeLayout rl_not_pulsing_filter;
  @InjectView(R.id.iv_pulsing_filter) ImageView iv_pulsing_filter;
  @InjectView(R.id.iv_not_pulsing_filter) ImageView iv_not_pulsing_filter;
  @InjectView(R.id.tv_filter_status) TextView tv_filter_status;
  @InjectView(R.id.ll_left_inner_container) LinearLayout ll_left_inner_container;

  @InjectView(R.id.fab_filters) FloatingActionButton fab_filters;
  @InjectView(R.id.fab_current_location) FloatingActionButton fab_current_location;

  /**
   * Stays null until onMapReady stores it. attemptToZoomToCurrentLocation and loading check for
   * null; the map listeners run only after it is set.
   */
  GoogleMap locatorMap;
  /**
   * The one marker shown at full opacity. All other markers stay at the 0.5 alpha they are created
   * with.
   */
  Marker currentlySelectedMarker;
  /**
   * Kept so that loadCoreObjectPreview can remove the previous preview's listener before adding a
   * new one, leaving one attached at a time.
   */
  SlidingUpPanelLayout.PanelSlideListener previewPanelSlideListener;
  GoogleApiClient googleApiClient;
  /**
   * Holds "user", "event" and "group" in the order the rows were switched on. That order shapes
   * both the status text and the coreTypes string sent by getLocatorData. A key is added only when
   * absent, so the list has no duplicates.
   */
  protected ArrayList<String> activeCoreTypeFilters = new ArrayList<String>();
  /**
   * Holds "pulsing" and "not_pulsing" toggled by the pulsing rows. It feeds the status text and
   * the icon tints.
   */
  protected ArrayList<String> activePulsingFilters = new ArrayList<String>();
  /**
   * Remembers whether the user opened the filter strip. setSearchAndFilteringUIStatus(true) brings
   * the strip back only when this is true.
   */
  Boolean bottomFilteringStripStatus = false;
  /**
   * Raised once per getLocatorData call. Each callback compares it with its own captured copy, so
   * results of an older request are dropped.
   */
  protected int currentRequestId = 0;
  MyImageParser myImageParser = new MyImageParser();
  /**
   * Maps a marker's id string to the core id of the object it stands for. It is filled as markers
   * are added and cleared together with the map.
   */
  final Map<String, Integer> markerIdToCoreObjectId = new HashMap<String, Integer>();
  /**
   * Counts the markers placed for the current request. It is compared with the result size to tell
   * when the last bitmap has arrived.
   */
  int numPinsAdded = 0;

  /**
   * Saved in onCreateView so that the info window adapter built in onMapReady can inflate its
   * views.
   */
  LayoutInflater layoutInflater = null;
  /**
   * The last fully handled result. Marker taps search its objects, and a tap is ignored while it
   * is still null.
   */
  LocatorData currentLocatorData;

  public static LocatorFragment newInstance() {
    return new LocatorFragment();
  }

  /**
   * Applies the same toolbar setup as init. setToolbar gets the primary color and an empty title,
   * because the visible title is the custom tv_toolbar_title_text.
   */
  @Override
  public void onShowNotAfterOnCreate() {
    homeActivity.setToolbar(tb_locator, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
    tv_toolbar_title_text.setText("Locator");
    tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
    tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
  }

  /**
   * Runs from onCreateView right after injection. start comes last because its map callbacks use
   * the strip, buttons and panel that are set up first.
   */
  private void init() {
    // locatorMap is still null here, so this only hides the loading mask.
    loading(false);

    homeActivity.setToolbar(tb_locator, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
    tv_toolbar_title_text.setText("Locator");
    tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE));
    tv_toolbar_title_text.setTextSize(MySizeModel.getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));

    _initBottomFilteringStrip();
    _initButtons();
    _initCoreObjectPreviewPanel();
    start(new LocatorModule());
  }

  protected void _initBottomFilteringStrip() {
    // general
    rl_filtering_bottom_strip.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
    tv_filter_status.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));
    tv_filter_status.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));
    tv_filter_status.setTextSize(18f);
    // Works at once because both filter lists are field initializers and start out empty, which
    // yields "No filters".
    updateFilterStatusText();

    // core object filters
    tv_core_object_filter_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
    tv_core_object_filter_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD));
    tv_core_object_filter_title.setTextSize(14f);
    tv_core_object_filter_title.setText("Users, Groups, and Events");
    tv_core_object_filter_title.setAllCaps(true);

    // pulsing filters
    tv_pulsing_filter_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
    tv_pulsing_filter_title.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD));
    tv_pulsing_filter_title.setTextSize(14f);
    tv_pulsing_filter_title.setText("Pulsing or Not Pulsing");
    tv_pulsing_filter_title.setAllCaps(true);

    // icons
    MyImageParser.urlToImageView(MyCommunityConfig.getString(R.string.core_cosmetic_core_user_icon), iv_user_filter);
    MyImageParser.urlToImageView(MyCommunityConfig.getString(R.string.core_cosmetic_core_group_icon), iv_group_filter);
    MyImageParser.urlToImageView(MyCommunityConfig.getString(R.string.core_cosmetic_core_event_icon), iv_event_filter);
    MyImageParser.urlToImageView(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_icon), iv_pulsing_filter);
    MyImageParser.urlToImageView(MyCommunityConfig.getString(R.string.core_cosmetic_pulse_not_icon), iv_not_pulsing_filter);

    // ripple effects
    MyMiscUtil.applyRippleEffect(rl_user_filter);
    MyMiscUtil.applyRippleEffect(rl_event_filter);
    MyMiscUtil.applyRippleEffect(rl_group_filter);
    MyMiscUtil.applyRippleEffect(rl_pulsing_filter);
    MyMiscUtil.applyRippleEffect(rl_not_pulsing_filter);

    // One listener serves all three core-type rows. It maps the clicked row's id to a key and
    // falls back to "user" if no id matches.
    View.OnClickListener coreTypeFilterClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String coreTypeFilterKey = "user";
        int colorResourceKey;
        int color;
        Boolean newStatus;
        if (view.getId() == R.id.rl_user_filter) { coreTypeFilterKey = "user"; }
        if (view.getId() == R.id.rl_event_filter) { coreTypeFilterKey = "event"; }
        if (view.getId() == R.id.rl_group_filter) { coreTypeFilterKey = "group"; }

        // Toggles the key: it is removed when present and added when absent. newStatus ends up
        // true only when the key was added.
        newStatus = false;
        if (activeCoreTypeFilters.contains(coreTypeFilterKey)) {
          activeCoreTypeFilters.remove(coreTypeFilterKey);
        } else {
          activeCoreTypeFilters.add(coreTypeFilterKey);
          newStatus = true;
        }

        // An active filter icon takes the primary color, and an inactive one returns to the
        // on-canvas color.
        colorResourceKey = newStatus ?
            R.string.core_cosmetic_palette_color_primary :
            R.string.core_cosmetic_palette_color_on_canvas;

        color = MyCommunityConfig.getColor(colorResourceKey);
        ((ImageView)((RelativeLayout)view).getChildAt(0)).setColorFilter(new LightingColorFilter(color, color));
        // After a filter change the search controls reappear, so the user can rerun the search
        // with the new filters.
        setSearchAndFilteringUIStatus(true);
        updateFilterStatusText();
      }
    };

    rl_user_filter.setOnClickListener(coreTypeFilterClickListener);
    rl_event_filter.setOnClickListener(coreTypeFilterClickListener);
    rl_group_filter.setOnClickListener(coreTypeFilterClickListener);

    // Same toggle-and-tint pattern as above for the two pulsing rows. The key defaults to
    // "pulsing".
    View.OnClickListener pulsingFilterClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String pulsingFilterKey = "pulsing";
        int colorResourceKey;
        int color;
        Boolean newStatus;
        if (view.getId() == R.id.rl_pulsing_filter) { pulsingFilterKey = "pulsing"; }
        if (view.getId() == R.id.rl_not_pulsing_filter) { pulsingFilterKey = "not_pulsing"; }

        newStatus = false;
        if (activePulsingFilters.contains(pulsingFilterKey)) {
          activePulsingFilters.remove(pulsingFilterKey);
        } else {
          activePulsingFilters.add(pulsingFilterKey);
          newStatus = true;
        }

        colorResourceKey = newStatus ?
            R.string.core_cosmetic_palette_color_primary :
            R.string.core_cosmetic_palette_color_on_canvas;

        color = MyCommunityConfig.getColor(colorResourceKey);
        ((ImageView)((RelativeLayout)view).getChildAt(0)).setColorFilter(new LightingColorFilter(color, color));
        setSearchAndFilteringUIStatus(true);
        updateFilterStatusText();
      }
    };

    rl_pulsing_filter.setOnClickListener(pulsingFilterClickListener);
    rl_not_pulsing_filter.setOnClickListener(pulsingFilterClickListener);
  }

  /**
   * Rebuilds the status line from both filter lists. For example, pulsing ["pulsing"] with core
   * ["user","event"] gives "Only pulsing users and events", and core ["group"] alone gives "Only
   * groups".
   */
  protected void updateFilterStatusText() {
    String statusMessage;

    // No filter counts as "No filters" when no core type is chosen and the pulsing choice is none
    // or both, or when all three core types are chosen.
    if (((activePulsingFilters.isEmpty() || activePulsingFilters.size() == 2) && activeCoreTypeFilters.isEmpty()) || activeCoreTypeFilters.size() == 3) {
      tv_filter_status.setText("No filters");
      return;
    }

    // Exactly one pulsing key is active in this branch, so get(0) is that key, with its underscore
    // turned into a space for display.
    if (!activePulsingFilters.isEmpty() && activePulsingFilters.size() != 2) {
      String pulsingFilterText = activePulsingFilters.get(0).replace("not_pulsing", "not pulsing");

      if (activeCoreTypeFilters.isEmpty() || activeCoreTypeFilters.size() >= 3) {
        // With a single pulsing key and no core-type narrowing, the text is for example "Not
        // pulsing only".
        statusMessage = StringUtils.capitalize(pulsingFilterText) + " only";
        tv_filter_status.setText(statusMessage);
        return;
      }

      statusMessage = "Only " + pulsingFilterText + " ";
      statusMessage += StringUtils.join(activeCoreTypeFilters, " and ");
      // Pluralizes each key after joining, so "user and group" becomes "users and groups".
      statusMessage = statusMessage.replace("user", "users").replace("group", "groups").replace("event", "events");
      tv_filter_status.setText(statusMessage);
      return;
    } else if (!activeCoreTypeFilters.isEmpty() && activeCoreTypeFilters.size() < 3) {
      statusMessage = "Only " + StringUtils.join(activeCoreTypeFilters, " and ");
      statusMessage =statusMessage.replace("user", "users").replace("group", "groups").replace("event", "events");
      tv_filter_status.setText(statusMessage);
      return;
    } else if (activeCoreTypeFilters.size() == 3) {
      tv_filter_status.setText("No filters");
    }
  }

  protected void _initButtons() {
    cv_redo_search.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
    // Both search labels use the primary color with alpha 87 and the H1 typeface.
    tv_redo_search.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 87));
    Typeface h1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
    tv_redo_search.setTypeface(h1Typeface);
    tv_redo_smart_search.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 87));
    tv_redo_smart_search.setTypeface(h1Typeface);

    MyMiscUtil.applyRippleEffect(rl_redo_search);
    MyMiscUtil.applyRippleEffect(rl_redo_smart_search);

    tv_redo_search.setText("SEARCH HERE");
    tv_redo_smart_search.setText("SMART SEARCH HERE");

    // SEARCH HERE hides the search controls, clears the selection and collapses the preview, then
    // asks for every object in view (limit -1).
    rl_redo_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setSearchAndFilteringUIStatus(false);
        deselectAnyMarkers();
        sp_locator.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        getLocatorData(-1);
      }
    });

    // SMART SEARCH HERE does the same steps but passes 25 as the limit, so the closest-cores path
    // is used.
    rl_redo_smart_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setSearchAndFilteringUIStatus(false);
        deselectAnyMarkers();
        sp_locator.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        getLocatorData(25);
      }
    });

    // FABS
    MyMiscUtil.setFabColor(fab_current_location, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
    MyMiscUtil.setFabColor(fab_filters, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
    fab_current_location.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.ic_my_location_white_24dp, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas)));
    fab_filters.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.ic_filter_list_white_24dp, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary)));

    fab_current_location.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The permission check only warns with a toast. The zoom is attempted either way and
        // simply does nothing when no last location is known.
        int fineLocationPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
          MyLog.quickToast("Location permissions not enabled. Current location button may not work as expected.");
        }

        // -1 keeps the current zoom and only pans to the location.
        attemptToZoomToCurrentLocation(-1);
      }
    });

    fab_filters.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Decides from the strip's actual visibility, not the stored flag, and the setter then
        // stores the new choice.
        setBottomFilteringStripStatus(!(rl_filtering_bottom_strip.getVisibility() == View.VISIBLE));
      }
    });
  }

  /**
   * Pans to LocationModel's last known location and returns quietly if the map or the location is
   * missing. With a zoom level such as 14, it first jumps to the center and then animates the
   * zoom, so the zoom ends centered on the user. With -1 it only animates the pan.
   */
  protected void attemptToZoomToCurrentLocation(float desiredZoomLevel) {
    if (locatorMap == null) return;

    MyLocation location = LocationModel.getLastKnownLocation();
    if (location == null) return;

    CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
    locatorMap.animateCamera(center);

    if (desiredZoomLevel != -1) {
      CameraUpdate zoom = CameraUpdateFactory.zoomTo(desiredZoomLevel);
      locatorMap.moveCamera(center);
      locatorMap.animateCamera(zoom);
    }
  }

  /**
   * Stores the choice before animating, so later calls to setSearchAndFilteringUIStatus honour it.
   */
  protected void setBottomFilteringStripStatus(Boolean newStatus) {
    bottomFilteringStripStatus = newStatus;
    showOrHideViewWithAnimationAsNecessary(newStatus, rl_filtering_bottom_strip, R.anim.anim_slide_up_quick, R.anim.anim_slide_down_away_deep, View.GONE);
  }

  /**
   * The search container hides as GONE and the FAB as INVISIBLE. The strip is shown only when both
   * the stored choice and newStatus are true, so showing the search UI never opens a strip the
   * user had closed.
   */
  protected void setSearchAndFilteringUIStatus(Boolean newStatus) {
    showOrHideViewWithAnimationAsNecessary(newStatus, ll_search_container, R.anim.anim_slide_down, R.anim.anim_slide_up_away, View.GONE);
    showOrHideViewWithAnimationAsNecessary(newStatus, fab_current_location, R.anim.anim_slide_left, R.anim.anim_slide_right_away, View.INVISIBLE);
    showOrHideViewWithAnimationAsNecessary(bottomFilteringStripStatus && newStatus, rl_filtering_bottom_strip, R.anim.anim_slide_up_quick, R.anim.anim_slide_down_away_deep, View.GONE);
  }

  /**
   * Plays an animation only when the visibility actually changes. For example, hiding
   * fab_current_location while it is already INVISIBLE just sets INVISIBLE again with no
   * animation. Hidden views are also made non-clickable and shown ones clickable again.
   */
  protected void showOrHideViewWithAnimationAsNecessary(Boolean show, View v, int showAnimationResId, int hideAnimationResId, int visibilityWhenHidden) {
    Animation showAnimation;
    Animation hideAnimation;

    if (show) {
      v.setClickable(true);
      if (v.getVisibility() != View.VISIBLE) {
        showAnimation = new MyAnimationHelper(getActivity())
            .setAnimationResouce(showAnimationResId)
            .setAnimationInterpolator(new MaterialInterpolator())
            .getAnimation();

        v.setVisibility(View.VISIBLE);
        v.startAnimation(showAnimation);
      } else {
        v.setVisibility(View.VISIBLE);
      }
    } else {
      v.setClickable(false);
      if (v.getVisibility() != visibilityWhenHidden) {
        hideAnimation = new MyAnimationHelper(getActivity())
            .setAnimationResouce(hideAnimationResId)
            .setAnimationInterpolator(new MaterialInterpolator())
            .getAnimation();

        v.setVisibility(visibilityWhenHidden);
        v.startAnimation(hideAnimation);
      } else {
        v.setVisibility(visibilityWhenHidden);
      }
    }
  }

  protected void _initCoreObjectPreviewPanel() {
    // A covered fade color of 0 leaves the map undimmed behind an expanded preview.
    sp_locator.setCoveredFadeColor(0);
    ll_left.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
    rl_right.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
    cv_right.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
    cv_right.setPadding(0, 0, 0, 0);

    // The name uses on-primary at alpha 87, while the subtitle and instructions below use alpha
    // 54.
    tv_core_object_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 87));
    Typeface logoTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE);
    tv_core_object_name.setTypeface(logoTypeface);

    tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
    Typeface h1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
    tv_subtitle.setTypeface(h1Typeface);

    tv_instructions.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
    Typeface smallTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
    tv_instructions.setTypeface(smallTypeface);
    tv_instructions.setText("Tap here to view profile");

    MyMiscUtil.applyRippleEffect(ll_left_inner_container);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    rv_details.setLayoutManager(layoutManager);
    // Fixed size tells the RecyclerView that adapter changes don't resize it, which fits the list
    // being swapped for each preview.
    rv_details.setHasFixedSize(true);
  }

  protected void start(LocatorModule moduleReference) {
    // Requests fine location with code 8 when it is missing. The map setup below does not wait for
    // the answer.
    int fineLocationPermissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

    if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);

      // The callback acts only on code 8. It treats the permission as granted only when the first
      // result is granted, so empty results count as denied, and it posts that answer as a MyEvent
      // on the default EventBus.
      setMyRequestPermissionsResultCallback(new MyRequestPermissionsResultCallback() {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
          if (requestCode == 8) {
            Boolean permissionsGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            MyEvent permissionsUpdateEvent = new MyEvent(MyEvent.KEY_EVENT_COARSE_PERMISSION_UPDATE, permissionsGranted);
            EventBus.getDefault().post(permissionsUpdateEvent);
          }
        }
      });
    }

    // Builds the map only once. Later calls leave the existing map and its listeners alone.
    if (locatorMap == null) {
      mv_locator.getMapAsync(new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
          locatorMap = googleMap;
          // The built-in location button stays off because fab_current_location handles centering.
          locatorMap.getUiSettings().setMyLocationButtonEnabled(false);

          // setMyLocationEnabled throws SecurityException without location permission. Swallowing
          // it lets the rest of the setup run without the my-location layer.
          try {
            locatorMap.setMyLocationEnabled(true);
          } catch (SecurityException se) { }

          locatorMap.getUiSettings().setMapToolbarEnabled(false);
          locatorMap.getUiSettings().setMyLocationButtonEnabled(false);

          // Zoom level 14 is applied only if a last known location exists at this point.
          attemptToZoomToCurrentLocation(14);

          locatorMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
              // Brings the search controls back after the camera stops, but only while no preview
              // is open and no request is loading.
              if (sp_locator.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED && !lmv_locator.currentlyLoading) {
                setSearchAndFilteringUIStatus(true);
              }
            }
          });

          locatorMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
            }
          });

          locatorMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
              // A map tap closes an open preview and clears the selection, and does nothing while
              // the panel is already collapsed.
              if (sp_locator.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                sp_locator.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                deselectAnyMarkers();
              }
            }
          });

          // Gets the inflater saved in onCreateView; markers carry the title and snippet that
          // getLocatorData sets for pulsing objects.
          locatorMap.setInfoWindowAdapter(new PulsingInfoWindowAdapter(layoutInflater));
          locatorMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
              // Resolves the tapped marker to its core id and then looks for the object with that
              // id in the last handled result.
              int markerCoreId = markerIdToCoreObjectId.get(marker.getId());
              CoreObject markerCoreObject = null;
              if (currentLocatorData == null) return true;

              for (CoreObject co : currentLocatorData.getCoreObjects()) {
                if (co.getCoreId() == markerCoreId) {
                  markerCoreObject = co;
                  break;
                }
              }

              // Returning true consumes the tap, so a marker with no matching object does nothing.
              if (markerCoreObject == null) return true;
              selectMarkerUICode(marker);
              loadCoreObjectPreview(markerCoreObject);
              // Returning false lets the map keep its default marker behaviour, which moves the
              // camera to the marker and opens its info window.
              return false;
            }
          });
        }
      });
    }
  }

  /**
   * Dims the previous marker back to 0.5 and raises the new one to full opacity, so at most one
   * marker stands out.
   */
  protected void selectMarkerUICode(Marker marker) {
    if (currentlySelectedMarker != null) currentlySelectedMarker.setAlpha(0.5f);
    currentlySelectedMarker = marker;
    currentlySelectedMarker.setAlpha(1f);
  }

  /**
   * Does nothing when no marker is selected. Otherwise it dims the marker, closes its info window
   * and forgets it.
   */
  protected void deselectAnyMarkers() {
    if (currentlySelectedMarker == null) return;

    currentlySelectedMarker.setAlpha(0.5f);
    if (currentlySelectedMarker.isInfoWindowShown()) currentlySelectedMarker.hideInfoWindow();
    currentlySelectedMarker = null;
  }

  /**
   * Renders a marker icon off-screen. It inflates the marker layout without a parent, colors the
   * circle accent for pulsing objects and primary otherwise, loads the avatar thumbnail and hands
   * a bitmap to myGenericCallback. Each of the three load outcomes performs the same rendering, so
   * a change to one should be made in all three.
   */
  private void getMarkerBitmapForCoreObject(CoreObject coreObject, MyGenericCallback myGenericCallback) {
    RelativeLayout fl_marker_frame;
    RoundedImageView riv_avatar;
    RelativeLayout rl_circle_container;
    LayoutInflater li;
    li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    fl_marker_frame = (RelativeLayout) li.inflate(R.layout.misc_marker_core_object, null);
    riv_avatar = (RoundedImageView) fl_marker_frame.findViewById(R.id.riv_main_img);
    rl_circle_container = (RelativeLayout) fl_marker_frame.findViewById(R.id.rl_circle_container);

    int circleColor = MyCommunityConfig.getColor(
        PulseModel.isCoreObjectPulsing(coreObject) ?
            R.string.core_cosmetic_palette_color_accent :
            R.string.core_cosmetic_palette_color_primary
    );

    rl_circle_container.setBackground(MyMiscUtil.getCircleWithColor(circleColor));

    myImageParser.urlToImageCallback_legacy(
        MyImageUrlModifierModel.getThumbnailUrl(CoreObjectModel.getAvatar(coreObject, null)),
        new MyImageParserCallback() {
          @Override
          public void onImageLoadedLocally(int drawableIdentifier) {
            riv_avatar.setImageResource(drawableIdentifier);
            // A detached view has no size until it is measured and laid out. UNSPECIFIED lets the
            // frame take its natural size, and createBitmap rejects a width or height of zero.
            fl_marker_frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fl_marker_frame.layout(0, 0, fl_marker_frame.getMeasuredWidth(), fl_marker_frame.getMeasuredHeight());
            fl_marker_frame.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(fl_marker_frame.getMeasuredWidth(), fl_marker_frame.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable backgroundDrawable = fl_marker_frame.getBackground();

            if (backgroundDrawable != null)
              backgroundDrawable.draw(canvas);

            fl_marker_frame.draw(canvas);
            myGenericCallback.onCallback(bitmap);
          }

          @Override
          public void onImageLoadedRemotely(Bitmap bitmap) {
            riv_avatar.setImageBitmap(bitmap);
            fl_marker_frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fl_marker_frame.layout(0, 0, fl_marker_frame.getMeasuredWidth(), fl_marker_frame.getMeasuredHeight());
            fl_marker_frame.buildDrawingCache();

            Bitmap bitmap_final = Bitmap.createBitmap(fl_marker_frame.getMeasuredWidth(), fl_marker_frame.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap_final);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable backgroundDrawable = fl_marker_frame.getBackground();

            if (backgroundDrawable != null)
              backgroundDrawable.draw(canvas);

            fl_marker_frame.draw(canvas);
            myGenericCallback.onCallback(bitmap_final);
          }

          @Override
          public void onImageLoadingFailed(Drawable defaultDrawable) {
            riv_avatar.setImageDrawable(defaultDrawable);
            fl_marker_frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fl_marker_frame.layout(0, 0, fl_marker_frame.getMeasuredWidth(), fl_marker_frame.getMeasuredHeight());
            fl_marker_frame.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(fl_marker_frame.getMeasuredWidth(), fl_marker_frame.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable backgroundDrawable = fl_marker_frame.getBackground();

            if (backgroundDrawable != null)
              backgroundDrawable.draw(canvas);

            fl_marker_frame.draw(canvas);
            myGenericCallback.onCallback(bitmap);
          }
        });
  }

  /**
   * Hides the search UI and expands the panel, then fills the avatar, name, subtitle and details
   * for the object. It also rebinds the tap area, so a tap always opens the object shown last.
   */
  protected void loadCoreObjectPreview(final CoreObject coreObject) {
    setSearchAndFilteringUIStatus(false);
    sp_locator.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    // Removes the earlier preview's listener first; otherwise each preview would add another
    // listener to the panel.
    if (previewPanelSlideListener != null) sp_locator.removePanelSlideListener(previewPanelSlideListener);
    previewPanelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
      @Override
      public void onPanelSlide(View view, float v) {

      }

      @Override
      public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState oldState, SlidingUpPanelLayout.PanelState newState) {
        // Collapsing the panel, by drag or by code, clears the selection and restores the search
        // controls.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
          deselectAnyMarkers();
          setSearchAndFilteringUIStatus(true);
        }
      }
    };
    sp_locator.addPanelSlideListener(previewPanelSlideListener);

    // avatar
    ProfileSystem profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType());
    String avatar = ProfileModel.getAvatar(coreObject.getCoreProfile(), profileSystem);
    if (avatar != null)
      MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatar), riv_core_object_avatar);

    // title
    String displayName = ProfileModel.getDisplayName(coreObject.getCoreProfile(), profileSystem);
    if (displayName != null) {
      tv_core_object_name.setText(displayName);
      tv_core_object_name.setVisibility(View.VISIBLE);
    }

    // subtitle
    String subtitleText = CoreObjectModel.getCoreObjectSubtitle(coreObject);
    rl_subtitle_container.setVisibility(View.VISIBLE);
    tv_subtitle.setVisibility(View.VISIBLE);
    tv_subtitle.setText(subtitleText);

    // details
    DetailsAdapter detailsAdapter = new DetailsAdapter();
    detailsAdapter.setCoreObjectDetailArrayList(CoreObjectModel.getCoreObjectDetailSet(coreObject).getDetails());
    rv_details.setAdapter(detailsAdapter);

    // tap listener
    ll_left_inner_container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CoreObjectActivity.openForCoreObject(coreObject, getActivity());
      }
    });
  }

  /**
   * Loads objects inside the visible map bounds. A limit of -1 fetches all of them, and any other
   * value fetches the closest that many. Loading disables map scrolling until it ends.
   */
  protected void getLocatorData(int resultQueryLimit) {
    loading(true);

    // The captured id is compared in every later callback. If taps start requests 1 and 2 and the
    // reply to 1 arrives last, 1 != 2 and that reply is dropped without touching the map.
    currentRequestId += 1;
    final int requestIdForThisRequest = currentRequestId;

    HashMap<String, String> filters = new HashMap<String, String>();
    // Joins the active types with a trailing comma, so ["user","group"] becomes "user,group," and
    // an empty list becomes "".
    String coreTypeFilters = "";

    for (String activeFilter : activeCoreTypeFilters) {
      coreTypeFilters += activeFilter + ",";
    }

    filters.put("coreTypes", coreTypeFilters);

    // Read once when the request starts. The northeast and southwest corners are passed as
    // latitude and longitude pairs.
    LatLngBounds bounds = locatorMap.getProjection().getVisibleRegion().latLngBounds;

    // -1 resultQueryLimit == SEARCH HERE (get all visible)
    // any other resultQueryLimit == SMART SEARCH HERE (get the closest resultQueryLimit visible)
    if (resultQueryLimit == -1) {
      LocatorModel.getLocatorData(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, filters, new MyRequestCallback() {
        @Override
        public void onFailure(MyResponse myResponse, IOException e) {
          // A stale failure returns without calling loading(false), because the newer request
          // still owns the loading state.
          if (requestIdForThisRequest != currentRequestId) return;

          loading(false);
          MyLog.quickToast("Something went wrong retrieving locator data. Are you connected to the internet?");
        }

        @Override
        public void onSuccess(MyResponse myResponse, String returnData) {
          if (requestIdForThisRequest != currentRequestId) return;

          MyJSONParse.asyncParse(returnData, LocatorData.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object resultObject) {
              if (requestIdForThisRequest != currentRequestId) return;
              final LocatorData locatorData = (LocatorData) resultObject;

              // The map, the id lookup and the counter are cleared together, so no stale marker id
              // can map to an old object.
              locatorMap.clear();
              markerIdToCoreObjectId.clear();
              numPinsAdded = 0;

              // Taken before any bitmap is requested so that each bitmap callback can tell when it
              // is the last one.
              final int numPinsTotalCount = locatorData.getCoreObjects().size();
              String title;
              String subtext;

              for (final CoreObject co : locatorData.getCoreObjects()) {
                final MarkerOptions markerOptions;
                title = null;
                subtext = null;

                // Pulsing objects get the title "Pulsing" and their pulse description as snippet.
                // Others get neither.
                if (PulseModel.isCoreObjectPulsing(co)) {
                  title = "Pulsing";
                  subtext = CoreObjectModel.getPulseData(co).getDescription();
                }

                markerOptions = new MarkerOptions()
                    .title(title)
                    .snippet(subtext)
                    .alpha(0.5f)
                    .position(
                        new LatLng(
                            (double) CoreObjectModel.getCoreObjectEffectiveCoordinates(co).get("latitude"),
                            (double) CoreObjectModel.getCoreObjectEffectiveCoordinates(co).get("longitude")
                        )
                    );

                // Each object's bitmap callback adds one marker. The final markerOptions captured
                // per object keeps its position and text until the icon is ready.
                getMarkerBitmapForCoreObject(co, new MyGenericCallback() {
                  @Override
                  public void onCallback(Object result) {
                    if (requestIdForThisRequest != currentRequestId) return;
                    Bitmap bitmap = (Bitmap)result;
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                    Marker locatorMarker = locatorMap.addMarker(markerOptions);
                    markerIdToCoreObjectId.put(locatorMarker.getId(), co.getCoreId());
                    numPinsAdded += 1;

                    // The last arriving bitmap publishes the result and ends loading. With 3
                    // objects this happens on the third callback, and until then marker taps still
                    // search the previous result.
                    if (numPinsAdded >= numPinsTotalCount) {
                      if (locatorData.getCoreObjects().isEmpty()) {
                        MyLog.quickToast("No pins for this area");
                      }

                      currentLocatorData = locatorData;
                      loading(false);
                    }
                  }
                });
              }

              // edge case: no pins in this area, so nothing will be added
              if (numPinsTotalCount == 0) {
                if (locatorData.getCoreObjects().isEmpty()) {
                  MyLog.quickToast("No pins for this area");
                }

                currentLocatorData = locatorData;
                loading(false);
              }
            }

            @Override
            public void onParseFailed(Exception e) {
              loading(false);
              MyLog.quickToast("Something went wrong retrieving locator data.");
              MyLog.quickLog("Failed to parse return from getLocatorData() return: " + e.toString());
            }
          });
        }
      });

      return;
    }

    // Same flow as the plain search, except the limit is sent and the camera fits the markers.
    LocatorModel.getLocatorDataForClosestCores(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, filters, resultQueryLimit, new MyRequestCallback() {
      @Override
      public void onFailure(MyResponse myResponse, IOException e) {
        if (requestIdForThisRequest != currentRequestId) return;

        loading(false);
        MyLog.quickToast("Something went wrong retrieving locator data. Are you connected to the internet?");
      }

      @Override
      public void onSuccess(MyResponse myResponse, String returnData) {
        if (requestIdForThisRequest != currentRequestId) return;

        MyJSONParse.asyncParse(returnData, LocatorData.class, new MyAdvancedJSONParseCallback() {
          @Override
          public void onParseFinished(Object resultObject) {
            if (requestIdForThisRequest != currentRequestId) return;
            final LocatorData locatorData = (LocatorData) resultObject;
            // Collects the position of each marker as it is added, so the camera can be fitted to
            // them.
            final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            locatorMap.clear();
            markerIdToCoreObjectId.clear();
            numPinsAdded = 0;

            final int numPinsTotalCount = locatorData.getCoreObjects().size();
            String title;
            String subtext;

            for (final CoreObject co : locatorData.getCoreObjects()) {
              final MarkerOptions markerOptions;
              title = null;
              subtext = null;

              if (PulseModel.isCoreObjectPulsing(co)) {
                title = "Pulsing";
                subtext = CoreObjectModel.getPulseData(co).getDescription();
              }

              markerOptions = new MarkerOptions()
                  .title(title)
                  .snippet(subtext)
                  .alpha(0.5f)
                  .position(
                      new LatLng(
                          (double) CoreObjectModel.getCoreObjectEffectiveCoordinates(co).get("latitude"),
                          (double) CoreObjectModel.getCoreObjectEffectiveCoordinates(co).get("longitude")
                      )
                  );

              getMarkerBitmapForCoreObject(co, new MyGenericCallback() {
                @Override
                public void onCallback(Object result) {
                  if (requestIdForThisRequest != currentRequestId) return;
                  Bitmap bitmap = (Bitmap)result;
                  markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                  Marker locatorMarker = locatorMap.addMarker(markerOptions);
                  markerIdToCoreObjectId.put(locatorMarker.getId(), co.getCoreId());
                  numPinsAdded += 1;

                  boundsBuilder.include(locatorMarker.getPosition());

                  // Once half the markers are in (integer division), every further marker refits
                  // the camera with 0 padding. With 25 results that begins at the 12th marker, and
                  // with 1 result 1/2 is 0, so the first marker already refits.
                  if (numPinsAdded >= (numPinsTotalCount / 2)) {
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 0);
                    locatorMap.animateCamera(cu);
                  }
                }
              });
            }

            // Unlike the plain search, the result is published and loading ends as soon as the
            // bitmaps are requested, before the markers appear.
            if (locatorData.getCoreObjects().isEmpty()) {
              MyLog.quickToast("No pins for this area");
            }

            currentLocatorData = locatorData;
            loading(false);
          }

          @Override
          public void onParseFailed(Exception e) {
            loading(false);
            MyLog.quickToast("Something went wrong retrieving locator data.");
            MyLog.quickLog("Failed to parse return from getLocatorData() return: " + e.toString());
          }
        });
      }
    });
  }

  /**
   * Shows or hides the mask and switches map scrolling off while loading. Before the map exists,
   * only the mask changes.
   */
  protected void loading(Boolean status) {
    lmv_locator.loading(status);
    if (locatorMap != null) locatorMap.getUiSettings().setScrollGesturesEnabled(!status);
  }

  @Override
  public void onStart() {
    // Fragment onStart runs after onCreateView, where the client is built, so it is set by this
    // point.
    googleApiClient.connect();
    super.onStart();
  }

  @Override
  public void onStop() {
    // Disconnects on every stop, pairing each connect made in onStart.
    googleApiClient.disconnect();
    super.onStop();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Fills the inherited rootView, which is returned below and searched by the view injector.
    rootView = inflater.inflate(R.layout.fragment_locator, container, false);
    this.layoutInflater = inflater;
    // Injection must come before init, because init styles the injected views at once.
    ButterKnife.inject(this, rootView);
    init();

    // A location-services client whose connection callbacks are all empty. It is only connected
    // and disconnected with the fragment's start and stop.
    googleApiClient = new GoogleApiClient.Builder(getActivity())
      .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {

        }

        @Override
        public void onConnectionSuspended(int i) {

        }
      })
      .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        }
      })
      .addApi(LocationServices.API)
      .build();


    // The MapView needs its host's lifecycle calls; onResume, onPause, onDestroy and onLowMemory below
    // forward theirs too.
    mv_locator.onCreate(savedInstanceState);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The map resumes after the fragment and pauses before it, matching the order the fragment's
    // own calls run in.
    mv_locator.onResume();
  }

  @Override
  public void onPause() {
    mv_locator.onPause();
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The map is destroyed after the fragment's own onDestroy has run.
    mv_locator.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mv_locator.onLowMemory();
  }
}
