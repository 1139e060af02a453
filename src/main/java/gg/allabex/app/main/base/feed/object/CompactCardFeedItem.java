/*
 * Plain feed-item bean whose six string fields are each set and read as given, with no parsing of
 * the colours or the link.
 */
package gg.allabex.app.main.base.feed.object;

/**
 * Typed "20". A small card: icon, text, subtext, its own colours as colour strings, and a link.
 */
public class CompactCardFeedItem extends FeedItem {

    protected String text;
    protected String subtext;
    protected String icon;
    protected String link;
    /**
     * Kept as unparsed strings; like every field here, these are null until set, so a reader must
     * handle a missing colour.
     */
    protected String backgroundColor;
    protected String textColor;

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

    /**
     * Null until set, and nothing here checks that it is a valid link.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
