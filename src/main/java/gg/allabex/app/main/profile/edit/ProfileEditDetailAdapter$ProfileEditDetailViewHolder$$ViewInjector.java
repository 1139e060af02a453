/*
 * Binds the five view fields of a profile detail row holder from an inflated row view and clears
 * them again. ProfileEditDetailAdapter's holder triggers inject through ButterKnife.inject in its
 * constructor, before it styles any of these fields.
 */
package gg.allabex.app.main.profile.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

/**
 * Automatically generated code by Butterknife
 */
public class ProfileEditDetailAdapter$ProfileEditDetailViewHolder$$ViewInjector<T extends ProfileEditDetailAdapter.ProfileEditDetailViewHolder> implements ButterKnife.Injector<T>{
  /**
   * Each lookup fails with an error naming the quoted field if the id is missing from the row
   * layout, and castView then checks that the found view has the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
    target.rl_container = (RelativeLayout) finder.castView(view, R.id.rl_container, "field 'rl_container'");
    view = finder.findRequiredView(source, R.id.rl_profile_detail_value_container, "field 'rl_profile_detail_value_container'");
    target.rl_profile_detail_value_container = (RelativeLayout) finder.castView(view, R.id.rl_profile_detail_value_container, "field 'rl_profile_detail_value_container'");
    view = finder.findRequiredView(source, R.id.tv_profile_detail_label, "field 'tv_profile_detail_label'");
    target.tv_profile_detail_label = (TextView) finder.castView(view, R.id.tv_profile_detail_label, "field 'tv_profile_detail_label'");
    view = finder.findRequiredView(source, R.id.iv_edit_icon, "field 'iv_edit_icon'");
    target.iv_edit_icon = (ImageView) finder.castView(view, R.id.iv_edit_icon, "field 'iv_edit_icon'");
    view = finder.findRequiredView(source, R.id.rl_edit_icon_container, "field 'rl_edit_icon_container'");
    target.rl_edit_icon_container = (RelativeLayout) finder.castView(view, R.id.rl_edit_icon_container, "field 'rl_edit_icon_container'");
  }

  /**
   * Nulls every injected field so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.rl_container = null;
    target.rl_profile_detail_value_container = null;
    target.tv_profile_detail_label = null;
    target.iv_edit_icon = null;
    target.rl_edit_icon_container = null;
  }
}
