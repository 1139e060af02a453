/*
 * ArticleSeries is a plain data holder for a named series and its articles, with a getter and
 * setter pair per field and no logic of its own.
 */
package gg.allabex.app.main.base.article;

import java.util.ArrayList;
import java.util.Date;

public class ArticleSeries {
    protected int articleSeriesId;
    protected String articleSeriesName;
    /**
     * Holds Article objects, and each Article can itself hold an ArticleSeries, so the two types
     * can reference each other.
     */
    protected ArrayList<Article> articleSeriesArticles;
    protected Date articleSeriesTimestamp;

    public int getArticleSeriesId() {
        return articleSeriesId;
    }

    public void setArticleSeriesId(int articleSeriesId) {
        this.articleSeriesId = articleSeriesId;
    }

    public String getArticleSeriesName() {
        return articleSeriesName;
    }

    public void setArticleSeriesName(String articleSeriesName) {
        this.articleSeriesName = articleSeriesName;
    }

    public ArrayList<Article> getArticleSeriesArticles() {
        return articleSeriesArticles;
    }

    public void setArticleSeriesArticles(ArrayList<Article> articleSeriesArticles) {
        this.articleSeriesArticles = articleSeriesArticles;
    }

    public Date getArticleSeriesTimestamp() {
        return articleSeriesTimestamp;
    }

    public void setArticleSeriesTimestamp(Date articleSeriesTimestamp) {
        this.articleSeriesTimestamp = articleSeriesTimestamp;
    }
}
