/*
 * Shows one feed fetched from the server for an id and a parameter string passed in the launching
 * intent. openWithParams packs the id and the parameters as extras. onCreate binds the views,
 * reads those extras, styles the toolbar and posts a request, with the key=value parameters
 * rewritten into a JSON string. The response is parsed through MyJSONParse.asyncParse into a
 * FeedObject, which fills the feed view and replaces the toolbar title. Each of the three outcomes
 * (network failure, parse success and parse failure) hides the loading mask.
 */
package gg.allabex.app.main.base.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FeedActivity extends BaseActivity {

    /**
     * Variables
     */
    // required data
    int ftId;
    /**
     * Raw parameter string: pairs joined by '&' with '=' between key and value, e.g. "a=1&b=2". It
     * is null when the intent carried no such extra.
     */
    String params;

    /**
     * Views
     */
    // toolbar
    @InjectView(R.id.rl_tb_feed) RelativeLayout rl_tb_feed;
    /**
     * Tappable area around the back arrow. _initToolbar gives it the theme's selectable background
     * and makes a click finish the activity.
     */
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.tb_feed) Toolbar tb_feed;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;

    // feed
    @InjectView(R.id.fov_feed) FeedObjectView fov_feed;

    // loading mask
    @InjectView(R.id.lmv_feed) LoadingMaskView lmv_feed;

    /**
     * Lifecycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_feed);
        ButterKnife.inject(this);
        // Inputs are read before the fetch because the request sends ftId and the parsed params.
        // The toolbar is styled first so its placeholder title shows until the response replaces
        // it.
        _handleInputs();
        _initToolbar();
        _fetchFeedObject();
    }

    /**
     * Initialization
     */
    // convert the params from a string into a hashmap then write it as a json string
    protected String _getParams() {
        // Example: "a=1&b=2" fills this map with a→1 and b→2, and both pairs are written out. An
        // empty string splits into one empty pair with no value, so the map stays empty.
        HashMap<String, String> _params = new HashMap<>();
        try {
            String[] _pairs = params.split("&");
            for(String pair : _pairs) {
                String[] _item = pair.split("=");
                // A pair with no value, such as "a" or "a=", has no second element and is skipped,
                // so the pairs after it are still read. In "a=1=2" only "1" is kept.
                if(_item.length < 2) continue;
                // A key given twice keeps the value of its last pair, since put overwrites.
                _params.put(_item[0], _item[1]);
            }
        } catch(Exception e) {
            // Reached when params is null and split throws. The map is empty and is still written,
            // so the request goes out with the empty map as its params.
            MyLog.quickLog("Exception in _getParams() for FeedActivity");
        }
        return (MyJSONWrite.writeAsString(_params));  // write the params as a json string
    }

    /**
     * Posts ftId as a decimal string together with the JSON-encoded params to the GET_FEED URL.
     * Only a successful parse reaches initWithFeedObject.
     */
    protected void _fetchFeedObject() {
        MyRequestHelper rh = new MyRequestHelper();
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("ftId", Integer.toString(ftId));
        pairs.put("params", _getParams());
        rh.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_FEED)).setPostPairs(pairs).request(new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                lmv_feed.loading(false);
                // A network failure is shown to the user as a toast, while a parse failure below
                // is only logged.
                MyLog.quickToast("Something went wrong. Are you connected to the internet?");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseAsString) {
                MyJSONParse.asyncParse(responseAsString, FeedObject.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object feedObject) {
                        lmv_feed.loading(false);
                        initWithFeedObject((FeedObject) feedObject);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        lmv_feed.loading(false);
                        MyLog.quickLog("Exception: " + e.toString());
                    }
                });
            }
        });
    }

    /**
     * Passes this activity along with the object to the feed view. It then replaces the
     * placeholder title from _initToolbar with the "title" entry of the feed's config values, cast
     * to CharSequence.
     */
    protected void initWithFeedObject(FeedObject feedObject) {
        fov_feed.initWithFeedObject(feedObject, this);
        tv_toolbar_title_text.setText((CharSequence) feedObject.getConfigValues().get("title"));
    }

    protected void _initToolbar() {
        setSupportActionBar(tb_feed); // this allows us to use our custom toolbar as an ActionBar
        // Shifts the toolbar content down by the status bar height.
        tb_feed.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_feed.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        // The back-arrow icon is tinted with the community on-primary color, the same color given
        // to the title text below.
        Drawable newbackArrow = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(newbackArrow);
        // The selectable background is resolved only on API 11 and up. Passing true to
        // resolveAttribute follows references, so resourceId is the final drawable.
        if(Build.VERSION.SDK_INT >= 11) {
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey((MyTheme.KEY_H1_TYPEFACE)));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // Placeholder title shown until initWithFeedObject sets the feed's own title.
        tv_toolbar_title_text.setText(MyCommunityConfig.getString(R.string.core_cosmetic_other_relationships_relationships_activity_initial_title));
        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // handle any inputs sent to this activity to be used later in the activity lifecycle
    protected void _handleInputs() {
        // getExtras returns null when the intent has none, so a launch through openWithParams is
        // expected. A missing ftId reads as 0 and a missing params as null.
        Bundle _extras = getIntent().getExtras();
        ftId = _extras.getInt("ftId");
        params = _extras.getString("params");
    }

    /**
     * Call to open this activity
     */
    public static void openWithParams(int ftId, String params, Context callingActivity) {
        Intent _intent = new Intent(callingActivity, FeedActivity.class);
        _intent.putExtra("ftId", ftId);
        _intent.putExtra("params", params);
        // NEW_TASK lets callers start this activity from a Context that is not an Activity, such
        // as the application context.
        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callingActivity.startActivity(_intent);
    }
}
