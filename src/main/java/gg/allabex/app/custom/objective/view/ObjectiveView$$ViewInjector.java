/*
 * Fills the four view fields ObjectiveView reads from its inflated layout. inject finds each id in
 * source, casts it to the field's declared type and assigns it to target, and reset sets the same
 * fields back to null. ObjectiveView.init calls ButterKnife.inject(this) only after inflating its
 * layout, so every id must already be present when this runs.
 */
package gg.allabex.app.custom.objective.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ObjectiveView$$ViewInjector<T extends ObjectiveView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so an id missing from the layout stops binding with an error that
   * names the quoted field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.iv_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    target.tv_objective_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_objective_title, "field 'tv_objective_title'"), R.id.tv_objective_title, "field 'tv_objective_title'");
    target.tv_objective_subtitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_objective_subtitle, "field 'tv_objective_subtitle'"), R.id.tv_objective_subtitle, "field 'tv_objective_subtitle'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.iv_icon = null;
    target.tv_objective_title = null;
    target.tv_objective_subtitle = null;
  }
}
