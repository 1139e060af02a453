package gg.allabex.app.main.base.feed.object;

/**
 * Typed "11". A text line, a subtext line, an icon and the link a tap follows.
 */
public class LinkFeedItem extends FeedItem {

    protected String text;
    protected String subtext;
    protected String icon;
    protected String link;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
