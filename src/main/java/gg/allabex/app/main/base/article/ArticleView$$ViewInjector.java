/*
 * Binds ArticleView's three injected fields. inject looks up each required view in source by its
 * resource id, casts it to the field's type and assigns it to target. reset sets the same three
 * fields back to null.
 */
package gg.allabex.app.main.base.article;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ArticleView$$ViewInjector<T extends ArticleView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_article_container, "field 'rl_article_container'");
    target.rl_article_container = finder.castView(view, R.id.rl_article_container, "field 'rl_article_container'");
    view = finder.findRequiredView(source, R.id.vp_article, "field 'vp_article'");
    target.vp_article = finder.castView(view, R.id.vp_article, "field 'vp_article'");
    view = finder.findRequiredView(source, R.id.piv_article, "field 'piv_article'");
    target.piv_article = finder.castView(view, R.id.piv_article, "field 'piv_article'");
  }

  /**
   * Clears exactly the fields that inject sets, so a new binding has to be added to both methods.
   */
  @Override public void reset(T target) {
    target.rl_article_container = null;
    target.vp_article = null;
    target.piv_article = null;
  }
}
