/*
 * Turns a WebViewObject's comma-separated names, links and navigation flags into one WebViewItem
 * per link, with one WebViewItemFragment for each item. The constructor creates all items and
 * fragments up front. getItem returns the stored instance for a position instead of making a new
 * one, and getPageTitle feeds the tab strip from the item names.
 */
package gg.allabex.app.custom.webview;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter for WebViewActivity
 */
public class WebViewFragmentAdapter extends FragmentStatePagerAdapter {
    FragmentManager fragmentManager;
    WebViewModule webViewModule;
    ArrayList<WebViewItem> webViewItems = new ArrayList<WebViewItem>();
    ArrayList<WebViewItemFragment> webViewItemFragments = new ArrayList<WebViewItemFragment>();

    /**
     * Constructor
     * @param fragmentManager fragment maanger for fragments of this class
     * @param webViewModule module containing web view item info
     */
    public WebViewFragmentAdapter(FragmentManager fragmentManager, WebViewModule webViewModule) {
        super(fragmentManager);
        this.webViewModule = webViewModule;
        this.fragmentManager = fragmentManager;

        String[] altNames = webViewModule.getWebViewObject().getNames().split(",");
        String[] altLinks = webViewModule.getWebViewObject().getLinks().split(",");
        String[] altEnableNavigations = webViewModule.getWebViewObject().getEnableNavigation().split(",");

        // Links set the count. Names "A,B", links "x,y,z" and flags "1" give three items named A,
        // B and "", with flags 1, "" and "". String.split drops trailing empty parts, so links
        // "x,y," give only two items.
        for(int i = 0; i < altLinks.length; i++) {
            WebViewItem webViewItem = new WebViewItem();
            webViewItem.setLink(altLinks[i]);
            webViewItem.setName(i < altNames.length && altNames[i] != null ? altNames[i] : "");
            webViewItem.setEnableNavigation(i < altEnableNavigations.length && altEnableNavigations[i] != null ? altEnableNavigations[i] : "");
            webViewItems.add(webViewItem);
        }

        // Built in the same order as webViewItems, so index i in both lists refers to the same
        // link.
        for(WebViewItem webViewItem : webViewItems) {
            webViewItemFragments.add(WebViewItemFragment.newInstance(webViewItem));
        }
    }

    @Override
    public WebViewItemFragment getItem(int position) {
        return webViewItemFragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count is taken from the items, and the fragment list matches it one to one.
        return webViewItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return webViewItems.get(position).getName();
    }


}
