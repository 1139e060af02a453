/*
 * Binds the login screen's views to fields of a LoginActivity, and unbinds them again. inject
 * looks up each view by its resource id through the ButterKnife finder, casts it to the type of
 * the field that receives it and stores it on the target. reset sets the same fields back to null.
 * The finder decides how ids are searched in source, so this injector works with any source the
 * finder can search. inject must run before the activity reads any of these fields, and after
 * reset they stay null until inject runs again.
 */
package gg.allabex.app.main.login;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;

/**
 * Generic over LoginActivity and its subclasses, so one injector can fill the inherited fields of
 * any of them. It writes those fields directly, so each bound field must be visible from this
 * package and cannot be private. It implements the ButterKnife.Injector contract, which pairs one
 * inject call with one reset call.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {

    /**
     * Each line follows one pattern. findRequiredView searches source for the id and fails if the
     * view is absent. castView then casts the view to the receiving field's declared type and
     * fails on a mismatch. The quoted text names the field in either error. A failure throws
     * partway through, so fields set by earlier lines stay assigned and fields on later lines keep
     * whatever values they had before. Only fields are set here; no listeners are attached.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The lookups do not depend on one another, so their order only decides which fields are
        // already set when one fails. A new field needs a matching line here and in reset, and
        // both quoted strings on the line should carry the field's own name so the error text
        // points at the right field.
        target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
        // All ids, frames and their children alike, are looked up in the same source, so every one
        // must be present in the hierarchy the finder searches when inject runs.
        target.rl_frame_register_1 = finder.castView((View) finder.findRequiredView(source, R.id.rl_frame_register_1, "field 'rl_frame_register_1'"), R.id.rl_frame_register_1, "field 'rl_frame_register_1'");
        target.rl_frame_register_2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_frame_register_2, "field 'rl_frame_register_2'"), R.id.rl_frame_register_2, "field 'rl_frame_register_2'");
        target.rl_frame_login = finder.castView((View) finder.findRequiredView(source, R.id.rl_frame_login, "field 'rl_frame_login'"), R.id.rl_frame_login, "field 'rl_frame_login'");
        target.rl_frame_splash = finder.castView((View) finder.findRequiredView(source, R.id.rl_frame_splash, "field 'rl_frame_splash'"), R.id.rl_frame_splash, "field 'rl_frame_splash'");
        target.rl_frame_splash_2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_frame_splash_2, "field 'rl_frame_splash_2'"), R.id.rl_frame_splash_2, "field 'rl_frame_splash_2'");
        target.rl_frame_phone_verification = finder.castView((View) finder.findRequiredView(source, R.id.rl_frame_phone_verification, "field 'rl_frame_phone_verification'"), R.id.rl_frame_phone_verification, "field 'rl_frame_phone_verification'");
        // Views whose names end in cfs2 are bound as one block here, down to rl_root_cfs2. The
        // same suffix grouping repeats below for cfr1, cfr2, cfl, cfs and cfpv.
        target.tv_header_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_header_cfs2, "field 'tv_header_cfs2'"), R.id.tv_header_cfs2, "field 'tv_header_cfs2'");
        target.tv_subheader_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_subheader_cfs2, "field 'tv_subheader_cfs2'"), R.id.tv_subheader_cfs2, "field 'tv_subheader_cfs2'");
        target.cpb_loading_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_cfs2, "field 'cpb_loading_cfs2'"), R.id.cpb_loading_cfs2, "field 'cpb_loading_cfs2'");
        target.fab_continue_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.fab_continue_cfs2, "field 'fab_continue_cfs2'"), R.id.fab_continue_cfs2, "field 'fab_continue_cfs2'");
        target.ll_bottom_container_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_container_cfs2, "field 'll_bottom_container_cfs2'"), R.id.ll_bottom_container_cfs2, "field 'll_bottom_container_cfs2'");
        target.tv_login_prompt_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_prompt_cfs2, "field 'tv_login_prompt_cfs2'"), R.id.tv_login_prompt_cfs2, "field 'tv_login_prompt_cfs2'");
        target.tv_login_button_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_button_cfs2, "field 'tv_login_button_cfs2'"), R.id.tv_login_button_cfs2, "field 'tv_login_button_cfs2'");
        target.rl_tv_login_button_container_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_tv_login_button_container_cfs2, "field 'rl_tv_login_button_container_cfs2'"), R.id.rl_tv_login_button_container_cfs2, "field 'rl_tv_login_button_container_cfs2'");
        target.rl_root_cfs2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_root_cfs2, "field 'rl_root_cfs2'"), R.id.rl_root_cfs2, "field 'rl_root_cfs2'");
        target.tv_header_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_header_cfr1, "field 'tv_header_cfr1'"), R.id.tv_header_cfr1, "field 'tv_header_cfr1'");
        target.tv_subheader_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_subheader_cfr1, "field 'tv_subheader_cfr1'"), R.id.tv_subheader_cfr1, "field 'tv_subheader_cfr1'");
        target.met_username_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.met_username_cfr1, "field 'met_username_cfr1'"), R.id.met_username_cfr1, "field 'met_username_cfr1'");
        target.cpb_loading_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_cfr1, "field 'cpb_loading_cfr1'"), R.id.cpb_loading_cfr1, "field 'cpb_loading_cfr1'");
        // The field name and the id differ on this line: the field fab_continue_cf1 receives the
        // view whose id is fab_continue_cfr1. Renaming either one must keep this pairing, and the
        // quoted text reports the field name, not the id.
        target.fab_continue_cf1 = finder.castView((View) finder.findRequiredView(source, R.id.fab_continue_cfr1, "field 'fab_continue_cf1'"), R.id.fab_continue_cfr1, "field 'fab_continue_cf1'");
        target.ll_bottom_container_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_container_cfr1, "field 'll_bottom_container_cfr1'"), R.id.ll_bottom_container_cfr1, "field 'll_bottom_container_cfr1'");
        target.tv_login_prompt_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_prompt_cfr1, "field 'tv_login_prompt_cfr1'"), R.id.tv_login_prompt_cfr1, "field 'tv_login_prompt_cfr1'");
        target.tv_login_button_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_button_cfr1, "field 'tv_login_button_cfr1'"), R.id.tv_login_button_cfr1, "field 'tv_login_button_cfr1'");
        target.rl_tv_login_button_container_cfr1 = finder.castView((View) finder.findRequiredView(source, R.id.rl_tv_login_button_container_cfr1, "field 'rl_tv_login_button_container_cfr1'"), R.id.rl_tv_login_button_container_cfr1, "field 'rl_tv_login_button_container_cfr1'");
        // This one is bound in the middle of the cfr1 block although its name ends in cfl. Its
        // position has no effect on the result, because each line resolves its own id
        // independently.
        target.rl_tv_return_button_container_cfl = finder.castView((View) finder.findRequiredView(source, R.id.rl_tv_return_button_container_cfl, "field 'rl_tv_return_button_container_cfl'"), R.id.rl_tv_return_button_container_cfl, "field 'rl_tv_return_button_container_cfl'");
        // The cfr2 views follow: the username display, both password inputs, and then the terms
        // container, label and check box.
        target.tv_username_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_username_cfr2, "field 'tv_username_cfr2'"), R.id.tv_username_cfr2, "field 'tv_username_cfr2'");
        target.met_password_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.met_password_cfr2, "field 'met_password_cfr2'"), R.id.met_password_cfr2, "field 'met_password_cfr2'");
        target.met_confirm_password_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.met_confirm_password_cfr2, "field 'met_confirm_password_cfr2'"), R.id.met_confirm_password_cfr2, "field 'met_confirm_password_cfr2'");
        target.rl_accept_terms_container_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_accept_terms_container_cfr2, "field 'rl_accept_terms_container_cfr2'"), R.id.rl_accept_terms_container_cfr2, "field 'rl_accept_terms_container_cfr2'");
        target.tv_accept_terms_label_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_accept_terms_label_cfr2, "field 'tv_accept_terms_label_cfr2'"), R.id.tv_accept_terms_label_cfr2, "field 'tv_accept_terms_label_cfr2'");
        target.cb_accept_terms_label_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.cb_accept_terms_label_cfr2, "field 'cb_accept_terms_label_cfr2'"), R.id.cb_accept_terms_label_cfr2, "field 'cb_accept_terms_label_cfr2'");
        target.cpb_loading_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_cfr2, "field 'cpb_loading_cfr2'"), R.id.cpb_loading_cfr2, "field 'cpb_loading_cfr2'");
        target.fab_continue_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.fab_continue_cfr2, "field 'fab_continue_cfr2'"), R.id.fab_continue_cfr2, "field 'fab_continue_cfr2'");
        target.tv_return_prompt_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_prompt_cfr2, "field 'tv_return_prompt_cfr2'"), R.id.tv_return_prompt_cfr2, "field 'tv_return_prompt_cfr2'");
        target.tv_return_button_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_button_cfr2, "field 'tv_return_button_cfr2'"), R.id.tv_return_button_cfr2, "field 'tv_return_button_cfr2'");
        // The cfr2 phone entry views are bound after the return button views. Their ids must exist
        // even if the layout keeps them hidden, because findRequiredView fails when a view is
        // absent, not when it is invisible.
        target.met_phone_number_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.met_phone_number_cfr2, "field 'met_phone_number_cfr2'"), R.id.met_phone_number_cfr2, "field 'met_phone_number_cfr2'");
        target.iv_phone_number_country_icon_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_phone_number_country_icon_cfr2, "field 'iv_phone_number_country_icon_cfr2'"), R.id.iv_phone_number_country_icon_cfr2, "field 'iv_phone_number_country_icon_cfr2'");
        target.tv_phone_number_country_code_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_number_country_code_cfr2, "field 'tv_phone_number_country_code_cfr2'"), R.id.tv_phone_number_country_code_cfr2, "field 'tv_phone_number_country_code_cfr2'");
        target.rl_phone_number_country_code_container_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_phone_number_country_code_container_cfr2, "field 'rl_phone_number_country_code_container_cfr2'"), R.id.rl_phone_number_country_code_container_cfr2, "field 'rl_phone_number_country_code_container_cfr2'");
        // The cfl input, loading, continue and link views follow. tv_header_cfl and
        // tv_subheader_cfl are bound further down, after rl_tv_return_button_container_cfr2, which
        // again has no effect on the outcome.
        target.met_username_cfl = finder.castView((View) finder.findRequiredView(source, R.id.met_username_cfl, "field 'met_username_cfl'"), R.id.met_username_cfl, "field 'met_username_cfl'");
        target.met_password_cfl = finder.castView((View) finder.findRequiredView(source, R.id.met_password_cfl, "field 'met_password_cfl'"), R.id.met_password_cfl, "field 'met_password_cfl'");
        target.cpb_loading_cfl = finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_cfl, "field 'cpb_loading_cfl'"), R.id.cpb_loading_cfl, "field 'cpb_loading_cfl'");
        target.fab_continue_cfl = finder.castView((View) finder.findRequiredView(source, R.id.fab_continue_cfl, "field 'fab_continue_cfl'"), R.id.fab_continue_cfl, "field 'fab_continue_cfl'");
        target.tv_return_prompt_cfl = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_prompt_cfl, "field 'tv_return_prompt_cfl'"), R.id.tv_return_prompt_cfl, "field 'tv_return_prompt_cfl'");
        target.tv_return_button_cfl = finder.castView((View) finder.findRequiredView(source, R.id.tv_return_button_cfl, "field 'tv_return_button_cfl'"), R.id.tv_return_button_cfl, "field 'tv_return_button_cfl'");
        target.tv_recover_button_cfl = finder.castView((View) finder.findRequiredView(source, R.id.tv_recover_button_cfl, "field 'tv_recover_button_cfl'"), R.id.tv_recover_button_cfl, "field 'tv_recover_button_cfl'");
        target.rl_tv_recover_button_container_cfl = finder.castView((View) finder.findRequiredView(source, R.id.rl_tv_recover_button_container_cfl, "field 'rl_tv_recover_button_container_cfl'"), R.id.rl_tv_recover_button_container_cfl, "field 'rl_tv_recover_button_container_cfl'");
        target.rl_tv_return_button_container_cfr2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_tv_return_button_container_cfr2, "field 'rl_tv_return_button_container_cfr2'"), R.id.rl_tv_return_button_container_cfr2, "field 'rl_tv_return_button_container_cfr2'");
        target.tv_header_cfl = finder.castView((View) finder.findRequiredView(source, R.id.tv_header_cfl, "field 'tv_header_cfl'"), R.id.tv_header_cfl, "field 'tv_header_cfl'");
        target.tv_subheader_cfl = finder.castView((View) finder.findRequiredView(source, R.id.tv_subheader_cfl, "field 'tv_subheader_cfl'"), R.id.tv_subheader_cfl, "field 'tv_subheader_cfl'");
        // Only header, subheader and loading views are bound for the cfs suffix. There is no
        // continue or bottom container view here, unlike the cfs2 block.
        target.tv_header_cfs = finder.castView((View) finder.findRequiredView(source, R.id.tv_header_cfs, "field 'tv_header_cfs'"), R.id.tv_header_cfs, "field 'tv_header_cfs'");
        target.tv_subheader_cfs = finder.castView((View) finder.findRequiredView(source, R.id.tv_subheader_cfs, "field 'tv_subheader_cfs'"), R.id.tv_subheader_cfs, "field 'tv_subheader_cfs'");
        target.cpb_loading_cfs = finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_cfs, "field 'cpb_loading_cfs'"), R.id.cpb_loading_cfs, "field 'cpb_loading_cfs'");
        // The cfpv block binds the container, the phone number display, the code input and the
        // loading and continue views. Its message and resend views come after
        // rl_message_container.
        target.ll_container_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.ll_container_cfpv, "field 'll_container_cfpv'"), R.id.ll_container_cfpv, "field 'll_container_cfpv'");
        target.tv_phone_number_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_number_cfpv, "field 'tv_phone_number_cfpv'"), R.id.tv_phone_number_cfpv, "field 'tv_phone_number_cfpv'");
        target.met_code_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.met_code_cfpv, "field 'met_code_cfpv'"), R.id.met_code_cfpv, "field 'met_code_cfpv'");
        target.cpb_loading_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_cfpv, "field 'cpb_loading_cfpv'"), R.id.cpb_loading_cfpv, "field 'cpb_loading_cfpv'");
        target.fab_continue_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.fab_continue_cfpv, "field 'fab_continue_cfpv'"), R.id.fab_continue_cfpv, "field 'fab_continue_cfpv'");
        // rl_message_container has no suffix, yet it is bound among the cfpv views. Like rl_root,
        // it is looked up by its plain id.
        target.rl_message_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_message_container, "field 'rl_message_container'"), R.id.rl_message_container, "field 'rl_message_container'");
        target.cpb_loading_message_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.cpb_loading_message_cfpv, "field 'cpb_loading_message_cfpv'"), R.id.cpb_loading_message_cfpv, "field 'cpb_loading_message_cfpv'");
        target.tv_message_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_cfpv, "field 'tv_message_cfpv'"), R.id.tv_message_cfpv, "field 'tv_message_cfpv'");
        target.rl_tv_resend_code_button_container_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.rl_tv_resend_code_button_container_cfpv, "field 'rl_tv_resend_code_button_container_cfpv'"), R.id.rl_tv_resend_code_button_container_cfpv, "field 'rl_tv_resend_code_button_container_cfpv'");
        // This is the last lookup. Once it returns without throwing, every field cleared in reset
        // has been assigned a non-null view, because findRequiredView fails instead of returning
        // null.
        target.tv_resend_code_button_cfpv = finder.castView((View) finder.findRequiredView(source, R.id.tv_resend_code_button_cfpv, "field 'tv_resend_code_button_cfpv'"), R.id.tv_resend_code_button_cfpv, "field 'tv_resend_code_button_cfpv'");
    }

    /**
     * Reverses inject by setting each field that inject assigned back to null, in the same order,
     * so the target stops referring to those views. Only the references are cleared; the views
     * themselves are not touched. Code that runs after reset must not read these fields until
     * inject runs again.
     */
    @Override public void reset(T target) {
        // A null target throws NullPointerException on this first write, before any field has been
        // cleared.
        target.rl_root = null;
        target.rl_frame_register_1 = null;
        target.rl_frame_register_2 = null;
        target.rl_frame_login = null;
        target.rl_frame_splash = null;
        target.rl_frame_splash_2 = null;
        target.rl_frame_phone_verification = null;
        target.tv_header_cfs2 = null;
        target.tv_subheader_cfs2 = null;
        target.cpb_loading_cfs2 = null;
        target.fab_continue_cfs2 = null;
        target.ll_bottom_container_cfs2 = null;
        target.tv_login_prompt_cfs2 = null;
        target.tv_login_button_cfs2 = null;
        target.rl_tv_login_button_container_cfs2 = null;
        target.rl_root_cfs2 = null;
        target.tv_header_cfr1 = null;
        target.tv_subheader_cfr1 = null;
        target.met_username_cfr1 = null;
        target.cpb_loading_cfr1 = null;
        target.fab_continue_cf1 = null;
        target.ll_bottom_container_cfr1 = null;
        target.tv_login_prompt_cfr1 = null;
        target.tv_login_button_cfr1 = null;
        target.rl_tv_login_button_container_cfr1 = null;
        target.rl_tv_return_button_container_cfl = null;
        target.tv_username_cfr2 = null;
        target.met_password_cfr2 = null;
        target.met_confirm_password_cfr2 = null;
        target.rl_accept_terms_container_cfr2 = null;
        target.tv_accept_terms_label_cfr2 = null;
        target.cb_accept_terms_label_cfr2 = null;
        target.cpb_loading_cfr2 = null;
        target.fab_continue_cfr2 = null;
        target.tv_return_prompt_cfr2 = null;
        target.tv_return_button_cfr2 = null;
        target.met_phone_number_cfr2 = null;
        target.iv_phone_number_country_icon_cfr2 = null;
        target.tv_phone_number_country_code_cfr2 = null;
        target.rl_phone_number_country_code_container_cfr2 = null;
        target.met_username_cfl = null;
        target.met_password_cfl = null;
        target.cpb_loading_cfl = null;
        target.fab_continue_cfl = null;
        target.tv_return_prompt_cfl = null;
        target.tv_return_button_cfl = null;
        target.tv_recover_button_cfl = null;
        target.rl_tv_recover_button_container_cfl = null;
        target.rl_tv_return_button_container_cfr2 = null;
        target.tv_header_cfl = null;
        target.tv_subheader_cfl = null;
        target.tv_header_cfs = null;
        target.tv_subheader_cfs = null;
        target.cpb_loading_cfs = null;
        target.ll_container_cfpv = null;
        target.tv_phone_number_cfpv = null;
        target.met_code_cfpv = null;
        target.cpb_loading_cfpv = null;
        target.fab_continue_cfpv = null;
        target.rl_message_container = null;
        target.cpb_loading_message_cfpv = null;
        target.tv_message_cfpv = null;
        target.rl_tv_resend_code_button_container_cfpv = null;
        // Must stay in step with inject: a field bound there but not cleared here would still
        // refer to its view after reset.
        target.tv_resend_code_button_cfpv = null;
    }
}
