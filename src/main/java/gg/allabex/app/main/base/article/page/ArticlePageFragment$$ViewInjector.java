/*
 * Binds ArticlePageFragment's two container fields to views found by id in the inflated source,
 * and clears them again in reset; ButterKnife.inject runs inject from onCreateView.
 */
package gg.allabex.app.main.base.article.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ArticlePageFragment$$ViewInjector<T extends gg.allabex.app.main.base.article.page.ArticlePageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the source view lacks the id; castView
    // then checks the found view against the field's type.
    view = finder.findRequiredView(source, R.id.rl_root_container, "field 'rl_root_container'");
    target.rl_root_container = (RelativeLayout) finder.castView(view, R.id.rl_root_container, "field 'rl_root_container'");
    view = finder.findRequiredView(source, R.id.ll_inner_container, "field 'll_inner_container'");
    target.ll_inner_container = (LinearLayout) finder.castView(view, R.id.ll_inner_container, "field 'll_inner_container'");
  }

  @Override public void reset(T target) {
    target.rl_root_container = null;
    target.ll_inner_container = null;
  }
}
