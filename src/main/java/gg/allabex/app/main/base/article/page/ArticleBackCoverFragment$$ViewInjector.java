/*
 * Binds the thirteen injected view fields of ArticleBackCoverFragment. inject looks up each view
 * by resource id in source, which the fragment passes as its inflated root view. It then casts the
 * view to the field's declared type and stores it on target. findRequiredView fails with the
 * quoted field name when an id is absent, so every id here must exist in
 * fragment_article_back_cover. reset nulls the same thirteen fields.
 */
package gg.allabex.app.main.base.article.page;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ArticleBackCoverFragment$$ViewInjector<T extends ArticleBackCoverFragment> implements ButterKnife.Injector<T> {
  /**
   * Every pair of lines repeats one lookup-then-cast step; the quoted string names the field in
   * the failure message when the lookup or cast fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root_container, "field 'rl_root_container'");
    target.rl_root_container = finder.castView(view, R.id.rl_root_container, "field 'rl_root_container'");
    view = finder.findRequiredView(source, R.id.ll_inner_container, "field 'll_inner_container'");
    target.ll_inner_container = finder.castView(view, R.id.ll_inner_container, "field 'll_inner_container'");
    view = finder.findRequiredView(source, R.id.tv_next_article_header, "field 'tv_next_article_header'");
    target.tv_next_article_header = finder.castView(view, R.id.tv_next_article_header, "field 'tv_next_article_header'");
    view = finder.findRequiredView(source, R.id.rl_next_article, "field 'rl_next_article'");
    target.rl_next_article = finder.castView(view, R.id.rl_next_article, "field 'rl_next_article'");
    view = finder.findRequiredView(source, R.id.tv_next_article, "field 'tv_next_article'");
    target.tv_next_article = finder.castView(view, R.id.tv_next_article, "field 'tv_next_article'");
    view = finder.findRequiredView(source, R.id.tv_next_article_title, "field 'tv_next_article_title'");
    target.tv_next_article_title = finder.castView(view, R.id.tv_next_article_title, "field 'tv_next_article_title'");
    view = finder.findRequiredView(source, R.id.iv_article_icon, "field 'iv_article_icon'");
    target.iv_article_icon = finder.castView(view, R.id.iv_article_icon, "field 'iv_article_icon'");
    view = finder.findRequiredView(source, R.id.iv_next_icon, "field 'iv_next_icon'");
    target.iv_next_icon = finder.castView(view, R.id.iv_next_icon, "field 'iv_next_icon'");
    view = finder.findRequiredView(source, R.id.tv_share_article_header, "field 'tv_share_article_header'");
    target.tv_share_article_header = finder.castView(view, R.id.tv_share_article_header, "field 'tv_share_article_header'");
    view = finder.findRequiredView(source, R.id.rl_share_article, "field 'rl_share_article'");
    target.rl_share_article = finder.castView(view, R.id.rl_share_article, "field 'rl_share_article'");
    view = finder.findRequiredView(source, R.id.tv_share_article, "field 'tv_share_article'");
    target.tv_share_article = finder.castView(view, R.id.tv_share_article, "field 'tv_share_article'");
    view = finder.findRequiredView(source, R.id.tv_share_article_title, "field 'tv_share_article_title'");
    target.tv_share_article_title = finder.castView(view, R.id.tv_share_article_title, "field 'tv_share_article_title'");
    view = finder.findRequiredView(source, R.id.iv_share_icon, "field 'iv_share_icon'");
    // Last binding; a new field has to be added both here and in reset.
    target.iv_share_icon = finder.castView(view, R.id.iv_share_icon, "field 'iv_share_icon'");
  }

  /**
   * Sets every field that inject assigned back to null, so the fragment holds no references to
   * those views after reset.
   */
  @Override public void reset(T target) {
    target.rl_root_container = null;
    target.ll_inner_container = null;
    target.tv_next_article_header = null;
    target.rl_next_article = null;
    target.tv_next_article = null;
    target.tv_next_article_title = null;
    target.iv_article_icon = null;
    target.iv_next_icon = null;
    target.tv_share_article_header = null;
    target.rl_share_article = null;
    target.tv_share_article = null;
    target.tv_share_article_title = null;
    target.iv_share_icon = null;
  }
}
