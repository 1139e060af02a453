/*
 * Renders one post child as a card showing the poster's name and avatar, the text, a relative
 * timestamp, a score and an upvote button. The constructor stores the post child, the hosting
 * PostChildView and the activity. init then inflates the layout, injects the fields, applies fonts
 * and palette colors, builds the upvote button and fills the content. updateContent runs again for
 * every new post child and picks between the normal and the deleted rendering. A click on the
 * upvote button flips the user's vote and sends it, then has the hosting PostChildView push the
 * post child back through this view and return the pager to page 0.
 */
package gg.allabex.app.main.base.postfeed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ocpsoft.pretty.time.PrettyTime;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.PostChild;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.PostModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class PostChildMainView extends RelativeLayout {
    PostChild postChild;
    BaseActivity hostingActivity;
    PostChildView hostingPostChildView;

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.rl_header_container)
    RelativeLayout rl_header_container;
    @InjectView(R.id.v_line_top)
    View v_line_top;
    @InjectView(R.id.v_line_bottom)
    View v_line_bottom;
    @InjectView(R.id.rl_text_container)
    RelativeLayout rl_text_container;
    @InjectView(R.id.tv_text)
    WyaTextView tv_text;
    @InjectView(R.id.cv_root)
    CardView cv_root;
    @InjectView(R.id.tv_timestamp)
    TextView tv_timestamp;
    @InjectView(R.id.tv_display_name)
    WyaTextView tv_display_name;
    @InjectView(R.id.tv_points)
    WyaTextView tv_points;
    @InjectView(R.id.riv_avatar)
    WyaImageView riv_avatar;
    @InjectView(R.id.tv_display_subtitle)
    TextView tv_display_subtitle;
    @InjectView(R.id.v_post_child_indicator)
    View v_post_child_indicator;
    @InjectView(R.id.rl_upvote_button_container)
    RelativeLayout rl_upvote_button_container;

    Typeface tf_content_bold;
    Typeface tf_content;
    protected PostButtonView upvoteButtonView;

    /**
     * Caches ProfileSystem lookups keyed by the poster's core type. It is filled lazily in
     * updateContentForNonDeletedPost, so repeated updates for the same type reuse the first
     * lookup.
     */
    HashMap<String, ProfileSystem> interProfileSystem = new HashMap<>();

    /**
     * The three setters must run before init, because initContent reads postChild and
     * initUpvoteButton builds views with hostingActivity.
     */
    public PostChildMainView(PostChild postChild, PostChildView hostingPostChildView, final BaseActivity hostingActivity) {
        super(hostingActivity);

        this.setPostChild(postChild);
        this.setHostingPostChildView(hostingPostChildView);
        this.setHostingActivity(hostingActivity);

        this.init();
    }

    /**
     * Order matters here. The layout must be inflated before ButterKnife.inject can find its ids.
     * initThematic creates upvoteButtonView, so it must run before initContent, letting
     * updateContent find the button and attach its click listener.
     */
    protected void init(){
        inflate(this.getContext(), R.layout.misc_post_child_main_view, this);

        ButterKnife.inject(this);

        this.initThematic();
        this.initContent();
    }

    /**
     * Lifts the line limit on the post text so it is shown in full; the adapter calls this on the
     * main page when it is in post child activity mode.
     */
    public void reconfigureForPostChildActivity(){
        tv_text.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Replaces the stored post child and redraws it. Unlike initContent, this does not recompute
     * the initial score, so the points shown use whatever initial score the new object already
     * holds.
     */
    public void updateWithNewPostChild(PostChild newPostChild){
        this.setPostChild(newPostChild);

        this.updateContent();
    }

    /**
     * Looks up the bold and readable typefaces once and keeps them in fields, because
     * updateContent switches tv_points between them depending on the vote. All text colors derive
     * from the palette's on-canvas or primary color with different alpha arguments, and the two
     * divider lines share one derived color.
     */
    protected void initThematic(){
        this.tf_content_bold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        this.tf_content = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

        this.tv_text.setTypeface(this.tf_content);
        this.tv_timestamp.setTypeface(this.tf_content);
        this.tv_display_name.setTypeface(this.tf_content_bold);
        this.tv_display_subtitle.setTypeface(this.tf_content);
        this.tv_points.setTypeface(this.tf_content);
        this.tv_display_name.setTextSize(16);
        this.tv_display_subtitle.setTextSize(14);
        this.tv_text.setTextSize(18);
        this.tv_timestamp.setTextSize(14);

        this.cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        this.tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        this.tv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        this.tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
        this.tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));

        int lineColor = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12);
        this.v_line_top.setBackgroundColor(lineColor);
        this.v_line_bottom.setBackgroundColor(lineColor);
        this.v_post_child_indicator.setBackgroundColor(Color.BLACK);

        this.initUpvoteButton();
    }


    protected void initContent(){
        // Remember the score without the user's own vote so the vote can be re-applied locally
        int initialScore = this.postChild.getPostChildScore() - this.postChild.getPostChildCurrentUserVote();
        // Example: a score of 5 that includes the user's upvote of 1 stores 4, so after the user
        // retracts the vote updateContent shows 4 + 0 = 4 points without a new fetch.
        this.postChild.setInitialScoreWithoutCurrentUserVote(initialScore);

        this.updateContent();
    }

    protected void updateContent(){
        // Exactly one of the two renderings runs. Both touch tv_text's typeface, the display name,
        // the subtitle and the upvote container, so each must set all of them to undo the other's
        // state.
        if(!PostModel.isPostChildDeleted(this.postChild)){
            this.updateContentForNonDeletedPost();
        } else {
            this.updateContentForDeletedPost();
        }

        PrettyTime prettyTime = new PrettyTime();
        // The timestamp is in seconds. Multiplying by the long literal 1000L gives the
        // milliseconds that Date expects and keeps the product in long arithmetic, and PrettyTime
        // renders the result relative to now.
        String prettyTimestamp = prettyTime.format(new Date(this.postChild.getPostUnixTimestamp() * 1000L));
        tv_timestamp.setText(prettyTimestamp);
        // The score shown is rebuilt from the stored base plus the current vote, so a local vote
        // change appears at once; for example, base 9 with vote -1 shows "8 points".
        tv_points.setText(Integer.toString(this.postChild.getInitialScoreWithoutCurrentUserVote() + this.postChild.getPostChildCurrentUserVote()) + " points");
        // A nonzero vote bolds the score and tints it, with one fixed color for positive votes and
        // another for negative ones. A zero vote restores the regular typeface and the on-canvas
        // palette color.
        if(this.postChild.getPostChildCurrentUserVote() != 0){
            tv_points.setTypeface(this.tf_content_bold);
            if(this.postChild.getPostChildCurrentUserVote() > 0){
                tv_points.setTextColor(MyMiscUtil.getColorWithAlpha("#16a085", 54));
            }
            if(this.postChild.getPostChildCurrentUserVote() < 0){
                tv_points.setTextColor(MyMiscUtil.getColorWithAlpha("#e74c3c", 54));
            }
        } else if (this.postChild.getPostChildCurrentUserVote() == 0){
            tv_points.setTypeface(this.tf_content);
            tv_points.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        }

        // A new listener is set on every updateContent and replaces the previous one. It reads
        // postChild through the outer instance at click time, so it acts on the latest post child.
        if(this.upvoteButtonView != null) {
            this.upvoteButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle rule: a positive vote becomes 0, and anything else, including -1,
                    // becomes 1, so this button never produces a downvote.
                    int newVote = 0;
                    if (PostChildMainView.this.postChild.getPostChildCurrentUserVote() > 0) {
                        newVote = 0;
                    } else {
                        newVote = 1;
                    }

                    // The request reports back through a callback. The local vote below is set
                    // right away without waiting for the result, and a failure shows a toast.
                    PostModel.voteOnPostChild(PostChildMainView.this.postChild.getPostChildId(), newVote, new MyRequestCallback() {
                        @Override
                        public void onFailure(MyResponse response, IOException e) {
                            MyLog.quickToast("Failed to vote. Are you connected to the internet?");
                        }

                        @Override
                        public void onSuccess(MyResponse response, String s) {

                        }
                    });
                    PostChildMainView.this.postChild.setPostChildCurrentUserVote(newVote);
                    // Passing false makes the hosting PostChildView update both pager pages
                    // through the adapter without touching the thread indicator. The adapter calls
                    // back into this view's updateWithNewPostChild, which redraws the score, and
                    // setCurrentIndex(0) then shows this main page.
                    PostChildMainView.this.hostingPostChildView.updateWithNewPostChild(PostChildMainView.this.postChild, false);
                    PostChildMainView.this.hostingPostChildView.setCurrentIndex(0);
                }
            });
        }
    }

    /**
     * Restores the visibility that updateContentForDeletedPost may have removed. It then fills the
     * poster's name, avatar and subtitle through the ProfileSystem for the poster's core type, and
     * sets the post text.
     */
    protected void updateContentForNonDeletedPost(){
        tv_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
        tv_display_name.setVisibility(View.VISIBLE);
        tv_display_subtitle.setVisibility(View.VISIBLE);


        ProfileSystem profileSystem;
        String posterCoreType = this.postChild.getPostCoreObject().getCoreType();
        // The check uses containsKey rather than testing for a null result, so a null
        // ProfileSystem returned for a type is cached too and never looked up again.
        if(this.interProfileSystem.containsKey(posterCoreType)){
            profileSystem = this.interProfileSystem.get(posterCoreType);
        } else {
            profileSystem = ProfileModel.getProfileSystemForCoreType(this.postChild.getPostCoreObject().getCoreType());
            this.interProfileSystem.put(posterCoreType, profileSystem);
        }
        String displayName = ProfileModel.getDisplayName(this.postChild.getPostCoreObject().getCoreProfile(), profileSystem);
        tv_display_name.setText(displayName);
        tv_display_name.setCoreObject(this.postChild.getPostCoreObject());
        String avatarUrl = ProfileModel.getAvatar(this.postChild.getPostCoreObject().getCoreProfile(), profileSystem);
        // With no avatar URL nothing is loaded, so riv_avatar keeps whatever image it already
        // shows.
        if(avatarUrl != null) {
            MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatarUrl), riv_avatar);
        }
        riv_avatar.setCoreObject(this.postChild.getPostCoreObject());
        String subtitle = CoreObjectModel.getCoreObjectSubtitle(this.postChild.getPostCoreObject());
        tv_display_subtitle.setText(subtitle);
        tv_display_subtitle.setVisibility(View.GONE);

        tv_text.setText(this.postChild.getPostText());

        rl_upvote_button_container.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the poster details and the upvote container, and replaces the text with a fixed
     * placeholder in the italic content typeface. updateContent still sets the timestamp and
     * points afterwards.
     */
    protected void updateContentForDeletedPost(){
        tv_display_name.setVisibility(View.GONE);
        MyImageParser.urlToImageView("", riv_avatar);
        tv_display_subtitle.setVisibility(View.GONE);

        tv_text.setText("Comment Deleted");
        tv_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC));

        rl_upvote_button_container.setVisibility(View.GONE);
    }

    /**
     * Wraps a custom PostButtonView with the upward-arrow image in its own RelativeLayout and adds
     * that wrapper to rl_upvote_button_container. The image resource is set before the button's
     * init call.
     */
    protected void initUpvoteButton(){
        RelativeLayout rl_upvoteButtonView = new RelativeLayout(this.hostingActivity);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(MyMiscUtil.dpToPx(hostingActivity, 4), 0, MyMiscUtil.dpToPx(hostingActivity, 4), 0);

        this.upvoteButtonView = new PostButtonView(hostingActivity, PostButtonView.KEY_CUSTOM_BUTTON);
        this.upvoteButtonView.setCustomImageResource(R.drawable.ic_arrow_upward_black_24dp);
        this.upvoteButtonView.init();

        rl_upvoteButtonView.addView(this.upvoteButtonView);

        this.rl_upvote_button_container.addView(rl_upvoteButtonView);
    }

    public PostChild getPostChild() {
        return postChild;
    }

    public void setPostChild(PostChild postChild) {
        this.postChild = postChild;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }

    public PostChildView getHostingPostChildView() {
        return hostingPostChildView;
    }

    public void setHostingPostChildView(PostChildView hostingPostChildView) {
        this.hostingPostChildView = hostingPostChildView;
    }
}
