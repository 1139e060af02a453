/*
 * Decides from a per-article view count kept in MyMemory whether an article should open, and if so
 * opens it through ArticleActivity and records the view; it also finds the article that follows a
 * given one in its series.
 */
package gg.allabex.app.model;

import gg.allabex.app.main.base.article.Article;
import gg.allabex.app.main.base.article.ArticleActivity;
import gg.allabex.app.main.base.article.ArticleSeries;
import gg.allabex.app.util.internal.MyMemory;

public class ArticleModel {
    public static void startArticleIfNecessary(String articleId, int maxViewCount) {
        if(doesUserNeedToSeeArticleAgain(articleId, maxViewCount)) {
            // The view is counted before the activity starts, so every call that passes the check
            // uses up one of the maxViewCount showings.
            incrementArticleViews(articleId);
            ArticleActivity.startForArticleId(articleId);
        }
    }

    public static void incrementArticleViews(String articleId) {
        MyMemory.setArticleViews(articleId, MyMemory.getArticleViews(articleId)+1);
    }

    public static Boolean doesUserNeedToSeeArticleAgain(String articleId, int maxViewCount) {
        // The article shows while the stored count is below the limit: with maxViewCount 3 it
        // returns true for counts 0, 1 and 2 and false from 3 on, and a limit of 0 or less never
        // shows it.
        if(maxViewCount <= MyMemory.getArticleViews(articleId)) {
            return false;
        } else {
            return true;
        }
    }

    public static Article getSucceedingArticle(Article article) {
        ArticleSeries articleSeries = article.getArticleSeries();
        if(articleSeries != null) {
            Article previousArticle = null;
            // Once the matching article has been seen, the next pass returns the element after it;
            // if the match is last or absent, the loop ends and null is returned.
            for(Article nextArticle : articleSeries.getArticleSeriesArticles()) {
                if(previousArticle != null) {
                    return nextArticle;
                }
                if(nextArticle.getArticleId() == article.getArticleId()) {
                    previousArticle = nextArticle;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static Boolean includeBackCover(Article article) {
        return article.getArticleIncludeSharePage();
    }
}
