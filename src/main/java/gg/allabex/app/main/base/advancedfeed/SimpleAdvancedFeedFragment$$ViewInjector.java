/*
 * Binds each view field of SimpleAdvancedFeedFragment to its view in an inflated layout, and reset
 * unbinds them again. inject runs over all 26 fields in turn. For each one it looks up the view by
 * its layout id under the given source, casts it to the field's declared type and assigns it. A
 * missing id or a view of the wrong type makes the ButterKnife finder throw an exception, and the
 * quoted field name is used in that exception's message. reset sets the same 26 fields back to
 * null.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * T is bounded by the fragment type, so one binding serves the fragment and any subclass, because
 * those subclasses inherit these fields. The direct assignments below compile only because none of
 * the target fields is private.
 */
public class SimpleAdvancedFeedFragment$$ViewInjector<T extends SimpleAdvancedFeedFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object that views are searched under; the fragment passes its inflated rootView.
   * The single local view is reused, so each castView result has to be stored before the next
   * findRequiredView overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Header views. _initThematic colors and styles these right after binding, and loadCoreObject
    // fills them in, so any of them missing from the layout fails here at bind time.
    view = finder.findRequiredView(source, R.id.rl_header_container, "field 'rl_header_container'");
    target.rl_header_container = finder.castView(view, R.id.rl_header_container, "field 'rl_header_container'");
    view = finder.findRequiredView(source, R.id.riv_main_img, "field 'riv_main_img'");
    target.riv_main_img = finder.castView(view, R.id.riv_main_img, "field 'riv_main_img'");
    view = finder.findRequiredView(source, R.id.tv_pretext, "field 'tv_pretext'");
    target.tv_pretext = finder.castView(view, R.id.tv_pretext, "field 'tv_pretext'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.iv_subtitle_icon, "field 'iv_subtitle_icon'");
    target.iv_subtitle_icon = finder.castView(view, R.id.iv_subtitle_icon, "field 'iv_subtitle_icon'");
    view = finder.findRequiredView(source, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    target.rl_subtitle_container = finder.castView(view, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    // Pulse indicator views. loadCoreObject shows or hides them and starts or stops the shimmer
    // depending on whether the object is pulsing.
    view = finder.findRequiredView(source, R.id.sfl_pulsing_indicator, "field 'sfl_pulsing_indicator'");
    target.sfl_pulsing_indicator = finder.castView(view, R.id.sfl_pulsing_indicator, "field 'sfl_pulsing_indicator'");
    view = finder.findRequiredView(source, R.id.tv_pulsing_title, "field 'tv_pulsing_title'");
    target.tv_pulsing_title = finder.castView(view, R.id.tv_pulsing_title, "field 'tv_pulsing_title'");
    view = finder.findRequiredView(source, R.id.ll_pulsing_text, "field 'll_pulsing_text'");
    target.ll_pulsing_text = finder.castView(view, R.id.ll_pulsing_text, "field 'll_pulsing_text'");
    view = finder.findRequiredView(source, R.id.tv_pulsing_description, "field 'tv_pulsing_description'");
    target.tv_pulsing_description = finder.castView(view, R.id.tv_pulsing_description, "field 'tv_pulsing_description'");
    view = finder.findRequiredView(source, R.id.cv_pulsing, "field 'cv_pulsing'");
    target.cv_pulsing = finder.castView(view, R.id.cv_pulsing, "field 'cv_pulsing'");
    // App bar and collapsing toolbar, followed by the card and the two lists that receive the
    // first and second details adapters.
    view = finder.findRequiredView(source, R.id.apb_advanced_feed, "field 'apb_advanced_feed'");
    target.apb_advanced_feed = finder.castView(view, R.id.apb_advanced_feed, "field 'apb_advanced_feed'");
    view = finder.findRequiredView(source, R.id.ctl_advanced_feed, "field 'ctl_advanced_feed'");
    target.ctl_advanced_feed = finder.castView(view, R.id.ctl_advanced_feed, "field 'ctl_advanced_feed'");
    view = finder.findRequiredView(source, R.id.cv_details, "field 'cv_details'");
    target.cv_details = finder.castView(view, R.id.cv_details, "field 'cv_details'");
    view = finder.findRequiredView(source, R.id.rv_details, "field 'rv_details'");
    target.rv_details = finder.castView(view, R.id.rv_details, "field 'rv_details'");
    view = finder.findRequiredView(source, R.id.rv_details_2, "field 'rv_details_2'");
    target.rv_details_2 = finder.castView(view, R.id.rv_details_2, "field 'rv_details_2'");
    // Guide notice row. Its ripple layout is the view that gets the click listener that moves the
    // pager to the guide feed.
    view = finder.findRequiredView(source, R.id.rl_guide_notice, "field 'rl_guide_notice'");
    target.rl_guide_notice = finder.castView(view, R.id.rl_guide_notice, "field 'rl_guide_notice'");
    view = finder.findRequiredView(source, R.id.rl_guide_ripple, "field 'rl_guide_ripple'");
    target.rl_guide_ripple = finder.castView(view, R.id.rl_guide_ripple, "field 'rl_guide_ripple'");
    view = finder.findRequiredView(source, R.id.tv_guide_notice, "field 'tv_guide_notice'");
    target.tv_guide_notice = finder.castView(view, R.id.tv_guide_notice, "field 'tv_guide_notice'");
    view = finder.findRequiredView(source, R.id.iv_guide_notice, "field 'iv_guide_notice'");
    target.iv_guide_notice = finder.castView(view, R.id.iv_guide_notice, "field 'iv_guide_notice'");
    view = finder.findRequiredView(source, R.id.iv_goto_guide, "field 'iv_goto_guide'");
    target.iv_goto_guide = finder.castView(view, R.id.iv_goto_guide, "field 'iv_goto_guide'");
    // Each pair is an outer RelativeLayout, whose visibility the redraw methods toggle, and an
    // inner LinearLayout, which they clear and refill.
    view = finder.findRequiredView(source, R.id.rl_counts_container, "field 'rl_counts_container'");
    target.rl_counts_container = finder.castView(view, R.id.rl_counts_container, "field 'rl_counts_container'");
    view = finder.findRequiredView(source, R.id.ll_counts_container, "field 'll_counts_container'");
    target.ll_counts_container = finder.castView(view, R.id.ll_counts_container, "field 'll_counts_container'");
    view = finder.findRequiredView(source, R.id.rl_interaction_options_container, "field 'rl_interaction_options_container'");
    target.rl_interaction_options_container = finder.castView(view, R.id.rl_interaction_options_container, "field 'rl_interaction_options_container'");
    view = finder.findRequiredView(source, R.id.ll_interaction_options_container, "field 'll_interaction_options_container'");
    target.ll_interaction_options_container = finder.castView(view, R.id.ll_interaction_options_container, "field 'll_interaction_options_container'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the fragment stops holding views of a
   * torn-down layout. setTitle checks for null, but the other setters use their views unchecked
   * and must not run after this.
   */
  @Override public void reset(T target) {
    target.rl_header_container = null;
    target.riv_main_img = null;
    target.tv_pretext = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.iv_subtitle_icon = null;
    target.rl_subtitle_container = null;
    target.sfl_pulsing_indicator = null;
    target.tv_pulsing_title = null;
    target.ll_pulsing_text = null;
    target.tv_pulsing_description = null;
    target.cv_pulsing = null;
    target.apb_advanced_feed = null;
    target.ctl_advanced_feed = null;
    target.cv_details = null;
    target.rv_details = null;
    target.rv_details_2 = null;
    target.rl_guide_notice = null;
    target.rl_guide_ripple = null;
    target.tv_guide_notice = null;
    target.iv_guide_notice = null;
    target.iv_goto_guide = null;
    target.rl_counts_container = null;
    target.ll_counts_container = null;
    target.rl_interaction_options_container = null;
    target.ll_interaction_options_container = null;
  }
}
