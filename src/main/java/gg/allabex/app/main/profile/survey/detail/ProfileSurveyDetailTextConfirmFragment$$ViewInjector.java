/*
 * Binds the five view fields of ProfileSurveyDetailTextConfirmFragment to views found by id in a
 * given source, and clears them again; ButterKnife.inject in that fragment's init runs inject with
 * its inflated root view.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import gg.allabex.app.R;

public class ProfileSurveyDetailTextConfirmFragment$$ViewInjector<T extends gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextConfirmFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a missing id fails with the quoted field description.
   * It is then cast to the field's declared type, which fails with the same description if the
   * types do not match.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
    target.tv_header = finder.<TextView>castView(view, R.id.tv_header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
    target.tv_subheader = finder.<TextView>castView(view, R.id.tv_subheader, "field 'tv_subheader'");
    view = finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
    target.fab_continue = finder.<FloatingActionButton>castView(view, R.id.fab_continue, "field 'fab_continue'");
    view = finder.findRequiredView(source, R.id.met_text, "field 'met_text'");
    target.met_text = finder.<MaterialEditText>castView(view, R.id.met_text, "field 'met_text'");
    view = finder.findRequiredView(source, R.id.met_text_confirm, "field 'met_text_confirm'");
    target.met_text_confirm = finder.<MaterialEditText>castView(view, R.id.met_text_confirm, "field 'met_text_confirm'");
  }

  /**
   * Nulls every bound field so the fragment stops referencing views from a layout it no longer
   * shows.
   */
  @Override public void reset(T target) {
    target.tv_header = null;
    target.tv_subheader = null;
    target.fab_continue = null;
    target.met_text = null;
    target.met_text_confirm = null;
  }
}
