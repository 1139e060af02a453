/*
 * A compact post action button: an icon in a container, plus a count badge shown only for positive
 * counts. The key passed to the constructor picks one of five button kinds. Comment, more and
 * refresh buttons inflate and style themselves at once. Reaction and custom buttons stay empty
 * until the caller sets their reaction object or image resource and then calls init. Reaction
 * buttons draw their state from the ReactionObject through notifyReactionObjectUpdated, which also
 * drives updateCount.
 */
package gg.allabex.app.main.base.postfeed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.post.ReactionObject;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;

public class PostButtonView extends RelativeLayout {

    @InjectView(R.id.rl_button_container)
    RelativeLayout rl_button_container;

    @InjectView(R.id.iv_button_icon)
    ImageView iv_button_icon;

    @InjectView(R.id.rl_count_container)
    RelativeLayout rl_count_container;

    @InjectView(R.id.tv_count)
    TextView tv_count;

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    ReactionObject reactionObject = null;

    ArrayList<PostButtonView> otherPostButtonViewsToUpdateOnReact = new ArrayList<PostButtonView>();

    /**
     * These are the button kinds that the constructor and init test for. With any other value,
     * init stops after inflation and binding.
     */
    public static final int KEY_REACTION_BUTTON = 0;
    public static final int KEY_MORE_BUTTON = 1;
    public static final int KEY_COMMENT_BUTTON = 2;
    public static final int KEY_REFRESH_BUTTON = 3;
    public static final int KEY_CUSTOM_BUTTON = 4;

    int keyConfigButton = 0;

    /**
     * A value of -1 means no custom image was set; while it holds, a KEY_CUSTOM_BUTTON init logs
     * and stops before drawing an icon.
     */
    protected int customImageResource = -1;


    public PostButtonView(Context context, int keyConfigButton_) {

        super(context);

        keyConfigButton = keyConfigButton_;

        // Only these three kinds need nothing beyond the key, so they are built here. Reaction and
        // custom buttons need extra state first and must call init themselves afterwards.
        if (keyConfigButton == KEY_COMMENT_BUTTON ||
                keyConfigButton == KEY_MORE_BUTTON ||
                keyConfigButton == KEY_REFRESH_BUTTON) {
            init();
        }

    }

    /**
     * Inflation and view binding happen before the branch, so every field is bound even when a
     * branch returns early. Each call adds another copy of the layout to this view.
     */
    public void init() {

        inflate(getContext(), R.layout.misc_button_post, this);
        ButterKnife.inject(this);
        tv_count.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

        // Get and configure drawable

        if (keyConfigButton == KEY_COMMENT_BUTTON) {

            this.setClickable(true);
            MyMiscUtil.applyRippleEffect(rl_button_container);

            Drawable drawableComment = MyMiscUtil.getDrawableWithTint(getResources()
                            .getDrawable(R.drawable.ic_message_white_24dp),
                    MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            iv_button_icon.setImageDrawable(drawableComment);


        } else if (keyConfigButton == KEY_MORE_BUTTON) {

            this.setClickable(true);
            MyMiscUtil.applyRippleEffect(rl_button_container);

            Drawable drawableMore = MyMiscUtil.getDrawableWithTint(getResources()
                            .getDrawable(R.drawable.ic_more_horiz_white_24dp),
                    MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            iv_button_icon.setImageDrawable(drawableMore);


        } else if (keyConfigButton == KEY_REACTION_BUTTON) {

            // A reaction button without its ReactionObject is logged and left unclickable, since
            // notifyReactionObjectUpdated reads the object without a check.
            if (getReactionObject() == null) {
                MyLog.quickLog("PostButtonView set to reaction button but no reaction object provided.");
                return;
            }

            this.setClickable(true);
            notifyReactionObjectUpdated();


        } else if (keyConfigButton == KEY_REFRESH_BUTTON) {

            this.setClickable(true);
            MyMiscUtil.applyRippleEffect(rl_button_container);

            Drawable drawableRefresh = MyMiscUtil.getDrawableWithTint(getResources()
                            .getDrawable(R.drawable.ic_refresh_white_24dp),
                    MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            iv_button_icon.setImageDrawable(drawableRefresh);


        } else if (keyConfigButton == KEY_CUSTOM_BUTTON) {

            this.setClickable(true);
            MyMiscUtil.applyRippleEffect(rl_button_container);

            // Ripple and clickability are applied before this check, so a custom button missing
            // its image is still clickable but shows no icon.
            if (getCustomImageResource() == -1) {
                MyLog.quickLog("Cannot init PostButtonView with KEY_CUSTOM_BUTTON config without setting customImageResource");
                return;
            }

            Drawable drawableCustom = MyMiscUtil.getDrawableWithTint(getResources()
                            .getDrawable(getCustomImageResource()),
                    MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
            iv_button_icon.setImageDrawable(drawableCustom);

        }

    }


    /**
     * Redraws the button from reactionObject: an accent-tinted circle behind the icon when the
     * current user picked this reaction, and no background otherwise. It then loads the reaction
     * image through MyImageParser and updates the count badge. It requires reactionObject to be
     * set and init to have bound the views.
     */
    public void notifyReactionObjectUpdated() {

        if (reactionObject.getSelectedByCurrentUser()) {
            rl_button_container.setBackgroundDrawable( MyMiscUtil.getCircleWithColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_accent), 54)) );
        }
        else {
            // Resource id 0 clears the background rather than naming a drawable.
            rl_button_container.setBackgroundResource( 0 );
        }
        MyImageParser.urlToImageView(reactionObject.getReactionImage(), iv_button_icon);
        updateCount(reactionObject.getReactionCount());

    }


    public int getCustomImageResource() {
        return customImageResource;
    }

    public void setCustomImageResource(int customImageResource) {
        this.customImageResource = customImageResource;
    }

    public void updateCount(int count) {

        // Zero and negative counts hide the badge entirely. For a count of 12, the badge shows
        // "12" on a primary-colored circle.
        if (count > 0) {

            // Moving the badge to the end of the child order makes the RelativeLayout draw it over
            // the icon container.
            rl_count_container.bringToFront();
            rl_count_container.setVisibility(VISIBLE);

            int primaryColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary);
            int onPrimaryColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary);

            rl_count_container.setBackgroundDrawable(MyMiscUtil.getCircleWithColor(primaryColor));
            tv_count.setTextColor(onPrimaryColor);
            tv_count.setText(Integer.toString(count));

        }
        else {

            rl_count_container.setVisibility(GONE);

        }

    }


    /**
     * Replaces the icon whatever the button kind, tinting it through MyMiscUtil before setting it.
     */
    public void setIcon(Drawable icon, int colorTint) {

        Drawable drawable = MyMiscUtil.getDrawableWithTint(icon, colorTint);
        iv_button_icon.setImageDrawable(drawable);

    }

    public ReactionObject getReactionObject() {
        return reactionObject;
    }

    public void setReactionObject(ReactionObject reactionObject) {
        this.reactionObject = reactionObject;
    }

}
