/*
 * Attaches the rl_root layout found in an inflated row to a FeedItemContainerViewHolder, and drops
 * that reference again on reset.
 */
package gg.allabex.app.main.base.feed.feeditem;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class FeedItemAdapter$FeedItemContainerViewHolder$$ViewInjector<T extends FeedItemAdapter.FeedItemContainerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when R.id.rl_root is missing from the
    // row.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
