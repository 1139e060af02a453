/*
 * Looks up the cpb_load_more progress bar in an inflated row, stores it on a LoadMoreViewHolder,
 * and nulls the field on reset.
 */
package gg.allabex.app.main.base.feed.feeditem;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class FeedItemAdapter$LoadMoreViewHolder$$ViewInjector<T extends FeedItemAdapter.LoadMoreViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without R.id.cpb_load_more makes this lookup throw instead of yielding null.
    view = finder.findRequiredView(source, R.id.cpb_load_more, "field 'cpb_load_more'");
    target.cpb_load_more = finder.castView(view, R.id.cpb_load_more, "field 'cpb_load_more'");
  }

  @Override public void reset(T target) {
    target.cpb_load_more = null;
  }
}
