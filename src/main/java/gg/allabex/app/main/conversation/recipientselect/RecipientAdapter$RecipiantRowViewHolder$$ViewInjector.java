/*
 * Binds the four views of a recipient row holder from the row's view hierarchy, and clears them
 * again on reset. inject looks up each id under source and casts it to the field's type, filling
 * rl_root, riv_profile_image, tv_profile_name and cb_recipient on the target. The holder's
 * constructor reaches this through ButterKnife.inject, so the fields are set before it styles
 * them.
 */
package gg.allabex.app.main.conversation.recipientselect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;

public class RecipientAdapter$RecipiantRowViewHolder$$ViewInjector<T extends RecipientAdapter.RecipiantRowViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing under source, and castView fails when the view
   * has the wrong type; the quoted field name is what appears in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.riv_profile_image, "field 'riv_profile_image'");
    target.riv_profile_image = (RoundedImageView) finder.castView(view, R.id.riv_profile_image, "field 'riv_profile_image'");
    view = finder.findRequiredView(source, R.id.tv_profile_name, "field 'tv_profile_name'");
    target.tv_profile_name = (TextView) finder.castView(view, R.id.tv_profile_name, "field 'tv_profile_name'");
    view = finder.findRequiredView(source, R.id.cb_recipient, "field 'cb_recipient'");
    target.cb_recipient = (CheckBox) finder.castView(view, R.id.cb_recipient, "field 'cb_recipient'");
  }

  /**
   * Nulling every field lets the holder stop holding the row's views.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.riv_profile_image = null;
    target.tv_profile_name = null;
    target.cb_recipient = null;
  }
}
