/*
 * Plain holder for one tab's name, link and navigation flag; the flag is kept as a string and has
 * a setter but no getter.
 */
package gg.allabex.app.custom.webview;

/**
 * One web page tab, split out of a WebViewObject by WebViewFragmentAdapter.
 */
public class WebViewItem {

    protected String name;
    protected String link;
    protected String enableNavigation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setEnableNavigation(String enableNavigation) {
        this.enableNavigation = enableNavigation;
    }
}
