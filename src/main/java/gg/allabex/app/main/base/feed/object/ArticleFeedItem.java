/*
 * Feed item holding one Article, stored and returned by reference without checks; it is null until
 * set.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.main.base.article.Article;

/**
 * Typed "22". Wraps a single Article.
 */
public class ArticleFeedItem extends FeedItem {

    protected Article article;

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }
}
