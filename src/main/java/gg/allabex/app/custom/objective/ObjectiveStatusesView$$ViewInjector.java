/*
 * Binds the statuses view's root layout and its RecyclerView by id within the given source, and
 * nulls both fields on reset.
 */
package gg.allabex.app.custom.objective;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ObjectiveStatusesView$$ViewInjector<T extends ObjectiveStatusesView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the inflated layout lacks that id,
    // and the found view must fit the field's type.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rv_statuses, "field 'rv_statuses'");
    target.rv_statuses = finder.castView(view, R.id.rv_statuses, "field 'rv_statuses'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.rv_statuses = null;
  }
}
