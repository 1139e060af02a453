/*
 * Binds PostHeaderAdapter's view holder field rl_root to the row layout's view with that id, and
 * reset nulls it; a missing id makes inject throw.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PostHeaderAdapter$PostHeaderViewHolder$$ViewInjector<T extends PostHeaderAdapter.PostHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
