/*
 * Binds the three injected fields of a PostChildView, namely the root layout, the
 * WrapContentViewPager and the thread-indicator LinearLayout, by required lookups in source; reset
 * sets them back to null.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PostChildView$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.PostChildView> implements ButterKnife.Injector<T> {
  /**
   * A missing id stops injection with an error naming the quoted field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.wvp_main, "field 'wvp_main'");
    target.wvp_main = (WrapContentViewPager) finder.castView(view, R.id.wvp_main, "field 'wvp_main'");
    view = finder.findRequiredView(source, R.id.ll_thread_indicators, "field 'll_thread_indicators'");
    target.ll_thread_indicators = (LinearLayout) finder.castView(view, R.id.ll_thread_indicators, "field 'll_thread_indicators'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.wvp_main = null;
    target.ll_thread_indicators = null;
  }
}
