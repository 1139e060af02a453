/*
 * Binds four views of a LargeButtonFeedItemView by resource id: the InterceptRelativeLayout root,
 * the CardView and two WyaTextView labels. Each lookup is required, and each cast must match the
 * view's real type, or the finder fails with the quoted field name. reset returns all four fields
 * to null.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.view.WyaTextView;

public class LargeButtonFeedItemView$$ViewInjector<T extends LargeButtonFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (InterceptRelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = (CardView) finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (WyaTextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
    target.tv_subtext = (WyaTextView) finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.cv_root = null;
    target.tv_text = null;
    target.tv_subtext = null;
  }
}
