/*
 * Binds the view fields of ProfileSurveyDetailLinkedInFragment to views in its layout, and clears
 * them again. inject looks up each id as a required view, casts it to the field's declared type
 * and assigns it directly; the quoted field text is the description the lookup uses when it
 * reports a problem. reset sets the same fields back to null, so the fragment stops holding its
 * view references.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;

/**
 * T only has to extend the fragment, so subclasses of it are bound the same way;
 * ButterKnife.inject in the fragment's init is what triggers inject, with rootView as the source.
 */
public class ProfileSurveyDetailLinkedInFragment$$ViewInjector<T extends ProfileSurveyDetailLinkedInFragment> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required, so a missing id makes the lookup fail instead of leaving the
   * field null. The layout the fragment inflates must therefore contain all fifteen ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each line follows the same pattern: find by id in source, cast to the field type, then
    // assign straight to the field. This is why the fields must not be private.
    target.tv_header = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'"), R.id.tv_header, "field 'tv_header'");
    target.tv_subheader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'"), R.id.tv_subheader, "field 'tv_subheader'");
    target.fab_continue = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'"), R.id.fab_continue, "field 'fab_continue'");
    target.cpb_loading = (CircularProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading, "field 'cpb_loading'"), R.id.cpb_loading, "field 'cpb_loading'");
    target.rl_linkedin_button_container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_linkedin_button_container, "field 'rl_linkedin_button_container'"), R.id.rl_linkedin_button_container, "field 'rl_linkedin_button_container'");
    target.rl_linkedin_button_sign_in = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_linkedin_button_sign_in, "field 'rl_linkedin_button_sign_in'"), R.id.rl_linkedin_button_sign_in, "field 'rl_linkedin_button_sign_in'");
    target.iv_linkedin_signin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_linkedin_signin, "field 'iv_linkedin_signin'"), R.id.iv_linkedin_signin, "field 'iv_linkedin_signin'");
    target.tv_linkedin_signin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_linkedin_signin, "field 'tv_linkedin_signin'"), R.id.tv_linkedin_signin, "field 'tv_linkedin_signin'");
    target.rl_linkedin_button_sign_in_complete = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_linkedin_button_sign_in_complete, "field 'rl_linkedin_button_sign_in_complete'"), R.id.rl_linkedin_button_sign_in_complete, "field 'rl_linkedin_button_sign_in_complete'");
    target.iv_linkedin_sign_in_complete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_linkedin_sign_in_complete, "field 'iv_linkedin_sign_in_complete'"), R.id.iv_linkedin_sign_in_complete, "field 'iv_linkedin_sign_in_complete'");
    target.rl_linkedin_button_loading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_linkedin_button_loading, "field 'rl_linkedin_button_loading'"), R.id.rl_linkedin_button_loading, "field 'rl_linkedin_button_loading'");
    target.cpb_loading_linkedin = (CircularProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_linkedin, "field 'cpb_loading_linkedin'"), R.id.cpb_loading_linkedin, "field 'cpb_loading_linkedin'");
    // The sign-in WebView is bound like the others; the fragment shows and hides it and hands it
    // to the sign-in helper.
    target.wv_linkedin_sign_in = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_linkedin_sign_in, "field 'wv_linkedin_sign_in'"), R.id.wv_linkedin_sign_in, "field 'wv_linkedin_sign_in'");
    target.rl_wv_linkedin_sign_in_container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_wv_linkedin_sign_in_container, "field 'rl_wv_linkedin_sign_in_container'"), R.id.rl_wv_linkedin_sign_in_container, "field 'rl_wv_linkedin_sign_in_container'");
    target.ib_wv_close = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ib_wv_close, "field 'ib_wv_close'"), R.id.ib_wv_close, "field 'ib_wv_close'");
  }

  /**
   * Clears every field that inject sets, in the same order. A field added to inject needs a
   * matching line here.
   */
  @Override public void reset(T target) {
    target.tv_header = null;
    target.tv_subheader = null;
    target.fab_continue = null;
    target.cpb_loading = null;
    target.rl_linkedin_button_container = null;
    target.rl_linkedin_button_sign_in = null;
    target.iv_linkedin_signin = null;
    target.tv_linkedin_signin = null;
    target.rl_linkedin_button_sign_in_complete = null;
    target.iv_linkedin_sign_in_complete = null;
    target.rl_linkedin_button_loading = null;
    target.cpb_loading_linkedin = null;
    target.wv_linkedin_sign_in = null;
    target.rl_wv_linkedin_sign_in_container = null;
    target.ib_wv_close = null;
  }
}
