/*
 * Shows one post as a card: author name and avatar, an optional recipient, text with a read-more
 * hint, a timestamp, attachments, comment and reaction counts, a preview of the top reactions, and
 * action buttons. The constructor stores the PostHeader and the hosting activity. init then
 * inflates misc_post_header_view, binds the views, reads the community reaction type and the
 * header's viewType, and runs initThematic and initContent; when the host is PostHeaderActivity,
 * the view is then reconfigured as a full detail header. Later data changes come in through
 * updatePostHeader or notifyPostHeaderChanged, which recompute the view type and rerun
 * updateThematic and updateContent. Opening the detail activity or the options dialog sets
 * checkForUpdate, so that checkForPostHeaderViewUpdateAndApplyIfApplicable can afterwards pull a
 * newer header for the same post from BaseApplication.
 */
package gg.allabex.app.main.base.postfeed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.PostHeader;
import gg.allabex.app.core.post.ReactionObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.postfeed.attachment.AttachmentContainerView;
import gg.allabex.app.main.home.module.settings.SettingsModel;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.PostModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.model.ReactionModel;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyPrettyTime;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.util.internal.userinput.UserInputWrite;
import gg.allabex.app.view.WyaCardView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Holds the bound views plus a small amount of state (current header, host activities, reaction
 * type, view type, expanded flag, lazily created button views) that the init, update and click
 * paths below all read and write.
 */
public class PostHeaderView extends RelativeLayout {

    @InjectView(R.id.rl_default_view_container)
    InterceptRelativeLayout rl_default_view_container;
    @InjectView(R.id.rl_content_container)
    RelativeLayout rl_content_container;
    @InjectView(R.id.rl_custom_content_container)
    RelativeLayout rl_custom_content_container;
    @InjectView(R.id.rl_text_container)
    RelativeLayout rl_text_container;
    @InjectView(R.id.tv_text)
    WyaTextView tv_text;
    @InjectView(R.id.rl_button_container)
    RelativeLayout rl_button_container;
    @InjectView(R.id.cv_root)
    WyaCardView cv_root;
    @InjectView(R.id.tv_timestamp)
    TextView tv_timestamp;
    @InjectView(R.id.tv_display_name)
    WyaTextView tv_display_name;
    @InjectView(R.id.wyaiv_avatar_post_header)
    WyaImageView wyaiv_avatar_post_header;
    @InjectView(R.id.tv_display_subtitle)
    TextView tv_display_subtitle;
    @InjectView(R.id.rl_comment_button_container)
    RelativeLayout rl_comment_button_container;
    @InjectView(R.id.ll_reaction_button_container)
    LinearLayout ll_reaction_button_container;
    @InjectView(R.id.rl_more_button_container)
    RelativeLayout rl_more_button_container;

    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.rl_refresh_button_container)
    RelativeLayout rl_refresh_button_container;

    @InjectView(R.id.rl_attachment_view_container)
    RelativeLayout rl_attachment_view_container;
    @InjectView(R.id.ll_to_core_object)
    LinearLayout ll_to_core_object;
    @InjectView(R.id.tv_to)
    TextView tv_to;
    @InjectView(R.id.tv_display_name_to_core)
    WyaTextView tv_display_name_to_core;
    @InjectView(R.id.rl_count_text_container)
    RelativeLayout rl_count_text_container;

    /**
     * Although the name ends in _container, this field is a TextView bound to tv_comment_count;
     * the same holds for the reaction count below.
     */
    @InjectView(R.id.tv_comment_count)
    TextView tv_comment_count_container;
    @InjectView(R.id.tv_reaction_count)
    TextView tv_reaction_count_container;
    @InjectView(R.id.rl_reaction_count_container)
    RelativeLayout rl_reaction_count_container;
    @InjectView(R.id.rl_comment_count_container)
    RelativeLayout rl_comment_count_container;
    @InjectView(R.id.tv_read_more)
    TextView tv_read_more;
    @InjectView(R.id.ll_reaction_preview)
    LinearLayout ll_reaction_preview;
    @InjectView(R.id.ll_button_container_2)
    LinearLayout ll_button_container_2;
    @InjectView(R.id.ll_like_button)
    LinearLayout ll_like_button;
    @InjectView(R.id.iv_like_button)
    ImageView iv_like_button;
    @InjectView(R.id.tv_like_button)
    TextView tv_like_button;
    @InjectView(R.id.ll_comment_button)
    LinearLayout ll_comment_button;
    @InjectView(R.id.iv_comment_button)
    ImageView iv_comment_button;
    @InjectView(R.id.tv_comment_button)
    TextView tv_comment_button;

    /**
     * The host activity is used to start the detail activity, to build dialogs and to create the
     * attachment view.
     */
    BaseActivity hostingActivity;
    /**
     * Non-null only after reConfigureForPostHeaderActivity succeeds; notifyAttachmentsChanged uses
     * it to force attachments to load their pager.
     */
    PostHeaderActivity postHeaderActivity;
    PostHeader postHeader;
    OnReactionSelectListener onReactionSelectListener;
    /**
     * Defaults to REACTION_TYPE_REACTIONS and is overwritten from community config in init; it
     * decides between the like-style buttons and the reaction-button row.
     */
    int KEY_REACTION_TYPE = PostHeader.REACTION_TYPE_REACTIONS;

    /**
     * Tracks whether expandView has run and the collapse branch of updateContent has not run
     * since. While true, the default container is not clickable.
     */
    Boolean expanded = false;
    /**
     * The comment and more buttons are created on the first non-like call to updateButtons and
     * reused afterwards; the refresh button is created only in reConfigureForPostHeaderActivity.
     */
    PostButtonView refreshButtonView = null, commentButtonView = null, moreButtonView = null;
    /**
     * Set when the detail activity or the options dialog is opened, and cleared by
     * checkForPostHeaderViewUpdateAndApplyIfApplicable, so that a newer header is applied at most
     * once per opening.
     */
    Boolean checkForUpdate = false;

    /**
     * Values the header's viewType config may hold. CURRENT_TYPE takes any numeric viewType as is;
     * the styling code compares it only with 2 and 3, so a value such as 7 is styled like the
     * default type.
     */
    int KEY_TYPE_DEFAULT = 1;
    int KEY_TYPE_START_PULSING = 2;
    int KEY_TYPE_JOINED = 3;

    int CURRENT_TYPE = KEY_TYPE_DEFAULT;

    /**
     * The header and host must be stored before init, because init reads the header's config and
     * updateContent, through expandView and notifyAttachmentsChanged, passes hostingActivity to
     * AttachmentContainerView. The PostHeaderActivity reconfiguration runs last because it works
     * on the bound views.
     */
    public PostHeaderView(PostHeader postHeader, BaseActivity hostingActivity) {
        super(hostingActivity);

        setPostHeader(postHeader);
        setHostingActivity(hostingActivity);

        init();

        if (hostingActivity instanceof PostHeaderActivity) {
            reConfigureForPostHeaderActivity((PostHeaderActivity) hostingActivity);
        }
    }

    protected void init() {
        // Inflating into this layout and then injecting must come first, since every later step in
        // init uses the bound fields.
        inflate(getContext(), R.layout.misc_post_header_view, this);
        ButterKnife.inject(this);

        try {
            // If reading the config value throws, the failure is logged and KEY_REACTION_TYPE
            // keeps its REACTION_TYPE_REACTIONS default.
            KEY_REACTION_TYPE = CurrentCommunityModel.getConfigValueAsInt(R.string.core_config_post_post_header_int_reaction_type);
        } catch (Exception e) {
            MyLog.quickLog("Failed to parse community reaction type in PostHeaderView with exception: " + e.toString());
        }

        // Fetch the CURRENT_TYPE from config bundle
        String viewTypeString = (String) getPostHeader().getPostHeaderConfigValues().get("viewType");
        // The value is trimmed before both the check and the parse, so " 3 " becomes 3, which is
        // KEY_TYPE_JOINED. A null value or one that isNumeric rejects selects KEY_TYPE_DEFAULT.
        // notifyPostHeaderChanged repeats this parse and must stay in step with it.
        if(viewTypeString != null && MyMiscUtil.isNumeric(viewTypeString.trim())) {
            CURRENT_TYPE = Integer.parseInt(viewTypeString.trim());
        } else {
            CURRENT_TYPE = KEY_TYPE_DEFAULT;
        }

        // The fixed fonts, sizes and layout rules are set before updateContent, so the first
        // content pass works on fully styled views.
        initThematic();
        initContent();
    }

    /**
     * Sets the things that do not change with post state: typefaces, text sizes, ripples and the
     * like-mode layout rules. It ends with updateThematic, which overwrites the count colors set
     * here with the state-dependent tints.
     */
    protected void initThematic() {

        Typeface tf_bold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        Typeface tf_regular = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        Typeface tf_bold_readable = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD);
        Typeface tf_regular_readable = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        Typeface tf_medium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);

        tv_display_name.setTypeface(tf_bold);
        tv_text.setTypeface(tf_regular_readable);
        tv_read_more.setTypeface(tf_regular);
        tv_timestamp.setTypeface(tf_regular);
        tv_display_subtitle.setTypeface(tf_regular_readable);
        tv_display_name_to_core.setTypeface(tf_bold);
        tv_to.setTypeface(tf_regular);
        tv_comment_count_container.setTypeface(tf_medium);
        tv_reaction_count_container.setTypeface(tf_medium);

        // The single-argument setTextSize uses scaled-pixel units, so these sizes follow the
        // user's font scale.
        tv_display_name.setTextSize(16);
        tv_display_name_to_core.setTextSize(16);
        tv_to.setTextSize(16);
        tv_display_subtitle.setTextSize(16);
        tv_text.setTextSize(16);
        tv_read_more.setTextSize(16);
        tv_timestamp.setTextSize(16);
        tv_reaction_count_container.setTextSize(14);
        tv_comment_count_container.setTextSize(14);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
        tv_display_name_to_core.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_to.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_reaction_count_container.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
        tv_comment_count_container.setTextColor(MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
        MyMiscUtil.applyRippleEffect(rl_comment_count_container);
        MyMiscUtil.applyRippleEffect(rl_reaction_count_container);

        // For like-type communities, the comment count is pinned to the parent's right edge and
        // the reaction count's right-edge rule is switched off, by passing 0 to addRule.
        if(KEY_REACTION_TYPE == PostHeader.REACTION_TYPE_LIKE) {
            RelativeLayout.LayoutParams commentRLP = (RelativeLayout.LayoutParams) rl_comment_count_container.getLayoutParams();
            commentRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
            rl_comment_count_container.setLayoutParams(commentRLP);
            rl_comment_count_container.requestLayout();

            RelativeLayout.LayoutParams reactionRLP = (RelativeLayout.LayoutParams) rl_reaction_count_container.getLayoutParams();
            reactionRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            rl_reaction_count_container.setLayoutParams(reactionRLP);
            rl_reaction_count_container.requestLayout();
        }

        updateThematic();
    }

    protected void initContent() {
        updateContent();
        // WARNING: Expand will be called in updateContent, even if not expanded
    }

    // Expand the view if it isn't already
    // Should get called when user clicks on area in postHeaderView
    public void expandView() {
        // Marking the header itself as expanded makes the collapse branch in later updateContent
        // calls fail, so a rebinding keeps the view open.
        postHeader.setExpanded(true);

        // Passing true also rebuilds the reaction buttons; in like mode updateButtons instead
        // shows the like/comment bar.
        updateButtons(true);

        // Attachments are switched to load their pager only once, the first time the view expands
        // with an attachment view present; notifyAttachmentsChanged then feeds them in again.
        if (attachmentContainerView != null && !attachmentContainerView.getLoadViewPager()) {
            attachmentContainerView.setLoadViewPager(true);
            notifyAttachmentsChanged();
        }

        expanded = true;
        // Turning off the click stops a tap on the body from expanding the card again.
        rl_default_view_container.setClickable(false);
    }

    /**
     * Replaces the header without sorting its reactions, unlike the update check path, and then
     * redraws.
     */
    public void updatePostHeader(PostHeader newPostHeader) {
        postHeader = newPostHeader;
        notifyPostHeaderChanged();
    }

    /**
     * Must re-read viewType because the new header may carry a different one. updateThematic runs
     * before updateContent, matching the order used during construction.
     */
    public void notifyPostHeaderChanged() {

        // Fetch the CURRENT_TYPE from config bundle
        String viewTypeString = (String) getPostHeader().getPostHeaderConfigValues().get("viewType");
        if(viewTypeString != null && MyMiscUtil.isNumeric(viewTypeString.trim())) {
            CURRENT_TYPE = Integer.parseInt(viewTypeString.trim());
        } else {
            CURRENT_TYPE = KEY_TYPE_DEFAULT;
        }

        updateThematic();
        updateContent();
    }

    /**
     * Count labels use the primary tint when the current core has commented or reacted, and the
     * on-canvas tint otherwise.
     */
    protected void updateThematic() {

        int defaultTint = MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87);
        int primaryTint = MyMiscUtil.getColorWithAlpha(
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 87);

        if(postHeader.getHasCurrentCoreCommented()) {
            tv_comment_count_container.setTextColor(primaryTint);
        } else {
            tv_comment_count_container.setTextColor(defaultTint);
        }
        if(postHeader.getHasCurrentCoreReacted()) {
            tv_reaction_count_container.setTextColor(primaryTint);
        } else {
            tv_reaction_count_container.setTextColor(defaultTint);
        }

        // The highlighted card is used for joined posts, and for pulsing posts only while this
        // post is the core object's current pulse post. A type-2 post whose pulse has moved on
        // falls into the plain branch, while updateContent still labels it "was pulsing".
        if((CURRENT_TYPE == KEY_TYPE_START_PULSING &&
                PulseModel.getCoreObjectPulsePostId(postHeader.getPostCoreObject()) == postHeader.getPostId()) ||
                CURRENT_TYPE == KEY_TYPE_JOINED) {

            tv_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
            tv_read_more.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
            tv_display_name.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
            tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
            tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));

            if(CURRENT_TYPE == KEY_TYPE_START_PULSING) {
                cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
            } else if(CURRENT_TYPE == KEY_TYPE_JOINED) {
                cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
            }

            // The highlighted types allow the display name two lines, since their suffixed text is
            // longer; the plain style keeps one line.
            tv_display_name.setMaxLines(2);

        } else {
            tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 100));
            tv_read_more.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
            tv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
            tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(
                    MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));

            cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

            tv_display_name.setMaxLines(1);
        }
    }

    /**
     * Rebuilds every data-driven part of the card from postHeader. It then either collapses or
     * expands the card and sets the reaction row's visibility, so it runs on every construction
     * and every notifyPostHeaderChanged.
     */
    protected void updateContent() {

        // Display name
        ProfileSystem profileSystem = ProfileModel.getProfileSystemForCoreType(postHeader.getPostCoreObject().getCoreType());
        String displayName = ProfileModel.getDisplayName(postHeader.getPostCoreObject().getCoreProfile(), profileSystem);
        // Start pulsing styling
        if(CURRENT_TYPE == KEY_TYPE_START_PULSING) {
            // For example, with viewType 2 the author's name becomes "<name> is now pulsing" if
            // this post is the core object's current pulse post, and "<name> was pulsing"
            // otherwise.
            if(PulseModel.getCoreObjectPulsePostId(postHeader.getPostCoreObject()) == postHeader.getPostId()) {
                displayName += " is now pulsing";
            } else {
                displayName += " was pulsing";
            }
        } else if(CURRENT_TYPE == KEY_TYPE_JOINED) {
            // Appending " joined WYA?"
            displayName += " joined WYA?";
        }
        tv_display_name.setText(displayName);
        tv_display_name.setCoreObject(postHeader.getPostCoreObject());

        // If post user is different from post to
        if (postHeader.getPostHeaderToCoreObject() != null && postHeader.getPostHeaderToCoreId() != postHeader.getPostCoreId()) {
            // Shown only when a recipient object exists and its id differs from the author's id,
            // so a post on one's own profile has no "to" line.
            ll_to_core_object.setVisibility(VISIBLE);
            String displayNameToCore = CoreObjectModel.getDisplayName(postHeader.getPostHeaderToCoreObject(), null);

            tv_to.setText("to");
            tv_display_name_to_core.setText(displayNameToCore);
            tv_display_name_to_core.setCoreObject(postHeader.getPostHeaderToCoreObject());

        } else {
            ll_to_core_object.setVisibility(GONE);
        }

        // Comments count
        if(postHeader.getPostPostChildrenCount() > 0) {
            // The label is the raw count plus " comments", for example 3 gives "3 comments"; a tap
            // opens the detail activity.
            rl_comment_count_container.setVisibility(VISIBLE);
            tv_comment_count_container.setText(postHeader.getPostPostChildrenCount() + " comments");

            rl_comment_count_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPostHeaderActivity();
                }
            });
        } else {
            rl_comment_count_container.setVisibility(GONE);
        }

        // Reaction count
        if(postHeader.getPostReactionsCount() > 0) {
            // A tap either follows the header's num_reactions_link when the community config asks
            // to show reacting users, or opens the More Options dialog through
            // openReactionActivity.
            rl_reaction_count_container.setVisibility(VISIBLE);
            tv_reaction_count_container.setText(postHeader.getPostReactionsCount() + " reactions");

            rl_reaction_count_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean shouldShowReactedUsers = CurrentCommunityModel
                            .getConfigValueAsBoolean(R.string.core_config_post_post_header_boolean_show_reacted_users);
                    if(shouldShowReactedUsers) {
                        String targetLink = postHeader.getPostHeaderConfigValues().get("num_reactions_link");
                        MyLinkHelper.goToLink(targetLink);
                    } else {
                        openReactionActivity();
                    }
                }
            });
        } else {
            rl_reaction_count_container.setVisibility(GONE);
        }

        // The whole count row is hidden only when both counts are zero; otherwise it stays visible
        // so that the remaining count shows.
        if(postHeader.getPostReactionsCount() == 0 && postHeader.getPostPostChildrenCount() == 0) {
            rl_count_text_container.setVisibility(GONE);
        } else {
            rl_count_text_container.setVisibility(VISIBLE);
        }

        // Avatar
        String avatarUrl = ProfileModel.getAvatar(postHeader.getPostCoreObject().getCoreProfile(), profileSystem);
        // The avatar image is loaded only for a non-null URL, through its thumbnail form, but the
        // core object is always attached so the avatar stays linked to the author.
        if(avatarUrl != null) {
            MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatarUrl), wyaiv_avatar_post_header);
        }
        wyaiv_avatar_post_header.setCoreObject(postHeader.getPostCoreObject());

        // Display subtitle (below display name) (from CoreObject)
        String displaySubtitle = CoreObjectModel.getCoreObjectSubtitle(postHeader.getPostCoreObject());
        if(displaySubtitle != null && !displaySubtitle.isEmpty()) {
            tv_display_subtitle.setVisibility(View.VISIBLE);
            tv_display_subtitle.setText(displaySubtitle);
        } else {
            tv_display_subtitle.setVisibility(View.GONE);
        }

        // TextView
        if(postHeader.getPostText() != null && !postHeader.getPostText().isEmpty()) {
            tv_text.setVisibility(View.VISIBLE);
            // The read-more label is hidden before each text update and shown again only by the
            // posted check below, so a label from earlier text does not linger.
            tv_read_more.setVisibility(GONE);
            tv_text.setText(postHeader.getPostText());

            // The id is captured so that the check posted to run after measuring can tell whether
            // this view has since been given another header; if it has, the check does nothing.
            final int staticPostHeaderId = postHeader.getPostHeaderId();

            // Any code here will run after the view is finished measuring itself
            tv_text.post(new Runnable() {
                @Override
                public void run() {

                    // If the content container is different than the one that the request was made
                    if (postHeader.getPostHeaderId() != staticPostHeaderId)
                        return;

                    // If text is clipped (readMore required)
                    if (tv_text.getLineCount() > tv_text.getMaxLines()) {
                        // The label appears only when the measured text needs more lines than the
                        // view allows, for example 7 lines against a limit of 4. In the detail
                        // activity the limit is Integer.MAX_VALUE, so the label never shows there.
                        tv_read_more.setVisibility(View.VISIBLE);
                        tv_read_more.setText("Expand to read more...");
                        tv_read_more.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPostHeaderActivity();
                            }
                        });
                    }
                }
            });
        } else {
            tv_text.setVisibility(View.GONE);
            tv_read_more.setVisibility(GONE);
        }

        // The timestamp is a long, so the multiply is done in long arithmetic: a seconds value such
        // as 1500000000 becomes 1500000000000 ms instead of overflowing int arithmetic.
        String timestampText = new MyPrettyTime().formatShort(new Date(postHeader.getPostUnixTimestamp() * 1000));
        tv_timestamp.setText(timestampText);

        // Attachments and the reaction preview are refreshed on every update, before the
        // expand/collapse decision below.
        notifyAttachmentsChanged();
        notifyReactionPreviewChanged();

        // Renew attachments
        if (expanded && !postHeader.getExpanded() && KEY_REACTION_TYPE != PostHeader.REACTION_TYPE_LIKE) {
            // Collapse path: taken only when the view was expanded, the header is no longer marked
            // expanded, and the type is not like. Pager loading goes back to the user's setting
            // and the buttons are hidden.
            if (attachmentContainerView != null) {
                attachmentContainerView.setLoadViewPager(Boolean.parseBoolean(SettingsModel.getSettingValue(SettingsModel.KEY_ENABLE_POST_ATTACHMENTS)));
                attachmentContainerView.notifyAttachmentsChanged();
            }

            rl_button_container.setVisibility(GONE);
            expanded = false;

        } else {
            // Reached on the first build, where expanded starts false, and whenever the collapse
            // conditions fail, so like-type posts and headers still marked expanded always end up
            // expanded here.
            expandView();
        }

        // Setup on click listener
        if (!expanded) {
            // After the branch above, expanded is false only when the collapse path ran, so only a
            // collapsed card gets the tap-to-expand listener and ripple.
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandView();
                }
            };
            rl_default_view_container.setClickable(true);
            rl_default_view_container.setOnClickListener(onClickListener);
            MyMiscUtil.applyRippleEffect(rl_default_view_container);
        } else {
            rl_default_view_container.setClickable(false);
        }

        // Set reaction button container visibility
        String enableReactStatus = postHeader.getPostHeaderConfigValues().get("enable_react");
        // Only the text "true", in any case and with surrounding spaces, shows the reaction row;
        // any other value hides it.
        if (enableReactStatus.trim().toLowerCase().equals("true")) {
            ll_reaction_button_container.setVisibility(VISIBLE);
        } else {
            ll_reaction_button_container.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the small row of up to three reaction icons, ordered by count, next to the reaction
     * count.
     */
    protected void notifyReactionPreviewChanged() {

        ArrayList<Integer> topReactionIds = new ArrayList<>();
        ll_reaction_preview.removeAllViews();
        ll_reaction_preview.setVisibility(GONE);

        // Set preview reactions
        int numIter = Math.min(3, postHeader.getPostReactions().size());
        // Each pass picks the unpicked reaction with the largest count, and highestIndex holds
        // that count. Because the comparison is strict, ties keep the earlier reaction. For counts
        // A=5, B=2, C=0, D=5 the picks are A, D, then B. A reaction with count 0 can be the best
        // left in a pass but is never added, because of the > 0 check.
        for (int i = 0; i < numIter; i++) {

            int highestReactionId = -1;
            int highestIndex = -1;

            for (ReactionObject reactionObject : postHeader.getPostReactions()) {

                if (topReactionIds.contains(reactionObject.getReactionId()))
                    continue;

                if (reactionObject.getReactionCount() > highestIndex) {
                    highestReactionId = reactionObject.getReactionId();
                    highestIndex = reactionObject.getReactionCount();
                }
            }

            if (highestReactionId != -1 && highestIndex > 0)
                topReactionIds.add(highestReactionId);
        }

        for (int reactionId : topReactionIds) {

            ReactionObject topReactionObject = null;

            // If several reactions share an id, the last matching one in the list supplies the
            // image.
            for (ReactionObject reactionObject : postHeader.getPostReactions()) {
                if (reactionObject.getReactionId() == reactionId)
                    topReactionObject = reactionObject;
            }

            if (topReactionObject == null)
                continue;

            // Creating layout

            ImageView imageView = new ImageView(getContext());
            MyImageParser.urlToImageView(topReactionObject.getReactionImage(), imageView);

            // Each icon is a square as large as the reaction count's text size, so the icons line
            // up with that label; each gets a 2dp left margin.
            int sizeDimen = (int) tv_reaction_count_container.getTextSize();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizeDimen, sizeDimen);

            layoutParams.setMargins(MyMiscUtil.dpToPx(getContext(), 2), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);

            ll_reaction_preview.addView(imageView, layoutParams);
        }

        // The row is made visible even when no icon was added.
        ll_reaction_preview.setVisibility(VISIBLE);
    }

    /**
     * Created on the first non-empty attachment list and kept for the life of this view, even
     * while the attachment container is emptied.
     */
    protected AttachmentContainerView attachmentContainerView;

    /**
     * loadViewPager comes from the user's attachment setting, except in the detail activity where
     * it is always true. It is used only when the attachment view is first created; later changes
     * go through setLoadViewPager in expandView and updateContent.
     */
    protected void notifyAttachmentsChanged() {
        if (postHeader.getPostAttachments() != null && !postHeader.getPostAttachments().isEmpty()) {

            Boolean loadViewPager = Boolean.parseBoolean(SettingsModel.getSettingValue(SettingsModel.KEY_ENABLE_POST_ATTACHMENTS));
            if (postHeaderActivity != null) {
                loadViewPager = true;
            }

            rl_attachment_view_container.setVisibility(VISIBLE);
            if (attachmentContainerView == null) {
                attachmentContainerView = new AttachmentContainerView(postHeader.getPostAttachments(), hostingActivity, loadViewPager);
                rl_attachment_view_container.addView(attachmentContainerView);
            } else {
                // When an earlier empty update removed the attachment view, it is put back before
                // receiving the new list.
                if (rl_attachment_view_container.getChildCount() < 1) {
                    rl_attachment_view_container.addView(attachmentContainerView);
                }
                attachmentContainerView.updateAttachments(postHeader.getPostAttachments());
            }
        } else {
            rl_attachment_view_container.setVisibility(GONE);
            rl_attachment_view_container.removeAllViews();
        }
    }

    /**
     * In like mode, this delegates fully to updateButtonsForReactionTypeLike. Otherwise it shows
     * the button container, creates the comment and more buttons on first use, and refreshes their
     * click listeners. When the argument is true, it also rebuilds the reaction buttons.
     */
    protected void updateButtons(Boolean notifyReactionObjectsUpdated) {
        if (KEY_REACTION_TYPE == PostHeader.REACTION_TYPE_LIKE) {
            updateButtonsForReactionTypeLike();
            return;
        }

        rl_button_container.setVisibility(VISIBLE);

        Context context = BaseApplication.getAppContext();
        // Each button is a square of reaction_button_width_and_height with the margin dimension on
        // its left and right; updateReactions and the refresh button use the same sizing.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.reaction_button_width_and_height), (int) getResources().getDimension(R.dimen.reaction_button_width_and_height));
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.reaction_button_margin_dimension), 0, (int) getResources().getDimension(R.dimen.reaction_button_margin_dimension), 0);

        // Reply button
        if (commentButtonView == null) {
            commentButtonView = new PostButtonView(context, PostButtonView.KEY_COMMENT_BUTTON);
            commentButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPostHeaderActivity();
                }
            });
            rl_comment_button_container.addView(commentButtonView, layoutParams);
        } else {
            commentButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPostHeaderActivity();
                }
            });
            // A reused button is attached again when it is no longer a child of its container.
            if (commentButtonView.getParent() != rl_comment_button_container) {
                rl_comment_button_container.addView(commentButtonView);
            }
        }

        // Set visibility (except for if hostingActivity is PostHeaderActivity)
        if (!(hostingActivity instanceof PostHeaderActivity)) {
            // In the detail activity this is skipped, so the INVISIBLE set by
            // reConfigureForPostHeaderActivity stays. In a feed, the button shows only when this
            // config value trims and lowercases to "true".
            String replyFromFeedEnableStatus = postHeader.getPostHeaderConfigValues().get("enable_comment_button_on_feed"); // false, true
            if (replyFromFeedEnableStatus.toLowerCase().trim().equals("true")) {
                rl_comment_button_container.setVisibility(VISIBLE);
            } else {
                rl_comment_button_container.setVisibility(GONE);
            }
        }

        // More button
        if (moreButtonView == null) {
            // Despite the method name, the more button opens the More Options dialog.
            moreButtonView = new PostButtonView(context, PostButtonView.KEY_MORE_BUTTON);
            moreButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    openReactionActivity();
                }
            });
            rl_more_button_container.addView(moreButtonView, layoutParams);
        } else {
            moreButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    openReactionActivity();
                }
            });
            if (moreButtonView.getParent() != rl_more_button_container) {
                rl_more_button_container.addView(moreButtonView);
            }
        }

        // Update the reaction button views
        if (notifyReactionObjectsUpdated) {
            updateReactions();
        }
    }

    /**
     * Builds the like/comment bar used by like-type communities. Each item is tinted and set in a
     * bold typeface when the current core has commented or reacted, and muted in a medium typeface
     * otherwise.
     */
    protected void updateButtonsForReactionTypeLike() {
        ll_button_container_2.setVisibility(VISIBLE);

        int color;

        // Comment button
        if (!postHeader.getHasCurrentCoreCommented())
            color = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54);
        else
            color = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 100);

        // Text
        tv_comment_button.setText("Comment");
        // color was chosen just above from whether the current core has commented, and is used for
        // both the label and the icon tint.
        tv_comment_button.setTextColor(color);
        if (!postHeader.getHasCurrentCoreCommented())
            tv_comment_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        else
            tv_comment_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD));
        // Icon
        Drawable drawable = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.ic_message_white_24dp), color);
        iv_comment_button.setImageDrawable(drawable);
        MyMiscUtil.applyRippleEffect(ll_comment_button);

        ll_comment_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                openPostHeaderActivity();
            }
        });

        // Like button

        // Text
        if (!postHeader.getHasCurrentCoreReacted())
            color = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54);
        else
            color = MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 100);

        tv_like_button.setTextColor(color);
        tv_like_button.setText("Like");
        if (!postHeader.getHasCurrentCoreReacted())
            tv_like_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        else
            tv_like_button.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD));
        // Icon
        drawable = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.baseline_thumb_up_24), color);
        iv_like_button.setImageDrawable(drawable);
        MyMiscUtil.applyRippleEffect(ll_like_button);


        ll_like_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first reaction defined for the community serves as the like. Its new state
                // is the opposite of its current selection on this post: if reaction 4 is already
                // selected on the post, the listener gets (4, false), and if the post does not
                // list reaction 4, the listener gets (4, true).
                ArrayList<ReactionObject> reactionObjects = MyMemory.getCommunity().getReactions();
                if(reactionObjects.size() > 0) {

                    ReactionObject reactionObject = reactionObjects.get(0);

                    boolean selectedOnPost = false;
                    for (ReactionObject postReaction : postHeader.getPostReactions()) {
                        if (postReaction.getReactionId() == reactionObject.getReactionId())
                            selectedOnPost = postReaction.getSelectedByCurrentUser();
                    }

                    if (getOnReactionSelectListener() != null) {
                        onReactionSelectListener.onReactionSelect(reactionObject.getReactionId(), !selectedOnPost);
                    }

                    // Calls ReactionModel.reactToPost with the header and then redraws the whole
                    // card, so the tints and counts follow whatever state that call leaves in
                    // postHeader.
                    ReactionModel.reactToPost(reactionObject.getReactionId(), postHeader);

                    notifyPostHeaderChanged();
                } else {
                    MyLog.quickLog("Can't send like to server, Community.getReactions is empty.");
                }
            }
        });
    }

    /**
     * Keeps ll_reaction_button_container in step with the first five of the post's reactions,
     * reusing child buttons by position.
     */
    protected void updateReactions() {
        Context context = BaseApplication.getAppContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.reaction_button_width_and_height), (int) getResources().getDimension(R.dimen.reaction_button_width_and_height));
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.reaction_button_margin_dimension), 0, (int) getResources().getDimension(R.dimen.reaction_button_margin_dimension), 0);

        ArrayList<ReactionObject> reactionObjects = postHeader.getPostReactions();
        int totalIterations = 5;
        // The count is capped at five, so a post with 8 reactions shows buttons for reactions 0 to
        // 4 only.
        if (totalIterations > reactionObjects.size()) {
            totalIterations = reactionObjects.size();
        }

        for (int i = 0; i < totalIterations; i++) {

            final ReactionObject reactionObject = reactionObjects.get(i);
            PostButtonView postButtonView;

            try {
                // Reuse is attempted first. When no child exists at i, getChildAt gives null and
                // the call on it throws, so the catch creates, initialises and appends a new
                // button. For example, with 3 children and 5 reactions, positions 3 and 4 get new
                // buttons.
                postButtonView = (PostButtonView) ll_reaction_button_container.getChildAt(i);
                postButtonView.setReactionObject(reactionObject);
                postButtonView.notifyReactionObjectUpdated();
            } catch (Exception e) {

                postButtonView = new PostButtonView(context, PostButtonView.KEY_REACTION_BUTTON);
                postButtonView.setReactionObject(reactionObject);
                postButtonView.init();

                ll_reaction_button_container.addView(postButtonView, layoutParams);
            }

            // The listener reads the reaction's selection at click time and reports the opposite
            // to the listener before reacting and redrawing.
            postButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getOnReactionSelectListener() != null) {
                        onReactionSelectListener.onReactionSelect(reactionObject.getReactionId(), !reactionObject.getSelectedByCurrentUser());
                    }

                    ReactionModel.reactToPost(reactionObject.getReactionId(), postHeader);
                    notifyPostHeaderChanged();
                }
            });
        }

        // Removes surplus buttons from the end: with 5 children and 2 reactions, the child at
        // index 2 is removed three times.
        while (ll_reaction_button_container.getChildCount() > totalIterations) {
            ll_reaction_button_container.removeViewAt(totalIterations);
        }
    }

    /**
     * Sorts the header's reaction list in place: reactions the current user selected come first,
     * then higher counts. Collections.sort is stable, so equal reactions keep their order; for
     * example, selected (2), unselected (9), unselected (9) stays in that order.
     */
    public void reorderReactions() {
        Collections.sort(postHeader.getPostReactions(), new Comparator<ReactionObject>() {
            @Override
            public int compare(ReactionObject lhs, ReactionObject rhs) {

                if (lhs.getSelectedByCurrentUser() && !rhs.getSelectedByCurrentUser())
                    return -1;
                else if (rhs.getSelectedByCurrentUser() && !lhs.getSelectedByCurrentUser())
                    return 1;

                if (lhs.getReactionCount() > rhs.getReactionCount())
                    return -1;
                else if (lhs.getReactionCount() < rhs.getReactionCount())
                    return 1;
                else
                    return 0;
            }
        });
    }

    /**
     * Turns the card into the header of the detail activity: flat margins, a back arrow, a refresh
     * button in place of the comment button, unlimited text lines, and an expanded state. It
     * returns early, with a log message, when the host is not a PostHeaderActivity.
     */
    public void reConfigureForPostHeaderActivity(final PostHeaderActivity postHeaderActivity) {

        // Check to make sure we are calling a valid method
        if (!(hostingActivity instanceof PostHeaderActivity)) {
            MyLog.quickLog("Cannot call reConfigureForPostHeaderActivity for this PostHeaderView. hostingActivity is not type PostHeaderActivity.");
            return;
        }

        // The stored activity is taken from hostingActivity rather than the parameter, while the
        // click listeners below use the parameter.
        setPostHeaderActivity((PostHeaderActivity) getHostingActivity());

        // Adjust the margins and elevation of the card view
        MyMiscUtil.setMargins(cv_root, 0, 0, 0, MyMiscUtil.dpToPx(hostingActivity, 2));
        // CardView takes elevation in pixels, so this is 2px, while the bottom margin above is
        // converted from 2dp.
        cv_root.setCardElevation(2);
        RelativeLayout.LayoutParams rootLayoutParams = (LayoutParams) rl_content_container.getLayoutParams();
        // Passing 0 removes the RIGHT_OF anchor, so the content container is no longer placed to
        // the right of another view.
        rootLayoutParams.addRule(RIGHT_OF, 0);
        rl_content_container.setLayoutParams(rootLayoutParams);

        // Add the refresh button only
        refreshButtonView = new PostButtonView(postHeaderActivity, PostButtonView.KEY_REFRESH_BUTTON);
        refreshButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                postHeaderActivity.onRefreshButtonClicked();
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.reaction_button_width_and_height), (int) getResources().getDimension(R.dimen.reaction_button_width_and_height));
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.reaction_button_margin_dimension), 0, (int) getResources().getDimension(R.dimen.reaction_button_margin_dimension), 0);
        rl_refresh_button_container.addView(refreshButtonView, layoutParams);
        rl_refresh_button_container.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the comment button's space in the layout. updateButtons
        // leaves this visibility alone in the detail activity.
        rl_comment_button_container.setVisibility(INVISIBLE);

        rl_comment_count_container.setClickable(false);

        // Show the logo/back button
        rl_toolbar_logo.setVisibility(VISIBLE);
        // To add a rippled background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Uses the app theme's selectableItemBackground as the logo background, so taps on the
            // back arrow show the platform's touch feedback.
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }
        rl_toolbar_logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                postHeaderActivity.finish();
            }
        });
        Drawable drawable = MyMiscUtil.getDrawableWithTint(
                getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));
        iv_toolbar_logo.setImageDrawable(drawable);
        MyMiscUtil.setMargins(rl_toolbar_logo, 0, 0, MyMiscUtil.dpToPx(postHeaderActivity, 8), 0);

        // Expand text view (remove maximum number of lines)
        tv_text.setMaxLines(Integer.MAX_VALUE);
        // With the line limit lifted and ellipsizing off, the full text shows and the read-more
        // check never fires.
        tv_text.setEllipsize(null);

        // Expand post header view
        expandView();
    }

    /**
     * Does nothing unless checkForUpdate is set. It applies the application's updated header only
     * when it is for the same post, sorting its reactions before redrawing. The flag is cleared
     * whether or not a header was applied.
     */
    public void checkForPostHeaderViewUpdateAndApplyIfApplicable() {
        if (checkForUpdate) {

            PostHeader updatedPostHeader = BaseApplication.getInstance().getUpdatedPostHeader();

            if (updatedPostHeader != null && updatedPostHeader.getPostId() == postHeader.getPostId()) {
                setPostHeader(updatedPostHeader);
                reorderReactions();

                notifyPostHeaderChanged();
            }

            checkForUpdate = false;
        }
    }

    protected void openPostHeaderActivity() {
        // Registers this view with the host before starting the activity, and sends the header
        // serialised as JSON under "postHeaderString".
        hostingActivity.setPostHeaderView(this);

        Intent intent = new Intent(BaseApplication.getAppContext(), PostHeaderActivity.class);
        intent.putExtra("postHeaderString", MyJSONWrite.writeAsString(postHeader));
        hostingActivity.startActivity(intent);

        // Setting the flag after the start lets the next check, when the user comes back, apply
        // any changes made in the detail activity.
        checkForUpdate = true;
    }

    protected void openReactionActivity() {

        // The dismiss listener sets the flag and checks immediately, so changes made through
        // MorePostOptionsView are applied as soon as the dialog closes.
        MaterialDialog.Builder moreOptionsBottomSheet = new MaterialDialog.Builder(getHostingActivity())
                .title("More Options")
                .customView(new MorePostOptionsView(getHostingActivity(), postHeader), true)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        checkForUpdate = true;
                        checkForPostHeaderViewUpdateAndApplyIfApplicable();
                    }
                })
                .negativeText("Report this Post")
                .negativeColor(Color.RED)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The report dialog sends whatever text was entered, together with the
                        // post id, to UserInputWrite.reportPost, then shows a confirmation toast.
                        new MaterialDialog.Builder(getHostingActivity())
                                .title("Report this Post")
                                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
                                .widgetColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent))
                                .positiveText("Submit")
                                .positiveColor(Color.RED)
                                .input("Quick reason for report", "",
                                        new MaterialDialog.InputCallback() {
                                            @Override
                                            public void onInput(MaterialDialog dialog, CharSequence input) {

                                                UserInputWrite.reportPost(postHeader.getPostId(), input.toString());
                                                MyLog.quickToast("Report successfully submitted");
                                            }
                                        }).show();
                    }
                });

        // The delete option is added only when the current core is the post's author or its
        // recipient and the header's enable_delete config is "true" after trimming and
        // lowercasing.
        int targetCoreId = MyMemory.getCurrentCoreId();

        // If something to delete (enableDelete)
        if ((targetCoreId == postHeader.getPostHeaderToCoreId() || targetCoreId == postHeader.getPostCoreId()) &&
                postHeader.getPostHeaderConfigValues().get("enable_delete").toLowerCase().trim().equals("true")) {
            moreOptionsBottomSheet.positiveText("Delete this Post")
                    .positiveColor(Color.RED)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            new MaterialDialog.Builder(getHostingActivity())
                                    .title("Deleting Post")
                                    .content("Are you sure you want to delete this post?")
                                    .positiveText("Delete")
                                    .positiveColor(Color.RED)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            // Deletion needs a second confirmation. Both outcomes
                                            // only show a toast; this view is not removed or
                                            // changed here.
                                            PostModel.deletePost(postHeader.getPostId(), new MyRequestCallback() {
                                                @Override
                                                public void onFailure(MyResponse myResponse, IOException e) {
                                                    MyLog.quickToast("Something went wrong deleting the post.");
                                                }

                                                @Override
                                                public void onSuccess(MyResponse myResponse, String extractedResponseString) {

                                                    MyLog.quickToast("Post successfully deleted");
                                                }
                                            });
                                        }
                                    })
                                    .negativeText("No")
                                    .show();
                        }
                    });
        }

        moreOptionsBottomSheet.show();
    }

    public PostHeader getPostHeader() {
        return postHeader;
    }

    /**
     * Only stores the header. The views change only after notifyPostHeaderChanged, as the update
     * check does.
     */
    public void setPostHeader(PostHeader postHeader) {
        this.postHeader = postHeader;
    }

    /**
     * Returned as Activity although the field is a BaseActivity; callers needing BaseActivity
     * methods must use the field.
     */
    public Activity getHostingActivity() {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }

    public PostHeaderActivity getPostHeaderActivity() {
        return postHeaderActivity;
    }

    public void setPostHeaderActivity(PostHeaderActivity postHeaderActivity) {
        this.postHeaderActivity = postHeaderActivity;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    public OnReactionSelectListener getOnReactionSelectListener() {
        return onReactionSelectListener;
    }

    public void setOnReactionSelectListener(OnReactionSelectListener onReactionSelectListener) {
        this.onReactionSelectListener = onReactionSelectListener;
    }
}
