/*
 * Binds the ll_root LinearLayout of a PostChildInteractView: inject finds the required view by id,
 * casts it and stores it in the field, and reset sets that field back to null.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class PostChildInteractView$$ViewInjector<T extends PostChildInteractView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
  }

  @Override public void reset(T target) {
    target.ll_root = null;
  }
}
