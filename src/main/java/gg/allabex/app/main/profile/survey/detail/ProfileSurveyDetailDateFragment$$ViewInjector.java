/*
 * Binds the date question fragment's seven widget fields, including the date icon, its clickable
 * container and the text field, to views in its inflated layout, and clears them again.
 * ButterKnife.inject on the fragment calls inject, which finds each id, casts the view to the
 * field's type and assigns it. reset nulls all seven fields so the fragment no longer refers to
 * the old views.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;

public class ProfileSurveyDetailDateFragment$$ViewInjector<T extends gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailDateFragment> implements ButterKnife.Injector<T> {
    /**
     * Every view here is required: an absent id or a view of an incompatible type makes the finder
     * throw an error that quotes the field name.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
        target.tv_header = (TextView) finder.castView(view, R.id.tv_header, "field 'tv_header'");
        view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
        target.tv_subheader = (TextView) finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
        view = finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
        target.fab_continue = (FloatingActionButton) finder.castView(view, R.id.fab_continue, "field 'fab_continue'");
        view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
        target.cpb_loading = (CircularProgressBar) finder.castView(view, R.id.cpb_loading, "field 'cpb_loading'");
        view = finder.findRequiredView(source, R.id.iv_date_edit, "field 'iv_date_edit'");
        target.iv_date_edit = (ImageView) finder.castView(view, R.id.iv_date_edit, "field 'iv_date_edit'");
        view = finder.findRequiredView(source, R.id.rl_date_edit_container, "field 'rl_date_edit_container'");
        target.rl_date_edit_container = (RelativeLayout) finder.castView(view, R.id.rl_date_edit_container, "field 'rl_date_edit_container'");
        view = finder.findRequiredView(source, R.id.met_text, "field 'met_text'");
        target.met_text = (MaterialEditText) finder.castView(view, R.id.met_text, "field 'met_text'");
    }

    /**
     * After reset the fields stay null until inject runs again, so code that touches them in
     * between would see null.
     */
    @Override public void reset(T target) {
        target.tv_header = null;
        target.tv_subheader = null;
        target.fab_continue = null;
        target.cpb_loading = null;
        target.iv_date_edit = null;
        target.rl_date_edit_container = null;
        target.met_text = null;
    }
}
