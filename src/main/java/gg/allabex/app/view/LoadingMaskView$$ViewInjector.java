/*
 * Binds the five views of the loading mask layout to the matching fields of LoadingMaskView.
 * inject looks each id up in source and casts it to the field's type; the quoted field name
 * describes the field if a required view is absent. reset sets all five fields back to null.
 */
package gg.allabex.app.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class LoadingMaskView$$ViewInjector<T extends gg.allabex.app.view.LoadingMaskView> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for each id, so a layout missing any of them fails inject instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.avliv_locator, "field 'avliv_locator'");
    target.avliv_locator = finder.castView(view, R.id.avliv_locator, "field 'avliv_locator'");
    view = finder.findRequiredView(source, R.id.ll_loading_container, "field 'll_loading_container'");
    target.ll_loading_container = finder.castView(view, R.id.ll_loading_container, "field 'll_loading_container'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading'");
    target.tv_loading = finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
    view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
    target.cpb_loading = finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
  }

  /**
   * Clears the same five fields inject filled.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.avliv_locator = null;
    target.ll_loading_container = null;
    target.tv_loading = null;
    target.cpb_loading = null;
  }
}
