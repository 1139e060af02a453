package gg.allabex.app.custom.webview;

import gg.allabex.app.base.BaseObject;

/**
 * Web-view module payload. names, links and enableNavigation are parallel comma-separated lists,
 * one tab per link, e.g. names "News,Map" with links "https://a.example,https://b.example".
 */
public class WebViewObject extends BaseObject {

    protected String names = "";
    protected String links = "";
    protected String enableNavigation = "";

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getEnableNavigation() {
        return enableNavigation;
    }

    public void setEnableNavigation(String enableNavigation) {
        this.enableNavigation = enableNavigation;
    }
}
