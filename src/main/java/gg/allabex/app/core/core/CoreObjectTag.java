package gg.allabex.app.core.core;

import gg.allabex.app.base.BaseObject;

/**
 * A coloured label on a core object (an entry of coreOtherDetails "tags"). Both colours are
 * strings for Color.parseColor, e.g. "#RRGGBB".
 */
public class CoreObjectTag extends BaseObject {

    protected String text;
    protected String textColor;
    protected String bgColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
