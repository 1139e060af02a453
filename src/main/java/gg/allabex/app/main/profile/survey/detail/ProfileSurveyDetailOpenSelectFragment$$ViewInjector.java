/*
 * Binds the fragment's nine annotated view fields to views found in a layout by resource id, and
 * clears them again. ButterKnife calls inject with the fragment as target and its root view as
 * source. Each id is looked up, cast to the field's declared type, and stored directly on the
 * target, which is why those fields are package-visible. reset nulls the same fields so the
 * fragment stops holding those views.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.wefika.flowlayout.FlowLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaTextView;

public class ProfileSurveyDetailOpenSelectFragment$$ViewInjector<T extends gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailOpenSelectFragment> implements ButterKnife.Injector<T> {
	/**
	 * Every lookup is required, and the quoted field name is the label ButterKnife reports when an
	 * id is absent from the source. A layout missing any of these ids therefore fails here instead
	 * of leaving a field null.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
		target.tv_header = finder.castView(view, R.id.tv_header, "field 'tv_header'");
		view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
		target.tv_subheader = finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
		view = finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
		target.fab_continue = finder.castView(view, R.id.fab_continue, "field 'fab_continue'");
		view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
		target.cpb_loading = finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
		view = finder.findRequiredView(source, R.id.fl_interests, "field 'fl_interests'");
		target.fl_interests = finder.castView(view, R.id.fl_interests, "field 'fl_interests'");
		view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
		target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
		view = finder.findRequiredView(source, R.id.rl_modify_interests, "field 'rl_modify_interests'");
		target.rl_modify_interests = finder.castView(view, R.id.rl_modify_interests, "field 'rl_modify_interests'");
		view = finder.findRequiredView(source, R.id.iv_modify_interests, "field 'iv_modify_interests'");
		target.iv_modify_interests = finder.castView(view, R.id.iv_modify_interests, "field 'iv_modify_interests'");
		view = finder.findRequiredView(source, R.id.tv_modify_interests, "field 'tv_modify_interests'");
		target.tv_modify_interests = finder.castView(view, R.id.tv_modify_interests, "field 'tv_modify_interests'");
	}

	/**
	 * Must cover exactly the fields that inject sets, because a field set there but not cleared
	 * here keeps referencing its old view.
	 */
	@Override public void reset(T target) {
		target.tv_header = null;
		target.tv_subheader = null;
		target.fab_continue = null;
		target.cpb_loading = null;
		target.fl_interests = null;
		target.tv_error = null;
		target.rl_modify_interests = null;
		target.iv_modify_interests = null;
		target.tv_modify_interests = null;
	}
}
