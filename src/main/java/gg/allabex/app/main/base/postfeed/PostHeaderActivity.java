/*
 * Shows one post header with its child posts as a list, plus a floating menu for writing a reply.
 * onCreate inflates the layout, binds views and calls init. init themes the views and then either
 * shows a header passed as JSON in the intent and refreshes it, or fetches one by id. Each refresh
 * posts the id to the server and parses the response asynchronously. It then replaces postHeader
 * and calls onUpdatedPostHeaderReceived, which updates the header view, adds the reply button once
 * and rebuilds the list. postHeader is state shared by the refresh, the reply button and onPause,
 * which hands it to the application.
 */
package gg.allabex.app.main.base.postfeed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostChild;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyGlideImageParserCallback;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostHeaderActivity extends BaseActivity {
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.rl_post_header_container) RelativeLayout rl_post_header_container;
    @InjectView(R.id.rv_post_children) RecyclerView rv_post_children;
    @InjectView(R.id.cpb_loading) CircularProgressBar cpb_loading;
    @InjectView(R.id.tv_error) TextView tv_error;
    @InjectView(R.id.fam_create_post_child) FloatingActionsMenu fam_create_post_child;
    @InjectView(R.id.rl_loading_mask) RelativeLayout rl_loading_mask;
    @InjectView(R.id.cpb_loading_mask) CircularProgressBar cpb_loading_mask;

    /**
     * Defaults to the reactions layout and is overwritten by the community config value in
     * _initThematic when that parses; only the like type changes the layout, by zeroing the header
     * container's bottom margin.
     */
    int KEY_REACTION_TYPE = PostHeader.REACTION_TYPE_REACTIONS;

    PostHeader postHeader;
    PostChildAdapter postChildAdapter;
    /**
     * Created by the first updatePostHeaderView call and reused afterwards, so the header view is
     * added to its container only once.
     */
    PostHeaderView postHeaderView = null;

    /**
     * fabButtonsInitialized makes _initFabButtonsIfNecessary run its body once per activity;
     * fabHasButtons records whether that run added a button, so a later refresh can restore the
     * menu's visibility.
     */
    Boolean fabButtonsInitialized = false;
    Boolean fabHasButtons = false;

    /**
     * Themes the views first, because both branches below can show or hide them.
     */
    protected void init() {
        _initThematic();

        Bundle bundle = getIntent().getExtras();
        String postHeaderString;
        // Any exception here falls through to the id path, including a missing or unparsable
        // string or a null extras bundle.
        try {
            postHeaderString = bundle.getString("postHeaderString");
            postHeader = (PostHeader) MyJSONParse.syncParse(postHeaderString, PostHeader.class);
            // Shows the passed header at once and leaves the list alone (childrenUpdated false);
            // the refresh that follows fills the list from the server.
            onUpdatedPostHeaderReceived(false);
            refreshPostHeaderAndChildren();
        } catch (Exception e) {
            // No serialized post header was passed, fall back to loading by id
            try {
                // Bundle.getInt returns 0 for an absent key, so without a postHeaderId a request
                // is still sent, for id 0.
                int postHeaderId = bundle.getInt("postHeaderId");
                refreshPostHeaderAndChildren(postHeaderId);
            } catch (Exception e2) {
                // Reached only when the id path itself throws, for example when the intent carries
                // no extras at all.
                MyLog.quickToast("Something went wrong.");
            }
        }
    }

    /**
     * Styles both spinners and the error text, gives the list a vertical linear layout, and reads
     * the reaction type that decides the header container's margin.
     */
    protected void _initThematic() {
        cpb_loading.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas))
                .sweepSpeed(1f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .build());

        // Dims whatever lies under the loading mask with black at the alpha value 54 given to
        // getColorWithAlpha.
        rl_loading_mask.setBackgroundColor(MyMiscUtil.getColorWithAlpha("#000000", 54));
        cpb_loading_mask.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas))
                .sweepSpeed(1f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .build());

        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        tv_error.setTypeface(typeface);
        tv_error.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_post_children.setLayoutManager(llm);
        // Tells RecyclerView that changes to its items do not change the list's own size, so it
        // can skip a relayout of itself.
        rv_post_children.setHasFixedSize(true);

        // If the config value is missing or not an int, the exception is only logged and the field
        // keeps its declared default.
        try {
            KEY_REACTION_TYPE = CurrentCommunityModel.getConfigValueAsInt(R.string.core_config_post_post_header_int_reaction_type);
        } catch (Exception e) {
            MyLog.quickLog("Failed to parse community reaction type in PostHeaderView with exception: " + e.toString());
        }

        // The cast requires the container's layout params to be FrameLayout params; any other
        // parent type makes this throw ClassCastException.
        if (KEY_REACTION_TYPE == PostHeader.REACTION_TYPE_LIKE) {
            FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) rl_post_header_container.getLayoutParams();
            margins.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, 0);
            rl_post_header_container.setLayoutParams(margins);
        }
    }

    /**
     * Runs after every new postHeader: it refreshes the header view, adds the reply button on the
     * first call only, and touches the list only when childrenUpdated is true.
     */
    protected void onUpdatedPostHeaderReceived(Boolean childrenUpdated) {
        updatePostHeaderView();
        _initFabButtonsIfNecessary();

        // Only server refreshes pass true; the header taken from the intent never rebuilds the
        // list.
        if (childrenUpdated) {
            ArrayList<PostChild> postChildren = postHeader.getPostPostChildren();
            // An empty list shows the message instead, and the list stays invisible as the refresh
            // left it.
            if (postChildren.isEmpty()) {
                tv_error.setVisibility(View.VISIBLE);
                tv_error.setText("No comments yet.");
            } else {
                rv_post_children.setVisibility(View.VISIBLE);
                // Replaces the whole adapter instead of appending, because the refreshed header
                // carries the full set of children.
                emptyAndLoadCommentsIntoView(postChildren);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Publishes the current header to the application object on every pause; when the header
        // is loaded by id and no refresh has succeeded yet, this is still null.
        BaseApplication.getInstance().setUpdatedPostHeader(postHeader);
    }

    /**
     * The first call creates the view and attaches it to the container; later calls rebind the
     * same view to the new header and expand it.
     */
    protected void updatePostHeaderView() {
        if (postHeaderView == null) {
            postHeaderView = new PostHeaderView(postHeader, this);
            rl_post_header_container.addView(postHeaderView);
        } else {
            postHeaderView.updatePostHeader(postHeader);
            postHeaderView.expandView();
        }
    }

    protected void onRefreshButtonClicked() {
        refreshPostHeaderAndChildren();
    }

    /**
     * The icon loads asynchronously: the button is added and the menu expanded right away, and the
     * bitmap becomes the icon only when the loader calls back.
     */
    public void addFabButton(String imageUrl, String title, int color, View.OnClickListener listener) {
        final FloatingActionButton fab = new FloatingActionButton(PostHeaderActivity.this);
        MyMiscUtil.setFabColor(fab, color);
        fab.setOnClickListener(listener);
        fab.setTitle(title);
        MyImageParser.urlToImageCallback2(imageUrl,
                new MyGlideImageParserCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        Resources res = getResources();
                        BitmapDrawable bmpDrw = new BitmapDrawable(res, resource);
                        fab.setIconDrawable(bmpDrw);
                    }
                });
        fam_create_post_child.addButton(fab);
        fam_create_post_child.expand();
    }

    protected void _initFabButtonsIfNecessary() {
        if (fabButtonsInitialized) {
            return;
        }

        Boolean hasAtLeastOneButton = false;

        // The comparison ignores case and surrounding whitespace, so " TRUE " also enables the
        // comment button.
        if (postHeader.getPostHeaderConfigValues().get("enable_comment").toLowerCase().trim().equals("true")) {
            addFabButton("core://library/materialdesignicons/communication/drawable-xhdpi/ic_comment_white_24dp.png",
                    "Write a Comment",
                    MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands BaseActivity a callback that refreshes the header and its
                            // children; it is registered before openActivityToReplyToPostId starts
                            // the reply screen.
                            addCallbackForNextOnResume(new MyGenericCallback() {
                                @Override
                                public void onCallback(Object content) {
                                    refreshPostHeaderAndChildren();
                                }
                            });
                            openActivityToReplyToPostId(postHeader.getPostId());
                        }
                    });
            hasAtLeastOneButton = true;
        }

        // Set even when no button was added, so the config is checked only once per activity
        // instance.
        fabButtonsInitialized = true;
        fabHasButtons = hasAtLeastOneButton;

        // A menu with no buttons is removed from layout (GONE), not just hidden.
        if (!hasAtLeastOneButton) {
            fam_create_post_child.setVisibility(View.GONE);
        } else {
            fam_create_post_child.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True shows the dimming overlay with its spinner; false removes it from layout.
     */
    protected void loading(Boolean loading) {
        if (loading) {
            rl_loading_mask.setVisibility(View.VISIBLE);
        } else {
            rl_loading_mask.setVisibility(View.GONE);
        }
    }


    /**
     * Requires postHeader to be set already; called before that, it throws NullPointerException.
     */
    protected void refreshPostHeaderAndChildren() {
        refreshPostHeaderAndChildren(postHeader.getPostHeaderId());
    }

    /**
     * Shows only the spinner while loading, then posts the id as postHeaderId to the header
     * endpoint; each callback below hides the spinner again.
     */
    protected void refreshPostHeaderAndChildren(int postHeaderId) {
        cpb_loading.setVisibility(View.VISIBLE);
        tv_error.setVisibility(View.INVISIBLE);
        rv_post_children.setVisibility(View.INVISIBLE);
        fam_create_post_child.setVisibility(View.INVISIBLE);

        MyRequestHelper request = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<String, String>();
        postPairs.put("postHeaderId", Integer.toString(postHeaderId));

        request
                .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_POST_HEADER))
                .setPostPairs(postPairs)
                .request(new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse response, IOException e) {
                        cpb_loading.setVisibility(View.INVISIBLE);
                        tv_error.setVisibility(View.VISIBLE);
                        // On network failure the previous list stays hidden and the menu stays
                        // invisible, so no reply can be started until a later refresh succeeds.
                        tv_error.setText("Failed to get comments.");

                        fam_create_post_child.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSuccess(MyResponse response, String responseString) {
                        MyJSONParse.asyncParse(responseString, PostHeader.class, new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object object) {
                                cpb_loading.setVisibility(View.INVISIBLE);
                                // Restores the menu only if a button was added earlier. On the
                                // first load fabHasButtons is still false here, and the following
                                // onUpdatedPostHeaderReceived sets the visibility itself.
                                fam_create_post_child.setVisibility(fabHasButtons ? View.VISIBLE : View.GONE);

                                // Replaces the shared header before onUpdatedPostHeaderReceived
                                // reads it.
                                postHeader = (PostHeader) object;
                                onUpdatedPostHeaderReceived(true);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                cpb_loading.setVisibility(View.INVISIBLE);
                                fam_create_post_child.setVisibility(View.INVISIBLE);

                                tv_error.setVisibility(View.VISIBLE);
                                tv_error.setText("Something went wrong retrieving this post.");
                            }
                        });
                    }
                });
    }

    /**
     * Clearing the adapter forces loadCommentsIntoView into its create branch, so the list is
     * replaced rather than appended to.
     */
    protected void emptyAndLoadCommentsIntoView(ArrayList<PostChild> postChildren) {
        postChildAdapter = null;
        loadCommentsIntoView(postChildren);
    }

    /**
     * With an existing adapter the children are appended to its list, and the flattened index is
     * rebuilt before notifying, so item positions match the new data.
     */
    protected void loadCommentsIntoView(ArrayList<PostChild> postChildren) {
        if (postChildAdapter == null) {
            postChildAdapter = new PostChildAdapter(postChildren, this);
            postChildAdapter.generateFlattenedIndexArray();
            rv_post_children.setAdapter(postChildAdapter);
        } else {
            postChildAdapter.getPostChildren().addAll(postChildren);
            postChildAdapter.generateFlattenedIndexArray();
            postChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the reply screen and passes the parent post's id as inResponseToPId.
     */
    protected void openActivityToReplyToPostId(int pid) {
        Intent intent = new Intent(getApplicationContext(), CreatePostChildActivity.class);
        intent.putExtra("inResponseToPId", pid);
        startActivity(intent);
    }

    /**
     * Can be called without an activity. It starts from the application context, which Android
     * only allows with FLAG_ACTIVITY_NEW_TASK set.
     */
    public static void openForPostId(int postHeaderId) {
        Intent intent = new Intent(BaseApplication.getAppContext(), PostHeaderActivity.class);
        intent.putExtra("postHeaderId", postHeaderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }


    protected void _testing() {
        ArrayList<PostChild> postChildren = postHeader.getPostPostChildren();

        if (postChildren != null) {
            if (!postChildren.isEmpty()) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before ButterKnife binds its views, and
        // binding must happen before init uses them.
        setContentView(R.layout.activity_post_header);
        ButterKnife.inject(this);

        init();
    }


}
