package gg.allabex.app.util.internal;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Builds an Animation from an R.anim resource. Each setAnimationResouce call loads a new
 * Animation, so one helper can hand out several independent animations; the interpolator and
 * duration setters apply to the one loaded last.
 */
public class MyAnimationHelper {
    private Context context;
    private Animation animation;

    public MyAnimationHelper(Context context) {
        this.context = context;
    }

    public MyAnimationHelper setAnimationResouce(int animationResId) {
        this.animation = AnimationUtils.loadAnimation(context, animationResId);
        return this;
    }

    public MyAnimationHelper setAnimationInterpolator(Interpolator interpolator) {
        animation.setInterpolator(interpolator);
        return this;
    }

    public MyAnimationHelper setAnimationDuration(int durationMillis) {
        animation.setDuration(durationMillis);
        return this;
    }

    public Animation getAnimation() {
        return animation;
    }
}
