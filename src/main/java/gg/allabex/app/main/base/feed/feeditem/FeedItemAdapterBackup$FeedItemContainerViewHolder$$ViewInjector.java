/*
 * Wires the rl_root container of an inflated row into the matching FeedItemAdapterBackup holder
 * field and clears it on reset.
 */
package gg.allabex.app.main.base.feed.feeditem;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class FeedItemAdapterBackup$FeedItemContainerViewHolder$$ViewInjector<T extends FeedItemAdapterBackup.FeedItemContainerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an exception naming field 'rl_root' if the layout has no such id.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
