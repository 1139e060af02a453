/*
 * Binds DetailsViewHolder's rl_root field to the required view with that id in the given source,
 * and reset sets the field back to null so the holder drops the view.
 */
package gg.allabex.app.main.base.details;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class DetailsAdapter$DetailsViewHolder$$ViewInjector<T extends DetailsAdapter.DetailsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
