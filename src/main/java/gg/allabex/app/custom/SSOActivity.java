/*
 * Runs a single sign-on flow in a WebView and returns the signed-in user to the calling activity.
 * openWithParams starts this activity for a result, passing a sign-in URL and a response URL.
 * onCreate binds the views, styles the toolbar, reads both URLs and loads the sign-in page. When
 * the page at the response URL finishes loading, injected JavaScript hands the page body to
 * MyJavaScriptInterface. That class parses the body as an AuthenticatedUser and, on success,
 * returns it as JSON in the result intent and closes the activity.
 */
package gg.allabex.app.custom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class SSOActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult, so the caller can match this activity's
     * result in onActivityResult.
     */
    public static int KEY_SSO_ACTIVITY_RESULT = 7712;

    @InjectView(R.id.tb_sso)
    Toolbar tb_sso;
    @InjectView(R.id.rl_tb_sso)
    RelativeLayout rl_tb_sso;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;
    @InjectView(R.id.wv_main)
    WebView wv_main;

    /**
     * Both URLs are filled from the intent extras in _handleInputs and stay empty strings until
     * then.
     */
    protected String ssoUrl = "";
    protected String responseUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso);
        ButterKnife.inject(this);

        _initToolbar();
        // _handleInputs must run before init, because init loads ssoUrl and its client compares
        // pages against responseUrl.
        _handleInputs();

        init();

    }

    protected void _initToolbar(){
        /*****************
         * Misc Customization
         ****************/

        setSupportActionBar(tb_sso);
        // Top padding equal to the status bar height keeps the toolbar contents below the status
        // bar.
        tb_sso.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_sso.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        int color = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary);
        drawable = MyMiscUtil.getDrawableWithTint(drawable, color);
        iv_toolbar_logo.setImageDrawable(drawable);

        // The attribute is resolved against the application context's theme, not this activity's,
        // to give the logo area the standard touch-feedback background.
        if (Build.VERSION.SDK_INT >= 11) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setText(MyCommunityConfig.getString(R.string.core_cosmetic_palette_text_community_name));

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing here sets no result, so the caller receives RESULT_CANCELED with no
                // data.
                finish();

            }
        });

    }

    protected void init(){

        WebViewClient client = new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String url) {
                // This is an exact string match, so a URL that differs only by a trailing slash or
                // a query string does not trigger the hand-off.
                if (url.equals(responseUrl)){
                    // Passes the body's inner HTML to the bridge object registered as 'android'.
                    // MyJavaScriptInterface parses that text as AuthenticatedUser JSON.
                    webView.loadUrl("javascript:window.android.onUrlChange(document.getElementsByTagName('body')[0].innerHTML);");
                }
            }

        };

        wv_main.getSettings().setJavaScriptEnabled(true);
        wv_main.setWebViewClient(client);

        wv_main.addJavascriptInterface(new MyJavaScriptInterface(), "android");

        wv_main.loadUrl(ssoUrl);

    }

    protected void _handleInputs(){

        Intent intent = getIntent();

        Bundle b = intent.getExtras();
        ssoUrl = b.getString("sso_url");
        responseUrl = b.getString("response_url");

    }

    /**
     * The extra keys 'sso_url' and 'response_url' must match the ones read in _handleInputs.
     */
    public static void openWithParams(String ssoUrl, String responseUrl, AppCompatActivity activity){

        Intent intent = new Intent(activity, SSOActivity.class);
        intent.putExtra("sso_url", ssoUrl);
        intent.putExtra("response_url", responseUrl);
        activity.startActivityForResult(intent, KEY_SSO_ACTIVITY_RESULT);

    }

    class MyJavaScriptInterface {

        @JavascriptInterface
        public void onUrlChange(final String output) {

            // JavascriptInterface methods are called on the WebView's bridge thread, not the UI
            // thread. Parsing is handed to MyJSONParse.asyncParse.
            MyJSONParse.asyncParse(output, AuthenticatedUser.class, new MyAdvancedJSONParseCallback() {
                @Override
                public void onParseFinished(Object object) {
                    AuthenticatedUser authenticatedUser = (AuthenticatedUser) object;

                    Intent intent = new Intent();
                    intent.putExtra("authenticatedUserString", MyJSONWrite.writeAsString(authenticatedUser));
                    // The user is serialised back to a JSON string under
                    // 'authenticatedUserString', so the caller must parse it again from the result
                    // intent.
                    setResult(RESULT_OK, intent);
                    finish();

                }

                @Override
                public void onParseFailed(Exception e) {
                    // On a parse failure only a log line is written; no result is set and the
                    // activity stays open on the response page.
                    MyLog.quickLog("Failed to parse Authenticated User in SSOActivity.MyJavaScriptInterface.onUrlChance with output: " + output);
                }
            });

        }

    }

}
