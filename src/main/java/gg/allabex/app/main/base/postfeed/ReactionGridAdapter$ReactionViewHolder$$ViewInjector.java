/*
 * Binds the rl_root view of a ReactionViewHolder: inject finds the required view by id in the
 * source and casts it into the field, and reset sets that field back to null.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ReactionGridAdapter$ReactionViewHolder$$ViewInjector<T extends ReactionGridAdapter.ReactionViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
      target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    }

    @Override public void reset(T target) {
      target.rl_root = null;
    }
  }
