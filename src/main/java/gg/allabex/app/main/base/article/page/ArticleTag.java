package gg.allabex.app.main.base.article.page;

import java.util.Map;

/**
 * One tagged block of article HTML: the element's HTML (content) and its data-* attributes
 * without the prefix (properties).
 */
public class ArticleTag {

    protected String content;
    protected Map<String, String> properties;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
