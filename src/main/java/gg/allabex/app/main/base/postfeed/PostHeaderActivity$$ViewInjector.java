/*
 * Binds each view field of PostHeaderActivity to its view in the inflated layout, and clears those
 * fields again. inject looks up every id through the given Finder, casts the view to the field's
 * type and stores it on the target. reset nulls the same eight fields. The activity calls inject
 * through ButterKnife.inject right after setContentView, so every id can be found at that point.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PostHeaderActivity$$ViewInjector<T extends PostHeaderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes inject throw; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_post_header_container, "field 'rl_post_header_container'");
    target.rl_post_header_container = finder.castView(view, R.id.rl_post_header_container, "field 'rl_post_header_container'");
    view = finder.findRequiredView(source, R.id.rv_post_children, "field 'rv_post_children'");
    target.rv_post_children = finder.castView(view, R.id.rv_post_children, "field 'rv_post_children'");
    view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
    target.cpb_loading = finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.fam_create_post_child, "field 'fam_create_post_child'");
    target.fam_create_post_child = finder.castView(view, R.id.fam_create_post_child, "field 'fam_create_post_child'");
    view = finder.findRequiredView(source, R.id.rl_loading_mask, "field 'rl_loading_mask'");
    target.rl_loading_mask = finder.castView(view, R.id.rl_loading_mask, "field 'rl_loading_mask'");
    view = finder.findRequiredView(source, R.id.cpb_loading_mask, "field 'cpb_loading_mask'");
    target.cpb_loading_mask = finder.castView(view, R.id.cpb_loading_mask, "field 'cpb_loading_mask'");
  }

  /**
   * After reset every bound field is null and stays null until the next inject, so any later
   * access to them throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.rl_post_header_container = null;
    target.rv_post_children = null;
    target.cpb_loading = null;
    target.tv_error = null;
    target.fam_create_post_child = null;
    target.rl_loading_mask = null;
    target.cpb_loading_mask = null;
  }
}
