/*
 * Binds the seven view fields of a ProfileEditActivity, or a subclass, to views found by id in the
 * given source, and nulls them in reset. Each id is looked up with findRequiredView, so a missing
 * view fails with the quoted field description. Typed fields go through castView to reach their
 * declared types.
 */
package gg.allabex.app.main.profile.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ProfileEditActivity$$ViewInjector<T extends ProfileEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_profile_edit, "field 'rv_profile_edit'");
    target.rv_profile_edit = finder.castView(view, R.id.rv_profile_edit, "field 'rv_profile_edit'");
    view = finder.findRequiredView(source, R.id.tv_profile_edit_header, "field 'tv_profile_edit_header'");
    target.tv_profile_edit_header = finder.castView(view, R.id.tv_profile_edit_header, "field 'tv_profile_edit_header'");
    view = finder.findRequiredView(source, R.id.tv_profile_edit_subheader, "field 'tv_profile_edit_subheader'");
    target.tv_profile_edit_subheader = finder.castView(view, R.id.tv_profile_edit_subheader, "field 'tv_profile_edit_subheader'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.fl_fragment_container, "field 'fl_fragment_container'");
    target.fl_fragment_container = finder.castView(view, R.id.fl_fragment_container, "field 'fl_fragment_container'");
    // v_mask is declared as a plain View, so the view that was found is assigned directly without
    // a cast.
    view = finder.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.v_mask = view;
  }

  /**
   * Clears all seven bindings so the target no longer references the views after reset.
   */
  @Override public void reset(T target) {
    target.rv_profile_edit = null;
    target.tv_profile_edit_header = null;
    target.tv_profile_edit_subheader = null;
    target.iv_background = null;
    target.rl_root = null;
    target.fl_fragment_container = null;
    target.v_mask = null;
  }
}
