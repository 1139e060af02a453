/*
 * Shows the relationships of one core item as a feed, with a themed toolbar whose back button
 * closes the screen. openWithParams puts the id, the direction string and two lists into Intent
 * extras, with the lists encoded as JSON strings. onCreate inflates the layout, binds the views,
 * decodes those extras and styles the toolbar, then posts them to the relationships endpoint. A
 * successful response is parsed in the background into a RelationshipsObject, which fills the feed
 * and replaces the toolbar title. The loading mask is hidden on every outcome, whether request
 * failure, parse failure or success.
 */
package gg.allabex.app.main.relationship;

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

import com.google.gson.Gson;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.FeedObjectView;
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
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RelationshipsActivity extends BaseActivity {

    /* VIEWS */
    @InjectView(R.id.fov_relationships) FeedObjectView fov_relationships;
    @InjectView(R.id.tb_relationships) Toolbar tb_relationships;
    @InjectView(R.id.rl_tb_relationships) RelativeLayout rl_tb_relationships;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.lmv_relationships) LoadingMaskView lmv_relationships;

    /* INPUTS */
    int coreId;
    /**
     * Passed to the server unchanged as the "toOrFromOrBoth" post value.
     */
    String toOrFromOrBoth;
    /**
     * The empty lists set here are replaced in _handleInputs by lists decoded from the JSON
     * extras.
     */
    ArrayList<Integer> relationshipTypes = new ArrayList<>();
    ArrayList<String> includeCoreTypes = new ArrayList<>();

    /* EVENTS */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationships);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        // Must run before the fetch, which reads coreId, toOrFromOrBoth and both lists from the
        // fields set here.
        _handleInputs();
        _initToolbar();
        // Started last, after the toolbar is styled, so the response title replaces the initial
        // title and is not overwritten by it.
        _fetchRelationshipsObject();
    }

    /* NETWORK */
    protected void _fetchRelationshipsObject() {
        // Builds four post pairs from the inputs, sends them to the relationships URL and hands
        // the response body to the asynchronous JSON parser.
        MyRequestHelper requestHelper = new MyRequestHelper();
        Map<String, String> urlPairs = new HashMap<>();
        // Sent as a decimal string, for example 42 becomes "42".
        urlPairs.put("coreId", Integer.toString(coreId));
        urlPairs.put("toOrFromOrBoth", toOrFromOrBoth);
        // Both lists are sent again as JSON arrays, for example includeCoreTypes ["user"] becomes
        // the string ["user"].
        urlPairs.put("relationshipTypes", new Gson().toJson(relationshipTypes));
        urlPairs.put("includeCoreTypes", new Gson().toJson(includeCoreTypes));

        requestHelper
            .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_RELATIONSHIPS_OBJECT))
            .setPostPairs(urlPairs)
            .request(new MyRequestCallback() {
                @Override
                public void onFailure(MyResponse myResponse, IOException e) {
                    // On a network failure the mask is hidden and a toast is shown; the toolbar
                    // keeps its initial title and the feed stays empty.
                    lmv_relationships.loading(false);
                    MyLog.quickToast("Something went wrong. Are you connected to the internet?");
                }

                @Override
                public void onSuccess(final MyResponse myResponse, String responseString) {
                    // The parse result arrives in onParseFinished as an Object and is cast to
                    // RelationshipsObject, the class passed here.
                    MyJSONParse.asyncParse(responseString, RelationshipsObject.class, new MyAdvancedJSONParseCallback() {
                        @Override
                        public void onParseFinished(Object object) {
                            lmv_relationships.loading(false);
                            RelationshipsObject relationshipsObject = (RelationshipsObject) object;
                            initWithRelationshipsObject(relationshipsObject);
                        }

                        @Override
                        public void onParseFailed(Exception e) {
                            lmv_relationships.loading(false);
                            // A parse failure is only logged, so the user sees an empty screen
                            // with no message.
                            MyLog.quickLog("Exception: " + e.toString());
                        }
                    });
                }
            });
    }

    /* INITS */
    protected void initWithRelationshipsObject(RelationshipsObject relationshipsObject) {
        // Fills the feed view and sets the toolbar title from the response, replacing the initial
        // title that _initToolbar set.
        fov_relationships.initWithFeedObject(relationshipsObject.getRelationshipsFeed(), this);
        tv_toolbar_title_text.setText(relationshipsObject.getTitle());
    }

    /* UTIL FUNCTIONS */
    protected void _initToolbar() {
        // Pads the toolbar top by the status bar height so its content sits below the status bar.
        // It colors the toolbar, tints the back arrow and styles the title from the community
        // config.
        setSupportActionBar(tb_relationships);
        tb_relationships.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_relationships.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        // The white back arrow is tinted with the on-primary color so it contrasts with the
        // primary toolbar background.
        Drawable d = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        d = MyMiscUtil.getDrawableWithTint(d, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(d);

        // On API 11 and above, the theme's selectableItemBackground is resolved and used as the
        // back button's background to show press feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue typedValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            rl_toolbar_logo.setBackgroundResource(typedValue.resourceId);
        }

        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // Placeholder title shown until the response supplies the real one.
        tv_toolbar_title_text.setText(MyCommunityConfig.getString(R.string.core_cosmetic_other_relationships_relationships_activity_initial_title));

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes this screen.
                finish();
            }
        });
    }

    protected void _handleInputs() {
        // Expects the extras written by openWithParams; getExtras returns null when the intent
        // carries none, and the next line would then throw.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getInt yields 0 when the "coreId" key is absent.
        coreId = extras.getInt("coreId");
        toOrFromOrBoth = extras.getString("toOrFromOrBoth");
        String relationshipTypeString = extras.getString("relationshipTypesJson");
        String includeCoreTypesString = extras.getString("includeCoreTypesJson");

        // Turns the JSON strings written by openWithParams back into lists.
        relationshipTypes = new Gson().fromJson(relationshipTypeString, ArrayList.class);
        includeCoreTypes = new Gson().fromJson(includeCoreTypesString, ArrayList.class);
    }

    /**
     * Starts the screen. The lists are passed as JSON strings under the keys that _handleInputs
     * reads.
     */
    public static void openWithParams(int coreId, String toOrFromOrBoth, ArrayList<Integer> relationshipTypes,
                                      ArrayList<String> includeCoreTypes, Context context) {
        Intent intent = new Intent(context, RelationshipsActivity.class);
        intent.putExtra("coreId", coreId);
        intent.putExtra("toOrFromOrBoth", toOrFromOrBoth);
        intent.putExtra("relationshipTypesJson", new Gson().toJson(relationshipTypes));
        intent.putExtra("includeCoreTypesJson", new Gson().toJson(includeCoreTypes));
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Wraps the single type and core type in one-element lists and delegates to the list overload.
     */
    public static void openWithParams(int coreId, String toOrFromOrBoth, int relationshipType,
                                      String includeCoreType, Context context) {
        ArrayList<String> includeCoreTypes = new ArrayList<>();
        ArrayList<Integer> relationshipTypes = new ArrayList<>();
        includeCoreTypes.add(includeCoreType);
        relationshipTypes.add(relationshipType);
        openWithParams(coreId, toOrFromOrBoth, relationshipTypes, includeCoreTypes, context);
    }
}
