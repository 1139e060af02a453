/*
 * Resolves the cpb_load_more spinner inside a load-more row for the FeedItemAdapterBackup holder;
 * reset sets the field back to null.
 */
package gg.allabex.app.main.base.feed.feeditem;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class FeedItemAdapterBackup$LoadMoreViewHolder$$ViewInjector<T extends FeedItemAdapterBackup.LoadMoreViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id must exist in the inflated layout, or findRequiredView throws.
    view = finder.findRequiredView(source, R.id.cpb_load_more, "field 'cpb_load_more'");
    target.cpb_load_more = finder.castView(view, R.id.cpb_load_more, "field 'cpb_load_more'");
  }

  @Override public void reset(T target) {
    target.cpb_load_more = null;
  }
}
