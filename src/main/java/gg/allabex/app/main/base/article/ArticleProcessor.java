package gg.allabex.app.main.base.article;

import gg.allabex.app.main.base.article.page.ArticlePage;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleProcessor {

    /**
     * Pages come out in document order. Content without any apage element returns an empty list.
     */
    public static ArrayList<ArticlePage> getArticlePages(String articleContent) {
        ArrayList<ArticlePage> pages = new ArrayList<>();

        // each <apage> element of the article content becomes one page
        Document document = Jsoup.parse(articleContent);
        Elements elements = document.getElementsByTag("apage");
        for (Element element : elements) {
            // toString keeps the outer apage tag. unescapeXml then turns entities such as &amp;
            // back into characters.
            String rawContent = element.toString();
            ArticlePage articlePage = new ArticlePage();
            articlePage.setContent(StringEscapeUtils.unescapeXml(rawContent));
            // dataset() holds the data-* attributes without the prefix. For example,
            // data-layout="x" becomes key "layout".
            articlePage.setProperties(element.dataset());

            pages.add(articlePage);
        }

        return pages;
    }
}
