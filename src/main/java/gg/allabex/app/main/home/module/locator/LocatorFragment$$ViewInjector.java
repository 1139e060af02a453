/*
 * Binds the locator screen's views to a LocatorFragment's fields and later releases them. inject
 * looks up each id in the given source through the ButterKnife finder, checks the view against the
 * field's declared type and stores it on the target. reset sets every one of those fields back to
 * null. LocatorFragment calls inject from onCreateView before its init styles the views, so every
 * field below must be set by then. The two methods cover the same 44 fields, so a field added to
 * or removed from one has to change in the other as well.
 */
package gg.allabex.app.main.home.module.locator;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnykov.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

/**
 * The bound T extends LocatorFragment lets inject and reset write the fragment's package-private
 * view fields directly. That works only because this class sits in the same package as the
 * fragment.
 */
public class LocatorFragment$$ViewInjector<T extends LocatorFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for the ids; LocatorFragment passes its freshly inflated root
   * view. target is the fragment whose fields are filled.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, because each found view is stored on the
    // target right after it is found.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that failure message. Because of this, the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.tb_locator, "field 'tb_locator'");
    // castView checks that the found view fits the field's type, for example Toolbar here, and
    // names the field if it does not.
    target.tb_locator = finder.castView(view, R.id.tb_locator, "field 'tb_locator'");
    // The map view found here only draws once LocatorFragment forwards its lifecycle calls to it.
    view = finder.findRequiredView(source, R.id.mv_locator, "field 'mv_locator'");
    target.mv_locator = finder.castView(view, R.id.mv_locator, "field 'mv_locator'");
    // The loading mask; the fragment reads its currentlyLoading flag to decide whether finished
    // camera moves may bring back the search controls.
    view = finder.findRequiredView(source, R.id.lmv_locator, "field 'lmv_locator'");
    target.lmv_locator = finder.castView(view, R.id.lmv_locator, "field 'lmv_locator'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_locator, "field 'rl_toolbar_locator'");
    target.rl_toolbar_locator = finder.castView(view, R.id.rl_toolbar_locator, "field 'rl_toolbar_locator'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    // Container and bottom strip of the filter panel; the strip is the view that fab_filters
    // toggles and that slides in and out.
    view = finder.findRequiredView(source, R.id.rl_search_and_filtering_container, "field 'rl_search_and_filtering_container'");
    target.rl_search_and_filtering_container = finder.castView(view, R.id.rl_search_and_filtering_container, "field 'rl_search_and_filtering_container'");
    view = finder.findRequiredView(source, R.id.rl_filtering_bottom_strip, "field 'rl_filtering_bottom_strip'");
    target.rl_filtering_bottom_strip = finder.castView(view, R.id.rl_filtering_bottom_strip, "field 'rl_filtering_bottom_strip'");
    // The divider is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    target.v_divider = view;
    view = finder.findRequiredView(source, R.id.cv_bottom_strip, "field 'cv_bottom_strip'");
    target.cv_bottom_strip = finder.castView(view, R.id.cv_bottom_strip, "field 'cv_bottom_strip'");
    // The three core-type filter rows and their icons. The fragment's click listener tints a row's
    // first child as its icon, so each row must keep its ImageView as child 0 in the layout.
    view = finder.findRequiredView(source, R.id.rl_user_filter, "field 'rl_user_filter'");
    target.rl_user_filter = finder.castView(view, R.id.rl_user_filter, "field 'rl_user_filter'");
    view = finder.findRequiredView(source, R.id.iv_user_filter, "field 'iv_user_filter'");
    target.iv_user_filter = finder.castView(view, R.id.iv_user_filter, "field 'iv_user_filter'");
    view = finder.findRequiredView(source, R.id.rl_group_filter, "field 'rl_group_filter'");
    target.rl_group_filter = finder.castView(view, R.id.rl_group_filter, "field 'rl_group_filter'");
    view = finder.findRequiredView(source, R.id.iv_group_filter, "field 'iv_group_filter'");
    target.iv_group_filter = finder.castView(view, R.id.iv_group_filter, "field 'iv_group_filter'");
    view = finder.findRequiredView(source, R.id.rl_event_filter, "field 'rl_event_filter'");
    target.rl_event_filter = finder.castView(view, R.id.rl_event_filter, "field 'rl_event_filter'");
    view = finder.findRequiredView(source, R.id.iv_event_filter, "field 'iv_event_filter'");
    target.iv_event_filter = finder.castView(view, R.id.iv_event_filter, "field 'iv_event_filter'");
    // Section titles inside the filter strip, styled and given their text by the fragment.
    view = finder.findRequiredView(source, R.id.tv_core_object_filter_title, "field 'tv_core_object_filter_title'");
    target.tv_core_object_filter_title = finder.castView(view, R.id.tv_core_object_filter_title, "field 'tv_core_object_filter_title'");
    view = finder.findRequiredView(source, R.id.tv_pulsing_filter_title, "field 'tv_pulsing_filter_title'");
    target.tv_pulsing_filter_title = finder.castView(view, R.id.tv_pulsing_filter_title, "field 'tv_pulsing_filter_title'");
    // The sliding panel whose collapsed or expanded state decides whether the search controls or a
    // marker's preview are shown.
    view = finder.findRequiredView(source, R.id.sp_locator, "field 'sp_locator'");
    target.sp_locator = finder.castView(view, R.id.sp_locator, "field 'sp_locator'");
    // Preview panel parts, filled by the fragment's loadCoreObjectPreview for the tapped marker.
    view = finder.findRequiredView(source, R.id.rl_core_object_preview_container, "field 'rl_core_object_preview_container'");
    target.rl_core_object_preview_container = finder.castView(view, R.id.rl_core_object_preview_container, "field 'rl_core_object_preview_container'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
    // The details list; the fragment gives it a linear layout manager and a new adapter for each
    // preview.
    view = finder.findRequiredView(source, R.id.rv_details, "field 'rv_details'");
    target.rv_details = finder.castView(view, R.id.rv_details, "field 'rv_details'");
    view = finder.findRequiredView(source, R.id.cv_right, "field 'cv_right'");
    target.cv_right = finder.castView(view, R.id.cv_right, "field 'cv_right'");
    view = finder.findRequiredView(source, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    target.rl_subtitle_container = finder.castView(view, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_instructions, "field 'tv_instructions'");
    target.tv_instructions = finder.castView(view, R.id.tv_instructions, "field 'tv_instructions'");
    view = finder.findRequiredView(source, R.id.riv_core_object_avatar, "field 'riv_core_object_avatar'");
    target.riv_core_object_avatar = finder.castView(view, R.id.riv_core_object_avatar, "field 'riv_core_object_avatar'");
    view = finder.findRequiredView(source, R.id.tv_core_object_name, "field 'tv_core_object_name'");
    target.tv_core_object_name = finder.castView(view, R.id.tv_core_object_name, "field 'tv_core_object_name'");
    // The filter status card and the search container holding the two search buttons, which hide
    // together while a preview is open or data is loading.
    view = finder.findRequiredView(source, R.id.cv_filter_status, "field 'cv_filter_status'");
    target.cv_filter_status = finder.castView(view, R.id.cv_filter_status, "field 'cv_filter_status'");
    view = finder.findRequiredView(source, R.id.ll_search_container, "field 'll_search_container'");
    target.ll_search_container = finder.castView(view, R.id.ll_search_container, "field 'll_search_container'");
    view = finder.findRequiredView(source, R.id.cv_redo_search, "field 'cv_redo_search'");
    target.cv_redo_search = finder.castView(view, R.id.cv_redo_search, "field 'cv_redo_search'");
    view = finder.findRequiredView(source, R.id.rl_redo_search, "field 'rl_redo_search'");
    target.rl_redo_search = finder.castView(view, R.id.rl_redo_search, "field 'rl_redo_search'");
    view = finder.findRequiredView(source, R.id.tv_redo_search, "field 'tv_redo_search'");
    target.tv_redo_search = finder.castView(view, R.id.tv_redo_search, "field 'tv_redo_search'");
    view = finder.findRequiredView(source, R.id.cv_redo_smart_search, "field 'cv_redo_smart_search'");
    target.cv_redo_smart_search = finder.castView(view, R.id.cv_redo_smart_search, "field 'cv_redo_smart_search'");
    view = finder.findRequiredView(source, R.id.rl_redo_smart_search, "field 'rl_redo_smart_search'");
    target.rl_redo_smart_search = finder.castView(view, R.id.rl_redo_smart_search, "field 'rl_redo_smart_search'");
    view = finder.findRequiredView(source, R.id.tv_redo_smart_search, "field 'tv_redo_smart_search'");
    target.tv_redo_smart_search = finder.castView(view, R.id.tv_redo_smart_search, "field 'tv_redo_smart_search'");
    // Pulsing and not-pulsing rows with their icons; as with the core-type rows, each icon must be
    // the row's first child.
    view = finder.findRequiredView(source, R.id.rl_pulsing_filter, "field 'rl_pulsing_filter'");
    target.rl_pulsing_filter = finder.castView(view, R.id.rl_pulsing_filter, "field 'rl_pulsing_filter'");
    view = finder.findRequiredView(source, R.id.rl_not_pulsing_filter, "field 'rl_not_pulsing_filter'");
    target.rl_not_pulsing_filter = finder.castView(view, R.id.rl_not_pulsing_filter, "field 'rl_not_pulsing_filter'");
    view = finder.findRequiredView(source, R.id.iv_pulsing_filter, "field 'iv_pulsing_filter'");
    target.iv_pulsing_filter = finder.castView(view, R.id.iv_pulsing_filter, "field 'iv_pulsing_filter'");
    view = finder.findRequiredView(source, R.id.iv_not_pulsing_filter, "field 'iv_not_pulsing_filter'");
    target.iv_not_pulsing_filter = finder.castView(view, R.id.iv_not_pulsing_filter, "field 'iv_not_pulsing_filter'");
    // The status text rewritten after every filter toggle from the two active filter lists.
    view = finder.findRequiredView(source, R.id.tv_filter_status, "field 'tv_filter_status'");
    target.tv_filter_status = finder.castView(view, R.id.tv_filter_status, "field 'tv_filter_status'");
    // The tappable area of the preview; its click listener opens the previewed object's activity.
    view = finder.findRequiredView(source, R.id.ll_left_inner_container, "field 'll_left_inner_container'");
    target.ll_left_inner_container = finder.castView(view, R.id.ll_left_inner_container, "field 'll_left_inner_container'");
    // Floating buttons for toggling the filter strip and for centering the map on the last known
    // location.
    view = finder.findRequiredView(source, R.id.fab_filters, "field 'fab_filters'");
    target.fab_filters = finder.castView(view, R.id.fab_filters, "field 'fab_filters'");
    view = finder.findRequiredView(source, R.id.fab_current_location, "field 'fab_current_location'");
    target.fab_current_location = finder.castView(view, R.id.fab_current_location, "field 'fab_current_location'");
  }

  /**
   * Clears every field set by inject so the fragment stops holding the views. Any access to these
   * fields after this and before another inject sees null.
   */
  @Override public void reset(T target) {
    target.tb_locator = null;
    target.mv_locator = null;
    target.lmv_locator = null;
    target.rl_toolbar_locator = null;
    target.tv_toolbar_title_text = null;
    target.rl_search_and_filtering_container = null;
    target.rl_filtering_bottom_strip = null;
    target.v_divider = null;
    target.cv_bottom_strip = null;
    target.rl_user_filter = null;
    target.iv_user_filter = null;
    target.rl_group_filter = null;
    target.iv_group_filter = null;
    target.rl_event_filter = null;
    target.iv_event_filter = null;
    target.tv_core_object_filter_title = null;
    target.tv_pulsing_filter_title = null;
    target.sp_locator = null;
    target.rl_core_object_preview_container = null;
    target.ll_left = null;
    target.rl_right = null;
    target.rv_details = null;
    target.cv_right = null;
    target.rl_subtitle_container = null;
    target.tv_subtitle = null;
    target.tv_instructions = null;
    target.riv_core_object_avatar = null;
    target.tv_core_object_name = null;
    target.cv_filter_status = null;
    target.ll_search_container = null;
    target.cv_redo_search = null;
    target.rl_redo_search = null;
    target.tv_redo_search = null;
    target.cv_redo_smart_search = null;
    target.rl_redo_smart_search = null;
    target.tv_redo_smart_search = null;
    target.rl_pulsing_filter = null;
    target.rl_not_pulsing_filter = null;
    target.iv_pulsing_filter = null;
    target.iv_not_pulsing_filter = null;
    target.tv_filter_status = null;
    target.ll_left_inner_container = null;
    target.fab_filters = null;
    target.fab_current_location = null;
  }
}
