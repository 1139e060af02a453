/*
 * Connects an AdvancedFeedFragment's view fields to the views of an inflated layout, and later
 * disconnects them. inject walks a fixed list of resource ids, looks each one up in the given
 * source through the ButterKnife finder, and casts the result into the matching field on the
 * target. reset sets those same fields back to null. The twenty-one fields that inject fills are
 * exactly the ones reset clears, so a field added to one method has to be added to the other as
 * well.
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
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.view.WyaImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The generic bound lets the same injector fill a subclass of the fragment, since it only assigns
 * fields declared on AdvancedFeedFragment.
 */
public class AdvancedFeedFragment$$ViewInjector<T extends AdvancedFeedFragment> implements ButterKnife.Injector<T> {
  /**
   * Each binding is a lookup followed by a cast. With the ButterKnife finder, findRequiredView
   * fails with an error naming the quoted field when the id is absent from source, and castView
   * fails the same way when the view is not of the field's type. A layout missing any of these ids
   * therefore cannot be injected.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // The order of these pairs does not change the result, because each lookup is independent; the
    // text argument only labels error messages.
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
    // fov_main is the project's own FeedObjectView type, yet it is bound exactly like the platform
    // widgets, because castView only needs the field's declared type.
    view = finder.findRequiredView(source, R.id.fov_main, "field 'fov_main'");
    target.fov_main = finder.castView(view, R.id.fov_main, "field 'fov_main'");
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
    view = finder.findRequiredView(source, R.id.apb_advanced_feed, "field 'apb_advanced_feed'");
    target.apb_advanced_feed = finder.castView(view, R.id.apb_advanced_feed, "field 'apb_advanced_feed'");
    view = finder.findRequiredView(source, R.id.ctl_advanced_feed, "field 'ctl_advanced_feed'");
    target.ctl_advanced_feed = finder.castView(view, R.id.ctl_advanced_feed, "field 'ctl_advanced_feed'");
    view = finder.findRequiredView(source, R.id.cv_details, "field 'cv_details'");
    target.cv_details = finder.castView(view, R.id.cv_details, "field 'cv_details'");
    view = finder.findRequiredView(source, R.id.rv_details, "field 'rv_details'");
    target.rv_details = finder.castView(view, R.id.rv_details, "field 'rv_details'");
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
   * Drops every reference that inject stored, so the fragment no longer holds views from a layout
   * that is being discarded; it touches nothing but the target's fields.
   */
  @Override public void reset(T target) {
    target.rl_header_container = null;
    target.riv_main_img = null;
    target.tv_pretext = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.iv_subtitle_icon = null;
    target.rl_subtitle_container = null;
    target.fov_main = null;
    target.sfl_pulsing_indicator = null;
    target.tv_pulsing_title = null;
    target.ll_pulsing_text = null;
    target.tv_pulsing_description = null;
    target.cv_pulsing = null;
    target.apb_advanced_feed = null;
    target.ctl_advanced_feed = null;
    target.cv_details = null;
    target.rv_details = null;
    target.rl_counts_container = null;
    target.ll_counts_container = null;
    target.rl_interaction_options_container = null;
    target.ll_interaction_options_container = null;
  }
}
