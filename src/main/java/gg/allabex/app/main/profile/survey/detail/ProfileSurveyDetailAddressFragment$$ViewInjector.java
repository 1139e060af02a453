/*
 * Binds the fourteen views of the address survey fragment's layout onto that fragment's fields,
 * and clears them again. inject looks up each id in the given source through ButterKnife's Finder
 * and checks that the view exists and has the field's type. It then assigns the view straight to
 * the target's package-visible field. reset sets the same fields back to null. The fragment calls
 * ButterKnife.inject with its inflated root view from init, so the fields can only be used after
 * that call.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.view.WyaTextView;

/**
 * The type bound T lets one injector serve the fragment and any subclass of it, since it only
 * touches fields the fragment itself declares.
 */
public class ProfileSurveyDetailAddressFragment$$ViewInjector<T extends gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailAddressFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup runs inside source, so each listed id must exist in the inflated layout.
   * findRequiredView throws with the quoted field text when a view is missing, and castView throws
   * with the same text when the view is not of the field's class. A layout edit that drops or
   * retypes one of these views therefore fails here, at bind time, rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The quoted string only names the field in that error message. Renaming the field means
    // changing the assignment, this text and the fragment's annotation together.
    target.tv_header = (TextView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.tv_header, "field 'tv_header'"), gg.allabex.app.R.id.tv_header, "field 'tv_header'");
    target.tv_subheader = (WyaTextView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.tv_subheader, "field 'tv_subheader'"), gg.allabex.app.R.id.tv_subheader, "field 'tv_subheader'");
    target.fab_continue = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.fab_continue, "field 'fab_continue'"), gg.allabex.app.R.id.fab_continue, "field 'fab_continue'");
    target.rl_image_frame = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.rl_image_frame, "field 'rl_image_frame'"), gg.allabex.app.R.id.rl_image_frame, "field 'rl_image_frame'");
    target.riv_uploaded_image = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.riv_uploaded_image, "field 'riv_uploaded_image'"), gg.allabex.app.R.id.riv_uploaded_image, "field 'riv_uploaded_image'");
    target.rl_upload_image_button = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.rl_upload_image_button, "field 'rl_upload_image_button'"), gg.allabex.app.R.id.rl_upload_image_button, "field 'rl_upload_image_button'");
    target.iv_plus = (ImageView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.iv_plus, "field 'iv_plus'"), gg.allabex.app.R.id.iv_plus, "field 'iv_plus'");
    target.tv_tap_here = (TextView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.tv_tap_here, "field 'tv_tap_here'"), gg.allabex.app.R.id.tv_tap_here, "field 'tv_tap_here'");
    target.rl_uploading_progressbar_container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.rl_uploading_progressbar_container, "field 'rl_uploading_progressbar_container'"), gg.allabex.app.R.id.rl_uploading_progressbar_container, "field 'rl_uploading_progressbar_container'");
    target.cpb_uploading = (CircularProgressBar) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.cpb_uploading, "field 'cpb_uploading'"), gg.allabex.app.R.id.cpb_uploading, "field 'cpb_uploading'");
    target.tv_uploading_message = (TextView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.tv_uploading_message, "field 'tv_uploading_message'"), gg.allabex.app.R.id.tv_uploading_message, "field 'tv_uploading_message'");
    target.rl_remove_picture = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.rl_remove_picture, "field 'rl_remove_picture'"), gg.allabex.app.R.id.rl_remove_picture, "field 'rl_remove_picture'");
    target.iv_remove_picture = (ImageView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.iv_remove_picture, "field 'iv_remove_picture'"), gg.allabex.app.R.id.iv_remove_picture, "field 'iv_remove_picture'");
    target.tv_remove_picture = (TextView) finder.castView((View) finder.findRequiredView(source, gg.allabex.app.R.id.tv_remove_picture, "field 'tv_remove_picture'"), gg.allabex.app.R.id.tv_remove_picture, "field 'tv_remove_picture'");
  }

  /**
   * Drops all fourteen view references so the target no longer holds the old view tree. Any of
   * these fields read afterwards is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.tv_header = null;
    target.tv_subheader = null;
    target.fab_continue = null;
    target.rl_image_frame = null;
    target.riv_uploaded_image = null;
    target.rl_upload_image_button = null;
    target.iv_plus = null;
    target.tv_tap_here = null;
    target.rl_uploading_progressbar_container = null;
    target.cpb_uploading = null;
    target.tv_uploading_message = null;
    target.rl_remove_picture = null;
    target.iv_remove_picture = null;
    target.tv_remove_picture = null;
  }
}
