/*
 * Feed item variant that carries one ArticleSeries, and is built from JSON when the typeString
 * property is "23".
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.main.base.article.ArticleSeries;

public class ArticleSeriesFeedItem extends FeedItem {

    /**
     * Stored as given by the setter, without copying.
     */
    protected ArticleSeries articleSeries;

    public ArticleSeries getArticleSeries() {
        return articleSeries;
    }

    public void setArticleSeries(ArticleSeries articleSeries) {
        this.articleSeries = articleSeries;
    }

}
