/*
 * Shows a post's reactions as a five-column grid under a themed title. onCreate removes the title
 * bar, binds views and calls init. init reads the post from the intent as JSON, sorts its
 * reactions in place and attaches the grid adapter with spacing. On pause, a post that is a
 * PostHeader is handed to the application object.
 */
package gg.allabex.app.main.base.postfeed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.core.post.PostObject;
import gg.allabex.app.core.post.ReactionObject;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import java.util.Collections;
import java.util.Comparator;

public class ReactionActivity extends Activity {
    @InjectView(R.id.rv_reactions) RecyclerView rv_reactions;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.tv_title) TextView tv_title;
    @InjectView(R.id.v_line) View v_line;

    Boolean reactionChanged = false;
    PostObject postObject;

    protected void init() {
        Bundle bundle  = getIntent().getExtras();
        String json = bundle.getString("postObjectString");
        postObject = new Gson().fromJson(json, PostObject.class);

        _initThematic();

        tv_title.setText(MyCommunityConfig.getString(R.string.core_cosmetic_other_reaction_reaction_activity_title));

        // Reactions chosen by the current user first, then by descending count
        Collections.sort(postObject.getPostReactions(), new Comparator<ReactionObject>() {
            @Override
            public int compare(ReactionObject lhs, ReactionObject rhs2) {
                if (lhs.getSelectedByCurrentUser() && !rhs2.getSelectedByCurrentUser()) {
                    return -1;
                } else if (rhs2.getSelectedByCurrentUser() && !lhs.getSelectedByCurrentUser()) {
                    return 1;
                } else if (lhs.getReactionCount() > rhs2.getReactionCount()) {
                    return -1;
                } else if (lhs.getReactionCount() < rhs2.getReactionCount()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // The column count 5 here must match the 5 given to the spacing decoration below; the
        // 15-item threshold also assumes three full rows of five.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 5);
        rv_reactions.setLayoutManager(mLayoutManager);
        rv_reactions.setHasFixedSize(true);
        ReactionGridAdapter adapter = new ReactionGridAdapter(postObject);
        rv_reactions.setAdapter(adapter);
        int paddingInPixels = MyMiscUtil.dpToPx(this, 4);
        rv_reactions.addItemDecoration(new ReactionGridSpacingItemDecoration(5, paddingInPixels, true));

        int panelHeightInPixels = MyMiscUtil.dpToPx(this, 8);
        // getDimension returns pixels as a float; the cast truncates any fraction.
        int buttonHeightInPixels = (int) getResources().getDimension(R.dimen.reaction_button_width_and_height);

        // With many reactions, cap the grid's height at three rows
        if (adapter.getItemCount() > 15) {
            ViewGroup.LayoutParams params = rv_reactions.getLayoutParams();
            // Two panel paddings, four grid paddings and three button heights make the height.
            // Example: if a button were 48dp, that is 16 + 16 + 144 = 176dp, shown in pixels;
            // extra rows then scroll.
            params.height = panelHeightInPixels*2 + paddingInPixels*4 + buttonHeightInPixels*3;
            rv_reactions.setLayoutParams(params);
        }
    }

    /**
     * Colors the title and divider from the canvas-content color at alphas 54 and 12, and fills
     * the root with the canvas color.
     */
    protected void _initThematic() {
        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        tv_title.setTypeface(typeface);
        tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
        v_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));
        rl_root.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reaction);
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a PostHeader is passed back; any other PostObject is dropped when the activity
        // pauses.
        if (postObject instanceof PostHeader) {
            BaseApplication.getInstance().setUpdatedPostHeader((PostHeader) postObject);
        }
    }
}
