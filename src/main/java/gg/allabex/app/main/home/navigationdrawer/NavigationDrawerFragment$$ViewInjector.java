/*
 * Binds the navigation drawer fragment's view fields to the views in its inflated layout, and
 * clears them again. inject looks up each layout id in the source through the ButterKnife Finder,
 * requires the view to exist, casts it to the field's declared type and stores it on the target.
 * reset nulls the same thirteen fields, so the fragment no longer references those views
 * afterward. The fragment calls ButterKnife.inject on its root view before touching any of these
 * fields.
 */
package gg.allabex.app.main.home.navigationdrawer;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class NavigationDrawerFragment$$ViewInjector<T extends NavigationDrawerFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, with the quoted field description in its message, when an id is absent
   * from the source. Injection then stops at that line and later fields stay unset. castView
   * converts each found view to the field's type, for example RecyclerView for rv_modules and
   * PulseButtonView for pbv_main.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_modules, "field 'rv_modules'");
    target.rv_modules = finder.castView(view, R.id.rv_modules, "field 'rv_modules'");
    view = finder.findRequiredView(source, R.id.rl_navigation_header, "field 'rl_navigation_header'");
    target.rl_navigation_header = finder.castView(view, R.id.rl_navigation_header, "field 'rl_navigation_header'");
    view = finder.findRequiredView(source, R.id.rl_navigation_header_minus_status_bar, "field 'rl_navigation_header_minus_status_bar'");
    target.rl_navigation_header_minus_status_bar = finder.castView(view, R.id.rl_navigation_header_minus_status_bar, "field 'rl_navigation_header_minus_status_bar'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
    view = finder.findRequiredView(source, R.id.iv_navigation_header_background, "field 'iv_navigation_header_background'");
    target.iv_navigation_header_background = finder.castView(view, R.id.iv_navigation_header_background, "field 'iv_navigation_header_background'");
    // The layout id atv_primary_text fills the field tv_primary_text, so the id and the field name
    // differ here; the description string names the field.
    view = finder.findRequiredView(source, R.id.atv_primary_text, "field 'tv_primary_text'");
    target.tv_primary_text = finder.castView(view, R.id.atv_primary_text, "field 'tv_primary_text'");
    view = finder.findRequiredView(source, R.id.tv_secondary_text, "field 'tv_secondary_text'");
    target.tv_secondary_text = finder.castView(view, R.id.tv_secondary_text, "field 'tv_secondary_text'");
    view = finder.findRequiredView(source, R.id.rl_search_footer, "field 'rl_search_footer'");
    target.rl_search_footer = finder.castView(view, R.id.rl_search_footer, "field 'rl_search_footer'");
    view = finder.findRequiredView(source, R.id.iv_icon_search, "field 'iv_icon_search'");
    target.iv_icon_search = finder.castView(view, R.id.iv_icon_search, "field 'iv_icon_search'");
    view = finder.findRequiredView(source, R.id.ll_text_search, "field 'll_text_search'");
    target.ll_text_search = finder.castView(view, R.id.ll_text_search, "field 'll_text_search'");
    view = finder.findRequiredView(source, R.id.tv_text_search, "field 'tv_text_search'");
    target.tv_text_search = finder.castView(view, R.id.tv_text_search, "field 'tv_text_search'");
    view = finder.findRequiredView(source, R.id.rl_search_footer_inner_container, "field 'rl_search_footer_inner_container'");
    target.rl_search_footer_inner_container = finder.castView(view, R.id.rl_search_footer_inner_container, "field 'rl_search_footer_inner_container'");
    view = finder.findRequiredView(source, R.id.pbv_main, "field 'pbv_main'");
    target.pbv_main = finder.castView(view, R.id.pbv_main, "field 'pbv_main'");
  }

  /**
   * Clears every field assigned in inject, so the target keeps no reference to views from a layout
   * that is gone.
   */
  @Override public void reset(T target) {
    target.rv_modules = null;
    target.rl_navigation_header = null;
    target.rl_navigation_header_minus_status_bar = null;
    target.riv_avatar = null;
    target.iv_navigation_header_background = null;
    target.tv_primary_text = null;
    target.tv_secondary_text = null;
    target.rl_search_footer = null;
    target.iv_icon_search = null;
    target.ll_text_search = null;
    target.tv_text_search = null;
    target.rl_search_footer_inner_container = null;
    target.pbv_main = null;
  }
}
