/*
 * Binds the recovery screen's layout views to the matching fields of a RecoverActivity and later
 * clears those fields again. ButterKnife calls inject with a finder and a source that views are
 * looked up from, and reset with the same target once the views should be released. Every field
 * set in inject is set back to null in reset, so the two lists must be kept in step when a view is
 * added or removed. The fields fall into the three recovery frames: username and phone entry, code
 * entry, and new password entry.
 */
package gg.allabex.app.main.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;

/**
 * The type parameter lets one binder serve RecoverActivity and any subclass, since it only touches
 * fields declared on RecoverActivity.
 */
public class RecoverActivity$$ViewInjector<T extends gg.allabex.app.main.login.RecoverActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id and then cast to its field's type. The quoted field name is
   * passed to both calls so that a missing view or a wrong type fails with a message naming the
   * field, rather than leaving a null or mistyped reference behind.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view from the lookup to the
    // cast on the next line.
    View view;
    // The root and the three frame containers come first; the activity shows one frame at a time
    // by changing the visibility of these containers.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_frame_recover_1, "field 'rl_frame_recover_1'");
    target.rl_frame_recover_1 = (RelativeLayout) finder.castView(view, R.id.rl_frame_recover_1, "field 'rl_frame_recover_1'");
    view = finder.findRequiredView(source, R.id.rl_frame_recover_2, "field 'rl_frame_recover_2'");
    target.rl_frame_recover_2 = (RelativeLayout) finder.castView(view, R.id.rl_frame_recover_2, "field 'rl_frame_recover_2'");
    view = finder.findRequiredView(source, R.id.rl_frame_recover_3, "field 'rl_frame_recover_3'");
    target.rl_frame_recover_3 = (RelativeLayout) finder.castView(view, R.id.rl_frame_recover_3, "field 'rl_frame_recover_3'");
    // Frame 1 views: the two input fields, the continue button with its spinner, and the return
    // link at the bottom.
    view = finder.findRequiredView(source, R.id.ll_container_cfr1, "field 'll_container_cfr1'");
    target.ll_container_cfr1 = (LinearLayout) finder.castView(view, R.id.ll_container_cfr1, "field 'll_container_cfr1'");
    view = finder.findRequiredView(source, R.id.met_username_cfr1, "field 'met_username_cfr1'");
    target.met_username_cfr1 = (MaterialEditText) finder.castView(view, R.id.met_username_cfr1, "field 'met_username_cfr1'");
    view = finder.findRequiredView(source, R.id.met_phone_number_cfr1, "field 'met_phone_number_cfr1'");
    target.met_phone_number_cfr1 = (MaterialEditText) finder.castView(view, R.id.met_phone_number_cfr1, "field 'met_phone_number_cfr1'");
    view = finder.findRequiredView(source, R.id.cpb_loading_cfr1, "field 'cpb_loading_cfr1'");
    target.cpb_loading_cfr1 = (CircularProgressBar) finder.castView(view, R.id.cpb_loading_cfr1, "field 'cpb_loading_cfr1'");
    view = finder.findRequiredView(source, R.id.fab_continue_cfr1, "field 'fab_continue_cfr1'");
    target.fab_continue_cfr1 = (FloatingActionButton) finder.castView(view, R.id.fab_continue_cfr1, "field 'fab_continue_cfr1'");
    view = finder.findRequiredView(source, R.id.ll_bottom_container_cfr1, "field 'll_bottom_container_cfr1'");
    target.ll_bottom_container_cfr1 = (LinearLayout) finder.castView(view, R.id.ll_bottom_container_cfr1, "field 'll_bottom_container_cfr1'");
    view = finder.findRequiredView(source, R.id.tv_return_prompt_cfr1, "field 'tv_return_prompt_cfr1'");
    target.tv_return_prompt_cfr1 = (TextView) finder.castView(view, R.id.tv_return_prompt_cfr1, "field 'tv_return_prompt_cfr1'");
    view = finder.findRequiredView(source, R.id.rl_tv_return_button_container_cfr1, "field 'rl_tv_return_button_container_cfr1'");
    target.rl_tv_return_button_container_cfr1 = (RelativeLayout) finder.castView(view, R.id.rl_tv_return_button_container_cfr1, "field 'rl_tv_return_button_container_cfr1'");
    view = finder.findRequiredView(source, R.id.tv_return_button_cfr1, "field 'tv_return_button_cfr1'");
    target.tv_return_button_cfr1 = (TextView) finder.castView(view, R.id.tv_return_button_cfr1, "field 'tv_return_button_cfr1'");
    // Frame 2 views: the phone number label, the message area with its own spinner, the code input
    // and its continue button.
    view = finder.findRequiredView(source, R.id.ll_container_cfr2, "field 'll_container_cfr2'");
    target.ll_container_cfr2 = (LinearLayout) finder.castView(view, R.id.ll_container_cfr2, "field 'll_container_cfr2'");
    view = finder.findRequiredView(source, R.id.tv_phone_number_cfr2, "field 'tv_phone_number_cfr2'");
    target.tv_phone_number_cfr2 = (TextView) finder.castView(view, R.id.tv_phone_number_cfr2, "field 'tv_phone_number_cfr2'");
    view = finder.findRequiredView(source, R.id.rl_message_container, "field 'rl_message_container'");
    target.rl_message_container = (RelativeLayout) finder.castView(view, R.id.rl_message_container, "field 'rl_message_container'");
    view = finder.findRequiredView(source, R.id.cpb_loading_message_cfr2, "field 'cpb_loading_message_cfr2'");
    target.cpb_loading_message_cfr2 = (CircularProgressBar) finder.castView(view, R.id.cpb_loading_message_cfr2, "field 'cpb_loading_message_cfr2'");
    view = finder.findRequiredView(source, R.id.tv_message_cfr2, "field 'tv_message_cfr2'");
    target.tv_message_cfr2 = (TextView) finder.castView(view, R.id.tv_message_cfr2, "field 'tv_message_cfr2'");
    view = finder.findRequiredView(source, R.id.met_code_cfr2, "field 'met_code_cfr2'");
    target.met_code_cfr2 = (MaterialEditText) finder.castView(view, R.id.met_code_cfr2, "field 'met_code_cfr2'");
    view = finder.findRequiredView(source, R.id.cpb_loading_cfr2, "field 'cpb_loading_cfr2'");
    target.cpb_loading_cfr2 = (CircularProgressBar) finder.castView(view, R.id.cpb_loading_cfr2, "field 'cpb_loading_cfr2'");
    view = finder.findRequiredView(source, R.id.fab_continue_cfr2, "field 'fab_continue_cfr2'");
    target.fab_continue_cfr2 = (FloatingActionButton) finder.castView(view, R.id.fab_continue_cfr2, "field 'fab_continue_cfr2'");
    // Frame 3 views: the new password field, its confirmation field, and the continue button with
    // its spinner.
    view = finder.findRequiredView(source, R.id.ll_container_cfr3, "field 'll_container_cfr3'");
    target.ll_container_cfr3 = (LinearLayout) finder.castView(view, R.id.ll_container_cfr3, "field 'll_container_cfr3'");
    view = finder.findRequiredView(source, R.id.met_password_cfr3, "field 'met_password_cfr3'");
    target.met_password_cfr3 = (MaterialEditText) finder.castView(view, R.id.met_password_cfr3, "field 'met_password_cfr3'");
    view = finder.findRequiredView(source, R.id.met_confirm_password_cfr3, "field 'met_confirm_password_cfr3'");
    target.met_confirm_password_cfr3 = (MaterialEditText) finder.castView(view, R.id.met_confirm_password_cfr3, "field 'met_confirm_password_cfr3'");
    view = finder.findRequiredView(source, R.id.cpb_loading_cfr3, "field 'cpb_loading_cfr3'");
    target.cpb_loading_cfr3 = (CircularProgressBar) finder.castView(view, R.id.cpb_loading_cfr3, "field 'cpb_loading_cfr3'");
    view = finder.findRequiredView(source, R.id.fab_continue_cfr3, "field 'fab_continue_cfr3'");
    target.fab_continue_cfr3 = (FloatingActionButton) finder.castView(view, R.id.fab_continue_cfr3, "field 'fab_continue_cfr3'");
  }

  /**
   * Nulls every reference that inject assigned, so the activity no longer holds on to its views
   * after this call. A field added to inject but left out here stays pointing at its old view.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.rl_frame_recover_1 = null;
    target.rl_frame_recover_2 = null;
    target.rl_frame_recover_3 = null;
    target.ll_container_cfr1 = null;
    target.met_username_cfr1 = null;
    target.met_phone_number_cfr1 = null;
    target.cpb_loading_cfr1 = null;
    target.fab_continue_cfr1 = null;
    target.ll_bottom_container_cfr1 = null;
    target.tv_return_prompt_cfr1 = null;
    target.rl_tv_return_button_container_cfr1 = null;
    target.tv_return_button_cfr1 = null;
    target.ll_container_cfr2 = null;
    target.tv_phone_number_cfr2 = null;
    target.rl_message_container = null;
    target.cpb_loading_message_cfr2 = null;
    target.tv_message_cfr2 = null;
    target.met_code_cfr2 = null;
    target.cpb_loading_cfr2 = null;
    target.fab_continue_cfr2 = null;
    target.ll_container_cfr3 = null;
    target.met_password_cfr3 = null;
    target.met_confirm_password_cfr3 = null;
    target.cpb_loading_cfr3 = null;
    target.fab_continue_cfr3 = null;
  }
}
