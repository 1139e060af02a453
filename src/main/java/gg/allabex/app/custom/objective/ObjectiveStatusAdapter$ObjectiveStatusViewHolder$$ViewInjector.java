/*
 * Binds the status row holder's rl_root field to the view with id rl_root in the given source, and
 * nulls the field again on reset.
 */
package gg.allabex.app.custom.objective;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ObjectiveStatusAdapter$ObjectiveStatusViewHolder$$ViewInjector<T extends ObjectiveStatusAdapter.ObjectiveStatusViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the inflated row has no rl_root, so
    // the row layout must define it.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
