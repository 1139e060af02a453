/*
 * ArticleActivity$$ViewInjector is the ButterKnife Injector for ArticleActivity: inject looks up
 * each view by id in the inflated layout, casts it and stores it in the matching package-visible
 * field, and reset clears the same ten fields. ButterKnife.inject(this) in
 * ArticleActivity.onCreate reaches inject, so it must run after setContentView, or no required
 * view can be found.
 */
package gg.allabex.app.main.base.article;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

// Injector for gg.allabex.app.main.base.article.ArticleActivity

public class ArticleActivity$$ViewInjector<T extends ArticleActivity> implements ButterKnife.Injector<T> {

    /**
     * Each view is fetched with findRequiredView, which fails with an error naming the field when
     * the id is absent, rather than leaving the field null. castView then converts the View to the
     * field's declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_article_container, "field 'rl_article_container'");
        target.rl_article_container = finder.castView(view, R.id.rl_article_container, "field 'rl_article_container'");
        view = finder.findRequiredView(source, R.id.vp_article, "field 'vp_article'");
        target.vp_article = finder.castView(view, R.id.vp_article, "field 'vp_article'");
        view = finder.findRequiredView(source, R.id.piv_article, "field 'piv_article'");
        target.piv_article = finder.castView(view, R.id.piv_article, "field 'piv_article'");
        view = finder.findRequiredView(source, R.id.cv_indicator, "field 'cv_indicator'");
        target.cv_indicator = finder.castView(view, R.id.cv_indicator, "field 'cv_indicator'");
        view = finder.findRequiredView(source, R.id.tb_article, "field 'tb_article'");
        target.tb_article = finder.castView(view, R.id.tb_article, "field 'tb_article'");
        view = finder.findRequiredView(source, R.id.rl_tb_create_post_header, "field 'rl_tb_create_post_header'");
        target.rl_tb_create_post_header = finder.castView(view, R.id.rl_tb_create_post_header, "field 'rl_tb_create_post_header'");
        view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        view = finder.findRequiredView(source, R.id.lmv_article, "field 'lmv_article'");
        target.lmv_article = finder.castView(view, R.id.lmv_article, "field 'lmv_article'");
    }

    /**
     * Sets every field that inject filled back to null, which releases the activity's references
     * to those views.
     */
    @Override public void reset(T target) {
        target.rl_article_container = null;
        target.vp_article = null;
        target.piv_article = null;
        target.cv_indicator = null;
        target.tb_article = null;
        target.rl_tb_create_post_header = null;
        target.rl_toolbar_logo = null;
        target.iv_toolbar_logo = null;
        target.tv_toolbar_title_text = null;
        target.lmv_article = null;
    }
}
