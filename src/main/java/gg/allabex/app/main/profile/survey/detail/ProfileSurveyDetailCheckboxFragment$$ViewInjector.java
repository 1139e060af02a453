/*
 * Binds the checkbox question fragment's five widget fields to views in its inflated layout, and
 * clears them again. ButterKnife.inject on the fragment runs inject, which looks up each id, casts
 * the view to the field's type and assigns it. reset sets the same five fields back to null, so
 * the fragment stops holding those views.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaTextView;

public class ProfileSurveyDetailCheckboxFragment$$ViewInjector<T extends gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailCheckboxFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required: a missing id or a view of another type makes the finder throw, and
     * the quoted field name appears in that error.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
        target.tv_header = (TextView) finder.castView(view, R.id.tv_header, "field 'tv_header'");
        view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
        target.tv_subheader = (WyaTextView) finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
        view = finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
        target.fab_continue = (FloatingActionButton) finder.castView(view, R.id.fab_continue, "field 'fab_continue'");
        view = finder.findRequiredView(source, R.id.rv_answers, "field 'rv_answers'");
        target.rv_answers = (RecyclerView) finder.castView(view, R.id.rv_answers, "field 'rv_answers'");
        view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
        target.cpb_loading = (CircularProgressBar) finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
    }

    @Override public void reset(T target) {
        target.tv_header = null;
        target.tv_subheader = null;
        target.fab_continue = null;
        target.rv_answers = null;
        target.cpb_loading = null;
    }
}
