/*
 * Plain bean for one drop-down entry: text, subtext and icon strings, colours that callers set
 * already parsed, and the raw text colour kept alongside. Nothing here converts or checks values.
 */
package gg.allabex.app.main.base.feed.feedcontainer.MySpinner;

/**
 * One entry of the feed drop-down. The colours are kept both parsed (ints, for drawing) and as
 * the original string (textColorString, for alpha variants).
 */
public class MySpinnerItem {

    protected String text;
    protected String subtext;
    protected String icon;
    /**
     * Int colours read 0 until set, and 0 as ARGB is fully transparent.
     */
    protected int bgColor;
    protected int textColor;
    /**
     * Set on its own and not derived from textColor, so the two agree only if callers set both.
     */
    protected String textColorString;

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

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getTextColorString() {
        return textColorString;
    }

    public void setTextColorString(String textColorString) {
        this.textColorString = textColorString;
    }
}
