/*
 * Runs a search screen that sends queries only after typing pauses and shows the results as a feed
 * container. Each text change cancels the pending search, raises currentSearchRequestCode and
 * schedules runnable to run 1000 ms later. When it runs, runnable raises the code again, captures
 * it and calls SearchModel.getSearchObject with the latest text; its callbacks ignore responses
 * whose captured code is no longer current. In core-object-select mode, tapping a compact core
 * object returns it to the caller as JSON through setResult and closes the screen. Closing the
 * search view also closes the screen.
 */
package gg.allabex.app.main.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.claudiodegio.msv.MaterialSearchView;
import com.claudiodegio.msv.OnSearchViewListener;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.OnFeedItemClickListener;
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;
import gg.allabex.app.main.base.feed.object.CompactCoreObjectFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.model.SearchModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;

public class SearchActivity extends BaseActivity implements OnSearchViewListener {

    /**
     * Request code used in openCoreObjectSelectSearch, so the caller can match the result in
     * onActivityResult.
     */
    public static int RESULT_CORE_OBJECT = 1;

    /* VIEWS */
    @InjectView(R.id.fcov_search) FeedContainerObjectView fcov_search;
    @InjectView(R.id.tb_search) Toolbar tb_search;
    @InjectView(R.id.rl_tb_search) RelativeLayout rl_tb_search;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.lmv_search) LoadingMaskView lmv_search;
    @InjectView(R.id.msv_search) MaterialSearchView msv_search;

    /* VARS */
    Handler handler;
    Runnable runnable;
    protected Boolean currentlyLoading = false;
    /**
     * Raised for each search that is sent and for each text change. Callbacks compare their
     * captured value with it to tell whether a newer search or edit has happened.
     */
    private int currentSearchRequestCode = 0;
    /**
     * Latest query text. runnable reads it when it runs, so the search uses the text from the end
     * of the pause, not from when it was scheduled.
     */
    private String currentRequestString = "";

    /* EVENTS */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Reads only the intent, so it can run before the views are bound.
        _retrieveInputs();
        ButterKnife.inject(this);
        _initToolbar();
        // Runs after _initToolbar, which has already padded msv_search.
        _initEditText();
    }

    /* INIT */
    public static int CURRENT_TYPE;

    /**
     * CURRENT_TYPE is static, so the type read here is shared by every instance and is overwritten
     * each time a search screen is created.
     */
    protected void _retrieveInputs() {
        CURRENT_TYPE = getIntent().getExtras().getInt("type");
        // getInt yields 0 when the "type" extra is absent, and 0 then falls back to the default
        // search type.
        if (CURRENT_TYPE == 0) {
            CURRENT_TYPE = SearchModel.TYPE_DEFAULT;
        }
    }

    /* MISC */
    protected void loading(final Boolean enable) {
        // While loading, the mask is shown and the results container is hidden; otherwise the mask
        // is hidden and the results are shown.
        lmv_search.loading(enable);
        if (enable)
            fcov_search.setVisibility(View.GONE);
        else
            fcov_search.setVisibility(View.VISIBLE);
    }

    protected void _initEditText() {

        MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

        // Shows the search view at once, so the screen opens ready for typing.
        msv_search.showSearch(false);
        // This activity receives the search view's text and open/close events.
        msv_search.setOnSearchViewListener(this);

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Body of the delayed search: it shows the mask and sends one request for
                // currentRequestString.
                loading(true);
                currentSearchRequestCode++;

                // Responses of superseded searches are ignored
                final int requestCode = currentSearchRequestCode;

                SearchModel.getSearchObject(currentRequestString, CURRENT_TYPE, new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        // Only the newest search reports a failure; a stale failure leaves the
                        // screen unchanged.
                        if (currentSearchRequestCode == requestCode) {
                            MyLog.quickToast("Failed to run search.");
                            loading(false);
                        }
                    }

                    @Override
                    public void onSuccess(final MyResponse myResponse, String responseString) {
                        // The check runs before the asynchronous parse starts and again after it
                        // finishes.
                        if (currentSearchRequestCode == requestCode) {
                            MyJSONParse.asyncParse(responseString, SearchObject.class, new MyAdvancedJSONParseCallback() {
                                @Override
                                public void onParseFinished(Object object) {
                                    // A newer search or edit happened while parsing, so this
                                    // result is dropped.
                                    if (currentSearchRequestCode != requestCode) {
                                        return;
                                    }

                                    SearchObject searchObject = (SearchObject) object;

                                    // The container's feed views exist only after this call, so
                                    // the click listeners are attached after it.
                                    fcov_search.initWithFeedContainerObject(searchObject.getFeedContainer(), SearchActivity.this);

                                    // Only in select mode do item taps return a result; in default
                                    // mode the feed keeps its own click handling.
                                    if (CURRENT_TYPE == SearchModel.TYPE_CORE_OBJECT_SELECT) {
                                        for (FeedObjectView tempView : fcov_search.getFeedObjectViews()) {
                                            tempView.setOnFeedItemClickListener(new OnFeedItemClickListener() {
                                                @Override
                                                public void onFeedItemClick(FeedItem feedItem) {
                                                    Intent returnIntent = new Intent();
                                                    // Taps on other feed item types do nothing, and the
                                                    // screen stays open.
                                                    if (feedItem instanceof CompactCoreObjectFeedItem) {
                                                        // The caller reads the chosen core object,
                                                        // serialized to JSON, from the "coreObjectString"
                                                        // extra.
                                                        returnIntent.putExtra("coreObjectString", MyJSONWrite.writeAsString(((CompactCoreObjectFeedItem) feedItem).getCoreObject()));
                                                        setResult(Activity.RESULT_OK, returnIntent);
                                                        finish();
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    // The results are shown only after all listeners are attached.
                                    loading(false);
                                }

                                @Override
                                public void onParseFailed(Exception e) {
                                    // A parse failure shows a toast, logs the exception and clears
                                    // the loading state.
                                    MyLog.quickToast("Something went wrong.");
                                    MyLog.quickLog("Search failed with exception: " + e.toString());
                                    loading(false);
                                }
                            });
                        }
                    }
                });
            }
        };
    }

    protected void _initToolbar() {
        setSupportActionBar(tb_search);
        // The toolbar and the search view get the same status bar padding so the search view lines
        // up over the toolbar.
        tb_search.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        msv_search.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_search.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        Drawable d = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        d = MyMiscUtil.getDrawableWithTint(d, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(d);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue typedValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            rl_toolbar_logo.setBackgroundResource(typedValue.resourceId);
        }

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /* MENU */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // For color changing
        for (int i = 0; i < menu.size(); i++) {
            // Each menu icon is tinted with the on-primary color to match the toolbar.
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this icon its own state, so the color filter does not change other
                // drawables loaded from the same resource.
                drawable.mutate();
                drawable.setColorFilter(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        MenuItem item = menu.findItem(R.id.action_search);
        // Ties the search view to the action_search menu item.
        msv_search.setMenuItem(item);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because searches are started only by text changes.
        return true;
    }

    @Override
    public void onQueryTextChange(String newText) {
        // Cancels the pending search. For example, typing "a", "ab" and "abc" less than a second
        // apart sends one request for "abc", 1000 ms after the last key.
        handler.removeCallbacks(runnable);
        // Raising the code here also invalidates any request already in flight, so its response is
        // ignored.
        currentSearchRequestCode++;

        currentRequestString = newText.toString();
        // Blank or whitespace-only text sends no request and hides both the mask and the results.
        if (currentRequestString.trim().isEmpty()) {
            loading(false);
            fcov_search.setVisibility(View.GONE);
        }
        else {
            fcov_search.setVisibility(View.VISIBLE);
            // The mask is shown for the whole 1000 ms wait, not only while the request runs.
            handler.postDelayed(runnable, 1000);
            loading(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending search so it cannot run after the screen is destroyed; handler is
        // null if _initEditText never ran.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public void onSearchViewShown() {

    }

    @Override
    public void onSearchViewClosed() {
        // Closing the search view closes the whole screen.
        finish();
    }

    /* STATIC FUNCTIONS */
    public static void openCoreObjectSelectSearch(BaseActivity context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", SearchModel.TYPE_CORE_OBJECT_SELECT);
        context.startActivityForResult(intent, RESULT_CORE_OBJECT);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets it start from a Context that is not an Activity.
     */
    public static void open(Context context) {
        // Opens the default search, which has no result to return.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", SearchModel.TYPE_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
