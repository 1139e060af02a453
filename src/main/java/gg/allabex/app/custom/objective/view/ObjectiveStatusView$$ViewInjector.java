/*
 * Binds the status view's root layout, icon, title and subtitle fields by id within the given
 * source, and clears all four on reset.
 */
package gg.allabex.app.custom.objective.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ObjectiveStatusView$$ViewInjector<T extends ObjectiveStatusView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the layout lacks that id; castView then
    // needs the view to match the declared field type, such as InterceptRelativeLayout for
    // rl_root.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_objective_title, "field 'tv_objective_title'");
    target.tv_objective_title = finder.castView(view, R.id.tv_objective_title, "field 'tv_objective_title'");
    view = finder.findRequiredView(source, R.id.tv_objective_subtitle, "field 'tv_objective_subtitle'");
    target.tv_objective_subtitle = finder.castView(view, R.id.tv_objective_subtitle, "field 'tv_objective_subtitle'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.iv_icon = null;
    target.tv_objective_title = null;
    target.tv_objective_subtitle = null;
  }
}
