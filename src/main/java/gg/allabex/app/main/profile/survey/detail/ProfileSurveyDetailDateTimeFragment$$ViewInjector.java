/*
 * Binds the ten views of the date-and-time profile page into the fragment's fields, and clears
 * them again. inject looks up each id in source and casts it to the field's widget type. reset
 * nulls the same ten fields. A layout that is used with this class must contain every one of these
 * ids.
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

public class ProfileSurveyDetailDateTimeFragment$$ViewInjector<T extends ProfileSurveyDetailDateTimeFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through ButterKnife's required-view path, which fails with the quoted field
   * description if the id is missing from source. castView repeats that description so that a
   * widget of the wrong type is reported against the right field. ButterKnife.inject(this,
   * rootView) in the fragment's init routes here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_header = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'"), R.id.tv_header, "field 'tv_header'");
    target.tv_subheader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'"), R.id.tv_subheader, "field 'tv_subheader'");
    target.fab_continue = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'"), R.id.fab_continue, "field 'fab_continue'");
    target.cpb_loading = (CircularProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'"), R.id.cpb_loading, "field 'cpb_loading'");
    target.iv_date_edit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_date_edit, "field 'iv_date_edit'"), R.id.iv_date_edit, "field 'iv_date_edit'");
    target.rl_date_edit_container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_date_edit_container, "field 'rl_date_edit_container'"), R.id.rl_date_edit_container, "field 'rl_date_edit_container'");
    target.met_text = (MaterialEditText) finder.castView((View) finder.findRequiredView(source, R.id.met_text, "field 'met_text'"), R.id.met_text, "field 'met_text'");
    target.iv_time_edit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_time_edit, "field 'iv_time_edit'"), R.id.iv_time_edit, "field 'iv_time_edit'");
    target.rl_time_edit_container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_time_edit_container, "field 'rl_time_edit_container'"), R.id.rl_time_edit_container, "field 'rl_time_edit_container'");
    target.met_text_time = (MaterialEditText) finder.castView((View) finder.findRequiredView(source, R.id.met_text_time, "field 'met_text_time'"), R.id.met_text_time, "field 'met_text_time'");
  }

  /**
   * Nulls exactly the fields that inject set, so that the fragment no longer holds references to
   * views from a discarded layout. ButterKnife.reset on the fragment routes here.
   */
  @Override public void reset(T target) {
    target.tv_header = null;
    target.tv_subheader = null;
    target.fab_continue = null;
    target.cpb_loading = null;
    target.iv_date_edit = null;
    target.rl_date_edit_container = null;
    target.met_text = null;
    target.iv_time_edit = null;
    target.rl_time_edit_container = null;
    target.met_text_time = null;
  }
}
