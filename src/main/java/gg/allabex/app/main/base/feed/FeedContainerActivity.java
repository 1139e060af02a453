/*
 * Shows a feed container fetched from the server for an id and a parameter string taken from the
 * launching intent. onCreate binds the views, reads the fctId and params extras, styles the
 * toolbar and posts a request. It shows the loading mask before the request and hides it on every
 * outcome. The key=value params are rewritten as a JSON string. A parsed FeedContainerObject fills
 * the container view, and its configured title replaces the placeholder in the toolbar.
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
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;
import gg.allabex.app.main.base.feed.object.FeedContainerObject;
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

/**
 * Wrapper for a feed container view
 * Fetches the feed container object from the server and displays it in the FeedContainerObjectView
 */
public class FeedContainerActivity extends BaseActivity {

    /**
     * Variables
     */
    // required data
    int fctId;
    /**
     * Raw "key=value&key=value" string from the intent. _getParams turns it into JSON, e.g.
     * "a=1&b=2" into an object holding a and b.
     */
    String params;

    /**
     * Views
     */
    // toolbar
    @InjectView(R.id.rl_tb_feed_container) RelativeLayout rl_tb_feed_container;
    /**
     * Tappable area around the back arrow. _initToolbar gives it the theme's selectable background
     * and makes a click finish the activity.
     */
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    /**
     * Named tb_feed but bound to the tb_feed_container id in this layout.
     */
    @InjectView(R.id.tb_feed_container) Toolbar tb_feed;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;

    // feed
    @InjectView(R.id.fcov_feed_container) FeedContainerObjectView fcov_feed_container;

    // loading mask
    @InjectView(R.id.lmv_feed_container) LoadingMaskView lmv_feed_container;

    /**
     * Lifecycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before inject, which finds the annotated views in it.
        setContentView(R.layout.activity_feed_container);
        ButterKnife.inject(this);
        // fctId and params must be read before the fetch that sends them. The placeholder title is
        // set before any response can replace it.
        _handleInputs();
        _initToolbar();
        _fetchFeedContainerObject();
    }

    /**
     * Initialization
     */
    // convert the params from a string into a hashmap then write it as a json string
    protected String _getParams() {
        // An empty params string gives one empty pair with no value, so the map stays empty.
        HashMap<String, String> _params = new HashMap<>();
        try {
            String[] _pairs = params.split("&");
            for(String pair : _pairs) {
                String[] _item = pair.split("=");
                // A pair with no value, such as "a" or "a=", has no second element and is skipped,
                // so the pairs after it are still read.
                if(_item.length < 2) continue;
                // In "a=1=2" only "1" is kept, and for "a=1&a=2" the later put leaves a→2.
                _params.put(_item[0], _item[1]);
            }
        } catch(Exception e) {
            // Reached when params is null and split throws. The empty map is still written, so the
            // request goes out with it as its params.
            MyLog.quickLog("Exception in _getParams() for FeedActivity");
        }
        return (MyJSONWrite.writeAsString(_params));  // write the params as a json string
    }

    protected void _fetchFeedContainerObject() {
        // The mask is raised before the request so it covers the screen until one of the three
        // callbacks lowers it.
        lmv_feed_container.loading(true);
        MyRequestHelper rh = new MyRequestHelper();
        Map<String, String> pairs = new HashMap<String, String>();
        // The id travels as a decimal string, e.g. 7 becomes "7". A launch without fctId sends
        // "0".
        pairs.put("fctId", Integer.toString(fctId));
        pairs.put("params", _getParams());
        // Posts to the GET_FEED_CONTAINER URL. A transport failure reaches onFailure, while a
        // response body is handed to onSuccess for parsing.
        rh.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_FEED_CONTAINER)).setPostPairs(pairs).request(new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                lmv_feed_container.loading(false);
                MyLog.quickToast("Something went wrong. Are you connected to the internet?");
            }

            @Override
            public void onSuccess(MyResponse myResponse, String responseAsString) {
                MyJSONParse.asyncParse(responseAsString, FeedContainerObject.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object feedObject) {
                        lmv_feed_container.loading(false);
                        // Only a successful parse reaches the view. The object arrives as Object
                        // and is cast to FeedContainerObject, the class requested above.
                        initWithFeedContainerObject((FeedContainerObject) feedObject);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        lmv_feed_container.loading(false);
                        // Parse errors are logged but not shown to the user, unlike the toast on
                        // network failure.
                        MyLog.quickLog("Exception: " + e.toString());
                    }
                });
            }
        });
    }

    /**
     * Passes this activity with the object to the container view. It then replaces the toolbar
     * title with the "title" entry of the container's config values.
     */
    protected void initWithFeedContainerObject(FeedContainerObject feedContainerObject) {
        fcov_feed_container.initWithFeedContainerObject(feedContainerObject, this);
        tv_toolbar_title_text.setText((CharSequence) feedContainerObject.getFeedContainerConfigValues().get("title"));
    }

    protected void _initToolbar() {
        setSupportActionBar(tb_feed); // this allows us to use our custom toolbar as an ActionBar
        // Shifts the toolbar content down by the status bar height.
        tb_feed.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_feed.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        // The back-arrow icon is tinted with the community on-primary color, the same color as the
        // title text.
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
        // Placeholder title until initWithFeedContainerObject sets the container's own title.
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
        // getExtras is null if the intent carries none, so a launch through openWithParams is
        // expected. A missing fctId reads as 0 and a missing params as null.
        Bundle _extras = getIntent().getExtras();
        fctId = _extras.getInt("fctId");
        params = _extras.getString("params");
    }

    /**
     * Call to open this activity
     */
    public static void openWithParams(int fctId, String params, Context callingActivity) {
        Intent _intent = new Intent(callingActivity, FeedContainerActivity.class);
        _intent.putExtra("fctId", fctId);
        _intent.putExtra("params", params);
        // NEW_TASK lets this activity start from a Context that is not an Activity.
        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callingActivity.startActivity(_intent);
    }
}
