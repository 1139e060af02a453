/*
 * Holds the parsed WebViewObject that the activity sets in init and the adapter splits into tabs;
 * the field stays null until the setter runs.
 */
package gg.allabex.app.custom.webview;

/**
 * Model that holds web view info
 */
public class WebViewModule {
    protected WebViewObject webViewObject;

    public WebViewModule() {
    }

    public WebViewObject getWebViewObject() {
        return webViewObject;
    }

    public void setWebViewObject(WebViewObject webViewObject) {
        this.webViewObject = webViewObject;
    }
}
