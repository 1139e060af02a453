/*
 * Binds the title, root layout and card fields of an ArticleSeriesFeedItemView by resource id once
 * its layout is inflated, and nulls the same three fields on reset.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaTextView;

// Generated code from Butterknife. Do not modify!
public class ArticleSeriesFeedItemView$$ViewInjector<T extends ArticleSeriesFeedItemView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails with the field name in the
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = finder.castView(view, R.id.cv_root, "field 'cv_root'");
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.rl_root = null;
    target.cv_root = null;
  }
}
