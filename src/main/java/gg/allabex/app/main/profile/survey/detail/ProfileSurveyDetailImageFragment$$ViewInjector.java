/*
 * Binds the fragment's fourteen view fields to views in an inflated layout, and clears them again.
 * inject looks up each id through the Finder on the given source, casts the view to the field's
 * declared type and assigns it straight into the target. reset nulls the same fields.
 * ButterKnife.inject and ButterKnife.reset, called on the fragment, reach these two methods.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

/**
 * The type bound lets inject write the fragment's fields directly. That works only because those
 * fields are not private and this class shares their package.
 */
public class ProfileSurveyDetailImageFragment$$ViewInjector<T extends gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailImageFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the root view passed to ButterKnife.inject. Every lookup is required, so the first
     * id the layout lacks stops binding with an error naming that field, and the fields after it
     * stay unassigned.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error message. That message appears when the
        // view is missing or, in castView, when it is not of the field's type, such as a plain
        // view found where a TextView is declared.
        view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
        target.tv_header = finder.castView(view, R.id.tv_header, "field 'tv_header'");
        view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
        target.tv_subheader = finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
        view = finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
        target.fab_continue = finder.castView(view, R.id.fab_continue, "field 'fab_continue'");
        view = finder.findRequiredView(source, R.id.rl_image_frame, "field 'rl_image_frame'");
        target.rl_image_frame = finder.castView(view, R.id.rl_image_frame, "field 'rl_image_frame'");
        view = finder.findRequiredView(source, R.id.riv_uploaded_image, "field 'riv_uploaded_image'");
        target.riv_uploaded_image = finder.castView(view, R.id.riv_uploaded_image, "field 'riv_uploaded_image'");
        view = finder.findRequiredView(source, R.id.rl_upload_image_button, "field 'rl_upload_image_button'");
        target.rl_upload_image_button = finder.castView(view, R.id.rl_upload_image_button, "field 'rl_upload_image_button'");
        view = finder.findRequiredView(source, R.id.iv_plus, "field 'iv_plus'");
        target.iv_plus = finder.castView(view, R.id.iv_plus, "field 'iv_plus'");
        view = finder.findRequiredView(source, R.id.tv_tap_here, "field 'tv_tap_here'");
        target.tv_tap_here = finder.castView(view, R.id.tv_tap_here, "field 'tv_tap_here'");
        view = finder.findRequiredView(source, R.id.rl_uploading_progressbar_container, "field 'rl_uploading_progressbar_container'");
        target.rl_uploading_progressbar_container = finder.castView(view, R.id.rl_uploading_progressbar_container, "field 'rl_uploading_progressbar_container'");
        view = finder.findRequiredView(source, R.id.cpb_uploading, "field 'cpb_uploading'");
        target.cpb_uploading = finder.castView(view, R.id.cpb_uploading, "field 'cpb_uploading'");
        view = finder.findRequiredView(source, R.id.tv_uploading_message, "field 'tv_uploading_message'");
        target.tv_uploading_message = finder.castView(view, R.id.tv_uploading_message, "field 'tv_uploading_message'");
        view = finder.findRequiredView(source, R.id.rl_remove_picture, "field 'rl_remove_picture'");
        target.rl_remove_picture = finder.castView(view, R.id.rl_remove_picture, "field 'rl_remove_picture'");
        view = finder.findRequiredView(source, R.id.iv_remove_picture, "field 'iv_remove_picture'");
        target.iv_remove_picture = finder.castView(view, R.id.iv_remove_picture, "field 'iv_remove_picture'");
        view = finder.findRequiredView(source, R.id.tv_remove_picture, "field 'tv_remove_picture'");
        target.tv_remove_picture = finder.castView(view, R.id.tv_remove_picture, "field 'tv_remove_picture'");
    }

    /**
     * Drops every reference assigned in inject, so the fragment stops holding the old view tree.
     * The fields must be bound again by inject before they are used.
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
