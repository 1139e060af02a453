/*
 * Article page type adding nothing to what ArticleTag defines.
 */
package gg.allabex.app.main.base.article.page;

public class ArticlePage extends ArticleTag {
}
