/*
 * ArticlePageFragmentAdapter turns one Article into pager pages: the constructor splits the
 * content with ArticleProcessor once, and getItem builds a fragment per position. When
 * ArticleModel.includeBackCover is true for the article, the last position holds the back-cover
 * fragment instead of a content page.
 */
package gg.allabex.app.main.base.article;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import gg.allabex.app.main.base.article.page.ArticleBackCoverFragment;
import gg.allabex.app.main.base.article.page.ArticlePage;
import gg.allabex.app.main.base.article.page.ArticlePageFragment;
import gg.allabex.app.model.ArticleModel;

import java.util.ArrayList;

public class ArticlePageFragmentAdapter extends FragmentStatePagerAdapter {

    Article article;
    ArrayList<ArticlePage> articlePages = new ArrayList<>();

    public ArticlePageFragmentAdapter(FragmentManager fm, Article article) {
        super(fm);
        this.article = article;
        articlePages = ArticleProcessor.getArticlePages(article.getArticleContent());
    }

    @Override
    public Fragment getItem(int position) {
        // For example, with three content pages plus a back cover the count is 4: position 3 gives
        // the back cover and positions 0 to 2 give content pages.
        if (ArticleModel.includeBackCover(article) && (position == getCount() - 1)) {
            return ArticleBackCoverFragment.newInstance(article);
        } else {
            return ArticlePageFragment.newInstance(articlePages.get(position));
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // the back cover, when shown, is one extra page after the content pages
        if (ArticleModel.includeBackCover(article)) {
            return articlePages.size() + 1;
        } else {
            return articlePages.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every position returns the same fixed title, whatever the page.
        return "_____";
    }
}
