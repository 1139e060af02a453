/*
 * Binds the chip's name text and root layout under source to RecipientChipView's fields, failing
 * if an id is missing or of the wrong type, and reset nulls both fields again.
 */
package gg.allabex.app.main.conversation.recipientselect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class RecipientChipView$$ViewInjector<T extends RecipientChipView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recipient_name, "field 'tv_recipient_name'");
    target.tv_recipient_name = (TextView) finder.castView(view, R.id.tv_recipient_name, "field 'tv_recipient_name'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.tv_recipient_name = null;
    target.rl_root = null;
  }
}
