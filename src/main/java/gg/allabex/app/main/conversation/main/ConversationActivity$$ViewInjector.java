/*
 * Binds the conversation screen's view fields to views in its inflated layout, and clears them
 * again. inject looks up each required view by resource id through the finder, casts it to the
 * type of the field on the target, and assigns it. reset sets the same ten fields back to null.
 * Both methods cover the same fields, so a field added to one must be added to the other.
 */
package gg.allabex.app.main.conversation.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class ConversationActivity$$ViewInjector<T extends ConversationActivity> implements ButterKnife.Injector<T> {
   @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each view is found first and then cast, so a missing
    // id and a wrong view type are reported separately, each with the field's description string.
    View view; // to reuse for casting
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_subtitle, "field 'tv_toolbar_subtitle'");
    target.tv_toolbar_subtitle = finder.castView(view, R.id.tv_toolbar_subtitle, "field 'tv_toolbar_subtitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_conversation, "field 'rl_toolbar_conversation'");
    target.rl_toolbar_conversation = finder.castView(view, R.id.rl_toolbar_conversation, "field 'rl_toolbar_conversation'");
    // v_line_toolbar_bottom is declared as a plain View on the activity, so the found view is
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_line_toolbar_bottom, "field 'v_line_toolbar_bottom'");
    target.v_line_toolbar_bottom = view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_input_container, "field 'rl_input_container'");
    target.rl_input_container = finder.castView(view, R.id.rl_input_container, "field 'rl_input_container'");
    view = finder.findRequiredView(source, R.id.wyaiv_avatar, "field 'wyaiv_avatar'");
    target.wyaiv_avatar = finder.castView(view, R.id.wyaiv_avatar, "field 'wyaiv_avatar'");
    view = finder.findRequiredView(source, R.id.rv_messages, "field 'rv_messages'");
    target.rv_messages = finder.castView(view, R.id.rv_messages, "field 'rv_messages'");
  }

  /**
   * Drops every reference set by inject so the target no longer holds the views; any use of these
   * fields after this sees null.
   */
  @Override public void reset(T target) {
    target.tv_toolbar_title = null;
    target.tv_toolbar_subtitle = null;
    target.iv_toolbar_logo = null;
    target.rl_toolbar_logo = null;
    target.rl_toolbar_conversation = null;
    target.v_line_toolbar_bottom = null;
    target.rl_root = null;
    target.rl_input_container = null;
    target.wyaiv_avatar = null;
    target.rv_messages = null;
  }
}
