/*
 * Binds the ll_root view of the inflated layout into a HorizontalPollVoteView's field on inject,
 * failing if the id is absent, and clears that field again on reset.
 */
package gg.allabex.app.main.base.poll;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class HorizontalPollVoteView$$ViewInjector<T extends HorizontalPollVoteView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
  }

  @Override public void reset(T target) {
    target.ll_root = null;
  }
}
