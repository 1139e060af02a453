/*
 * Binds the five view fields of ProfileSurveyDetailTextFragment, including the WyaTextView
 * subheader and the CircularProgressBar, to views looked up by id in a source, and clears them on
 * reset; that fragment's ButterKnife.inject call drives inject with its root view.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaTextView;

public class ProfileSurveyDetailTextFragment$$ViewInjector<T extends gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: a missing id fails with the quoted field description, and so does a
   * view that cannot be cast to its field's type, such as a tv_subheader that is not a
   * WyaTextView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
    target.tv_header = finder.<TextView>castView(view, R.id.tv_header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
    target.tv_subheader = finder.<WyaTextView>castView(view, R.id.tv_subheader, "field 'tv_subheader'");
    view = finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
    target.fab_continue = finder.<FloatingActionButton>castView(view, R.id.fab_continue, "field 'fab_continue'");
    view = finder.findRequiredView(source, R.id.met_text, "field 'met_text'");
    target.met_text = finder.<MaterialEditText>castView(view, R.id.met_text, "field 'met_text'");
    view = finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'");
    target.cpb_loading = finder.<CircularProgressBar>castView(view, R.id.cpb_loading, "field 'cpb_loading'");
  }

  /**
   * Sets all five bound fields back to null so that no view from the discarded layout stays
   * reachable through the fragment.
   */
  @Override public void reset(T target) {
    target.tv_header = null;
    target.tv_subheader = null;
    target.fab_continue = null;
    target.met_text = null;
    target.cpb_loading = null;
  }
}
