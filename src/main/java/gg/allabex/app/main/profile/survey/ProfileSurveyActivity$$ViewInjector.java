/*
 * Binds the seven layout views that ProfileSurveyActivity uses to its fields, and clears them
 * again. ButterKnife.inject(this) in the activity finds this class by its name and calls inject,
 * which looks up each view by id in source and casts it to the field's type. reset sets the same
 * seven fields back to null.
 */
package gg.allabex.app.main.profile.survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.util.external.NonSwipeableViewPager;

public class ProfileSurveyActivity$$ViewInjector<T extends gg.allabex.app.main.profile.survey.ProfileSurveyActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when an id is missing from the layout, and castView fails when the
     * view has the wrong type; the "field '...'" strings name the field in either error. The
     * layout must therefore already be set before this runs.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single View variable is reused for each lookup before it is cast into its typed field.
        view = (View) finder.findRequiredView(source, R.id.nsvp_main, "field 'nsvp_main'");
        target.nsvp_main = (NonSwipeableViewPager) finder.castView(view, R.id.nsvp_main, "field 'nsvp_main'");
        view = (View) finder.findRequiredView(source, R.id.rl_top_container, "field 'rl_top_container'");
        target.rl_top_container = (RelativeLayout) finder.castView(view, R.id.rl_top_container, "field 'rl_top_container'");
        view = (View) finder.findRequiredView(source, R.id.rl_bottom_container, "field 'rl_bottom_container'");
        target.rl_bottom_container = (RelativeLayout) finder.castView(view, R.id.rl_bottom_container, "field 'rl_bottom_container'");
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = (View) finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
        target.iv_background = (ImageView) finder.castView(view, R.id.iv_background, "field 'iv_background'");
        view = (View) finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
        target.fab_continue = (FloatingActionButton) finder.castView(view, R.id.fab_continue, "field 'fab_continue'");
        view = (View) finder.findRequiredView(source, R.id.rcpb_main, "field 'rcpb_main'");
        target.rcpb_main = (RoundCornerProgressBar) finder.castView(view, R.id.rcpb_main, "field 'rcpb_main'");
    }

    @Override public void reset(T target) {
        target.nsvp_main = null;
        target.rl_top_container = null;
        target.rl_bottom_container = null;
        target.rl_root = null;
        target.iv_background = null;
        target.fab_continue = null;
        target.rcpb_main = null;
    }
}
