/*
 * Shows one WebViewItem's link in a JavaScript-enabled WebView, with a loading mask over it until
 * the page finishes. newInstance stores the item as Gson JSON in the fragment arguments and
 * onCreate reads it back, so a fragment rebuilt from its arguments gets the item again.
 * onCreateView inflates the layout and calls init, which binds the views and starts loading; init
 * relies on onCreate having already set webViewItem.
 */
package gg.allabex.app.custom.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

/**
 * Fragment that contains a webview for a specific webview item.
 */
public class WebViewItemFragment extends Fragment {
    @InjectView(R.id.wv_main)
    WebView wv_main;
    @InjectView(R.id.lmv_main)
    LoadingMaskView lmv_main;


    /**
     * Read by the activity's getCurrentWebViewItem; null until onCreate runs.
     */
    public WebViewItem webViewItem;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Requires the "webViewItem" argument that newInstance writes; a fragment created without
        // it has no arguments to read.
        String webViewItemJson = arguments.getString("webViewItem");
        webViewItem = (new Gson()).fromJson(webViewItemJson,WebViewItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_view_item, container, false);

        init();

        return rootView;
    }

    /*************************** For Initialization ***************************/

    private void init() {
        // Binding happens against rootView, so this must follow the inflate in onCreateView.
        ButterKnife.inject(this,rootView);
        // The mask is shown before the load starts and cleared by onPageFinished below.
        lmv_main.loading(true);
        wv_main.setWebViewClient(new WebViewClient());
        wv_main.getSettings().setDomStorageEnabled(true);
        wv_main.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, the WebView opens followed links itself, and this client also
        // hides the mask when a page finishes.
        wv_main.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                lmv_main.loading(false);
            }
        });
        wv_main.loadUrl(webViewItem.getLink());
    }

    /*************************** For Instance Creation ***************************/
    /**
     * Create a new instance of this fragment
     * @param webViewItem web view item to use
     * @return web view item fragemnt
     */
    public static WebViewItemFragment newInstance(WebViewItem webViewItem) {
        WebViewItemFragment fragment = new WebViewItemFragment();
        Bundle args = new Bundle();
        // The item is serialized with Gson, because arguments hold only bundle-storable values;
        // onCreate decodes the same string.
        args.putString("webViewItem", (new Gson()).toJson(webViewItem,WebViewItem.class));
        fragment.setArguments(args);
        return fragment;
    }
}
