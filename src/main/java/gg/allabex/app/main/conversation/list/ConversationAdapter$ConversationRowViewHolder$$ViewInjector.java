/*
 * Binds the five view fields of a ConversationRowViewHolder to the row layout's views with
 * matching ids and clears them again. inject requires each id to be present, so a missing one
 * throws instead of leaving a field null. reset nulls all five fields. The holder constructor
 * calls inject before touching any field.
 */
package gg.allabex.app.main.conversation.list;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ConversationAdapter$ConversationRowViewHolder$$ViewInjector<T extends gg.allabex.app.main.conversation.list.ConversationAdapter.ConversationRowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.riv_profile_image = finder.castView((View) finder.findRequiredView(source, R.id.riv_profile_image, "field 'riv_profile_image'"), R.id.riv_profile_image, "field 'riv_profile_image'");
    target.tv_profile_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_name, "field 'tv_profile_name'"), R.id.tv_profile_name, "field 'tv_profile_name'");
    target.tv_message = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.tv_timestamp = finder.castView((View) finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'"), R.id.tv_timestamp, "field 'tv_timestamp'");
  }

  /**
   * Nulls every field inject set.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.riv_profile_image = null;
    target.tv_profile_name = null;
    target.tv_message = null;
    target.tv_timestamp = null;
  }
}
