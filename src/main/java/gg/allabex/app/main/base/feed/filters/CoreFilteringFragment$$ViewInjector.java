/*
 * Binds CoreFilteringFragment's rv_filters to the view with id rv_filters in the given source,
 * failing if the layout lacks that view; reset sets the field back to null.
 */
package gg.allabex.app.main.base.feed.filters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CoreFilteringFragment$$ViewInjector<T extends CoreFilteringFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_filters, "field 'rv_filters'");
    target.rv_filters = finder.castView(view, R.id.rv_filters, "field 'rv_filters'");
  }

  @Override public void reset(T target) {
    target.rv_filters = null;
  }
}
