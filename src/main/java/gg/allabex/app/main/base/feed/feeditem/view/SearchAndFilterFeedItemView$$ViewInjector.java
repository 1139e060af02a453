/*
 * Binds the ten views of the search and filter bar to the fields of a SearchAndFilterFeedItemView,
 * and clears them again. For each of the two buttons there is an outer container, a ripple
 * container, the button body, its icon and its label. inject resolves and casts each id, search
 * views first and filter views after; reset clears the same ten fields.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class SearchAndFilterFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.SearchAndFilterFeedItemView> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. An id missing from source, or a view whose type differs from the
   * field, stops binding with an exception that names the field, and any fields assigned before it
   * stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_search_container, "field 'rl_search_container'");
    target.rl_search_container = finder.castView(view, R.id.rl_search_container, "field 'rl_search_container'");
    view = finder.findRequiredView(source, R.id.rl_search_ripple_container, "field 'rl_search_ripple_container'");
    target.rl_search_ripple_container = finder.castView(view, R.id.rl_search_ripple_container, "field 'rl_search_ripple_container'");
    view = finder.findRequiredView(source, R.id.rl_search_button, "field 'rl_search_button'");
    target.rl_search_button = finder.castView(view, R.id.rl_search_button, "field 'rl_search_button'");
    view = finder.findRequiredView(source, R.id.iv_search_icon, "field 'iv_search_icon'");
    target.iv_search_icon = finder.castView(view, R.id.iv_search_icon, "field 'iv_search_icon'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.rl_filter_container, "field 'rl_filter_container'");
    target.rl_filter_container = finder.castView(view, R.id.rl_filter_container, "field 'rl_filter_container'");
    view = finder.findRequiredView(source, R.id.rl_filter_ripple_container, "field 'rl_filter_ripple_container'");
    target.rl_filter_ripple_container = finder.castView(view, R.id.rl_filter_ripple_container, "field 'rl_filter_ripple_container'");
    view = finder.findRequiredView(source, R.id.rl_filter_button, "field 'rl_filter_button'");
    target.rl_filter_button = finder.castView(view, R.id.rl_filter_button, "field 'rl_filter_button'");
    view = finder.findRequiredView(source, R.id.iv_filter_icon, "field 'iv_filter_icon'");
    target.iv_filter_icon = finder.castView(view, R.id.iv_filter_icon, "field 'iv_filter_icon'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tv_filter'");
    target.tv_filter = finder.castView(view, R.id.tv_filter, "field 'tv_filter'");
  }

  /**
   * Clearing all ten fields releases the views; the owning view cannot use them again until inject
   * runs once more.
   */
  @Override public void reset(T target) {
    target.rl_search_container = null;
    target.rl_search_ripple_container = null;
    target.rl_search_button = null;
    target.iv_search_icon = null;
    target.tv_search = null;
    target.rl_filter_container = null;
    target.rl_filter_ripple_container = null;
    target.rl_filter_button = null;
    target.iv_filter_icon = null;
    target.tv_filter = null;
  }
}
