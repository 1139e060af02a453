/*
 * Binds the single rl_root field of ClientCustomFeedItemView: inject finds R.id.rl_root in the
 * source, casts it to RelativeLayout and stores it, and reset sets it back to null.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ClientCustomFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.ClientCustomFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
