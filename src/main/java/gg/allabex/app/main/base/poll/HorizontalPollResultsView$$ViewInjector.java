/*
 * Binds the ll_root and ll_container fields of HorizontalPollResultsView to the required views
 * with matching ids, failing if either id is absent.
 */
package gg.allabex.app.main.base.poll;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class HorizontalPollResultsView$$ViewInjector<T extends HorizontalPollResultsView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_root = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
    target.ll_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
  }

  /**
   * Releases both view references.
   */
  @Override public void reset(T target) {
    target.ll_root = null;
    target.ll_container = null;
  }
}
