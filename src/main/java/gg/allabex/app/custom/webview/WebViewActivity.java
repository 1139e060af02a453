/*
 * Shows a set of web pages, one tab per link, built from a JSON-encoded WebViewObject carried in
 * the launching intent. openWithParams posts the params to the server through WebViewModel, writes
 * the parsed answer back to JSON and starts this activity with it and a title taken from the
 * params JSON. onCreate inflates the layout and binds views. init then styles the toolbar and tab
 * strip, and start wires a WebViewFragmentAdapter to the non-swipeable pager. The getCurrent
 * accessors reach through that adapter to the selected page's fragment, item and WebView, and
 * return null until start has run.
 */
package gg.allabex.app.custom.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.external.NonSwipeableViewPager;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Simple WebView activity that displays one WebViewItem tab for each link
 * of the WebViewObject passed in the extras.
 */
public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.psts_main)
    PagerSlidingTabStrip psts_main;
    @InjectView(R.id.nsvp_main)
    NonSwipeableViewPager nsvp_main;
    @InjectView(R.id.tb_web)
    Toolbar tb_web;
    @InjectView(R.id.rl_tb_web)
    RelativeLayout rl_tb_web;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;

    /**
     * Null until start runs; getCurrentWebViewItemFragment tests it so the accessors return null
     * before then.
     */
    WebViewFragmentAdapter webViewFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Views must be bound before init, because init and start touch the injected fields.
        ButterKnife.inject(this);

        init();
    }

    private void init() {
        // Needs extras holding a JSON "webViewObjectString", as openWithParams writes it;
        // getExtras returns null for an intent launched with no extras at all.
        Bundle extras = getIntent().getExtras();
        String webViewObjectString = extras.getString("webViewObjectString");
        _initToolbar();
        psts_main.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        psts_main.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        psts_main.setShouldExpand(true);

        // The same JSON that openWithParams produced with MyJSONWrite is parsed back here,
        // synchronously inside onCreate.
        WebViewObject webViewObject = (WebViewObject) MyJSONParse.syncParse(webViewObjectString,WebViewObject.class);
        WebViewModule webViewModule = new WebViewModule();
        webViewModule.setWebViewObject(webViewObject);
        start(webViewModule);
    }

    /**
     * Get the Web View Item currently being used in the adapter holding the Web View's info
     * @return Web View Item or null if the adapter isn't initialized yet
     */
    public WebViewItem getCurrentWebViewItem() {
        WebViewItemFragment webViewItemFragment = getCurrentWebViewItemFragment();
        // The fragment sets webViewItem only in its own onCreate, so this can still be null for a
        // fragment whose onCreate has not run.
        return (webViewItemFragment != null ? webViewItemFragment.webViewItem : null);
    }

    /**
     * Get the webview being used in the current fragment being looked at
     * @return webview or null if the adapter isn't initialized yet
     */
    public WebView getCurrentWebViewItemWebView() {
        WebViewItemFragment webViewItemFragment = getCurrentWebViewItemFragment();
        // wv_main is injected in the fragment's onCreateView, so it stays null until that
        // fragment's view has been created.
        return (webViewItemFragment != null ? webViewItemFragment.wv_main : null);
    }

    /**
     * Get the WebViewFragment focused on
     * @return web view fragment or null if the adapter isn't initialized yet
     */
    public WebViewItemFragment getCurrentWebViewItemFragment() {
        // The pager's current index selects the fragment that the adapter built for that position
        // in its constructor.
        return (webViewFragmentAdapter != null ? (WebViewItemFragment) webViewFragmentAdapter.getItem(nsvp_main.getCurrentItem()) : null);
    }

    private void start(WebViewModule webViewModule) {
        webViewFragmentAdapter = new WebViewFragmentAdapter(getSupportFragmentManager(), webViewModule);
        nsvp_main.setAdapter(webViewFragmentAdapter);
        // Each page change rebuilds the options menu, so menu items can reflect the newly selected
        // page.
        nsvp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {}
            @Override
            public void onPageSelected(int i) {
                invalidateOptionsMenu();
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        // The menu is also rebuilt once now, for the first page.
        invalidateOptionsMenu();
        psts_main.setViewPager(nsvp_main); // bind viewpager with tabstrip
        // Names are comma-separated, so a list without a comma means one tab at most, and the
        // strip is hidden. For example "Home" hides it, while "Home,News" shows two tabs.
        if(!webViewModule.getWebViewObject().getNames().contains(",")) {
            psts_main.setVisibility(View.GONE);
        }

    }

    /*************************** For Toolbar ***************************/
    /**
     * Initialize toolbar displayed in this activity
     */
    protected void _initToolbar() {
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("title");

        setSupportActionBar(tb_web);
        // Top padding of the status bar's height moves the toolbar's content down by that amount.
        tb_web.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_web.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        // The back arrow gets the same on-primary tint as the title text, over the primary-colored
        // toolbar background.
        Drawable drawable = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(drawable);

        // Add ripple effect to the toolbar logo based on the Android version
        if (Build.VERSION.SDK_INT >= 11) {
            // selectableItemBackground is resolved from the application context's theme, and its
            // resource id becomes the logo container's background, which gives it touch feedback.
            TypedValue typedValue2 = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue2, true);
            rl_toolbar_logo.setBackgroundResource(typedValue2.resourceId);
        }
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText(title);

        // The logo acts as the back button: a click finishes this activity.
        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /*************************** For Server Requests ***************************/
    /**
     * Open a webview activity with server-related parameters
     * @param params params for server
     */
    public static void openWithParams(String params, final Context context) {
        // On failure the user sees only a toast and no activity is started.
        WebViewModel.retrieveWebView(params, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                MyLog.quickToast("Failed to load webview.");
            }

            @Override
            public void onSuccess(MyResponse response, String webViewObjectString) {
                MyJSONParse.asyncParse(webViewObjectString, WebViewObject.class, new MyJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object object) {
                        WebViewObject webViewObject = (WebViewObject)object;
                        Intent intent = new Intent(context, WebViewActivity.class);
                        // context can be any Context, such as the application; startActivity from
                        // a context that is not an Activity requires this flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The parsed object is written back to a JSON string for the extras, and
                        // init parses it again.
                        intent.putExtra("webViewObjectString", MyJSONWrite.writeAsString(webViewObject));
                        // params is itself parsed as a JSON map, and its "title" entry becomes the
                        // toolbar title. For example {"title":"News"} gives "News", and a missing
                        // key gives null.
                        intent.putExtra("title", (String) ((Map) MyJSONParse.syncParse(params, HashMap.class)).get("title"));
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

}
