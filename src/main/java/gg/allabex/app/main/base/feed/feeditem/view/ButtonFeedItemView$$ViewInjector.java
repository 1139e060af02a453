/*
 * Binds the five views that ButtonFeedItemView declares with @InjectView. inject looks up each id
 * in the source through the ButterKnife finder, casts the view to the field's widget type and
 * stores it on the target. reset clears the same five fields. The field description string passed
 * with each id lets a failed lookup or cast name the field it was for.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ButtonFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.ButtonFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
    target.rl_container = (RelativeLayout) finder.castView(view, R.id.rl_container, "field 'rl_container'");
    view = finder.findRequiredView(source, R.id.rl_ripple_container, "field 'rl_ripple_container'");
    target.rl_ripple_container = (RelativeLayout) finder.castView(view, R.id.rl_ripple_container, "field 'rl_ripple_container'");
    view = finder.findRequiredView(source, R.id.rl_button, "field 'rl_button'");
    target.rl_button = (RelativeLayout) finder.castView(view, R.id.rl_button, "field 'rl_button'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
  }

  /**
   * After reset the fields are null, so any use of them before the next inject throws a
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.rl_container = null;
    target.rl_ripple_container = null;
    target.rl_button = null;
    target.iv_icon = null;
    target.tv_text = null;
  }
}
