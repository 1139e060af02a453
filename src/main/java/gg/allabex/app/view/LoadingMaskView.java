/*
 * An overlay that shows a loading label and spinner in the current community's colours, and fades
 * itself in and out. Each constructor runs init, which inflates the layout and binds the views
 * before styling them. loading switches visibility with fade animations and keeps currentlyLoading
 * in step with it. activateMask turns the whole view into a dimmed layer that takes taps.
 */
package gg.allabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wang.avi.AVLoadingIndicatorView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAnimationHelper;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class LoadingMaskView extends RelativeLayout {

    /**
     * The only position setLoadingPosition acts on.
     */
    public static int KEY_POSITION_CENTER = 1;

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;

    @InjectView(R.id.avliv_locator)
    AVLoadingIndicatorView avliv_locator;

    @InjectView(R.id.ll_loading_container)
    LinearLayout ll_loading_container;

    @InjectView(R.id.tv_loading)
    TextView tv_loading;

    @InjectView(R.id.cpb_loading)
    CircularProgressBar cpb_loading;

    /**
     * Holds the last value passed to loading. It is set when a fade starts, not when it ends.
     */
    public Boolean currentlyLoading = false;

    public LoadingMaskView(Context context) {
        super(context);
        init();
    }

    public LoadingMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before ButterKnife.inject, which finds the fields among the inflated
     * children. Every later step uses those fields.
     */
    protected void init() {

        //Inflate
        inflate(getContext(), R.layout.misc_loading_mask_view, this);

        //Inject views
        ButterKnife.inject(this);

        //Set default progress bar color
        int color = CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_primary);
        // The colour is fixed when the drawable is built, so a new colour needs a new drawable, as
        // updateProgressBarColor builds.
        cpb_loading.setIndeterminateDrawable(new CircularProgressDrawable
                .Builder(getContext())
                .color(color)
                .sweepSpeed(1f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .build());

        //Background
        ll_loading_container.setBackground(MyMiscUtil.getVeryRoundedRectangleWithColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 100)));

        //Avliv
        avliv_locator.setIndicatorColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));

        //Set text
        tv_loading.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        // Label colour is the on-primary config colour with the alpha argument 54. The container
        // background above uses the primary colour with 100.
        tv_loading.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));

        //Set default text
        setText("Loading");
    }

    /**
     * Replaces the spinner drawable with one in the given colour. The locator indicator is set
     * back to the configured on-primary colour, whatever colour is passed.
     */
    public void updateProgressBarColor(int color) {

        cpb_loading.setIndeterminateDrawable(new CircularProgressDrawable
                .Builder(getContext())
                .color(color)
                .sweepSpeed(1f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .build());

        avliv_locator.setIndicatorColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    }

    public void setLoadingPosition(int position) {

        // Any other value leaves the layout params untouched.
        if(position == KEY_POSITION_CENTER) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ll_loading_container.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Margins are cleared so the container sits exactly at the centre of the parent.
            layoutParams.setMargins(0, 0, 0, 0);
            ll_loading_container.setLayoutParams(layoutParams);
        }
    }

    public void loading(Boolean loading) {

        //Animation helper
        MyAnimationHelper aH = new MyAnimationHelper(getContext());

        //Check
        if(loading) {
            this.setVisibility(View.VISIBLE);
            // The fade-in plays only when the mask was not already loading, so repeated
            // loading(true) calls do not restart it.
            if(!this.currentlyLoading) {
                this.startAnimation(aH.setAnimationResouce(R.anim.anim_fade_in).setAnimationInterpolator(new MaterialInterpolator()).getAnimation());
            }
        }

        //Else case
        else {
            // Hiding always plays the fade-out. The view becomes GONE only in onAnimationEnd, so
            // it stays visible while fading.
            Animation foAnimation = aH.setAnimationResouce(R.anim.anim_fade_out).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
            foAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LoadingMaskView.this.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(foAnimation);
        }

        // Set right away in both branches, so a second loading(false) during a fade-out starts the
        // fade-out again.
        this.currentlyLoading = loading;
    }

    public void activateMask() {

        //Update elements
        ll_loading_container.setBackgroundResource(0);
        // A clickable root takes touches, so taps do not reach views behind the mask.
        rl_root.setClickable(true);
        rl_root.setBackgroundColor(MyMiscUtil.getColorWithAlpha("#000000", 54));
    }

    /**
     * Also makes the label visible, so a call always shows the text.
     */
    public void setText(String loadingText) {
        tv_loading.setText(loadingText);
        tv_loading.setVisibility(View.VISIBLE);
    }
}
