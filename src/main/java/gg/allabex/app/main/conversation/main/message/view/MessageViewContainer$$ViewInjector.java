/*
 * Binds the container's view fields to the views with matching ids in the inflated layout when
 * ButterKnife.inject is called, and clears them again in reset. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails at injection time instead of
 * leaving a field null. castView converts each found view to the field's declared type.
 */
package gg.allabex.app.main.conversation.main.message.view;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class MessageViewContainer$$ViewInjector<T extends MessageViewContainer>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_root = finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.rl_message_content_container = finder.castView(finder.findRequiredView(source, R.id.rl_message_content_container, "field 'rl_message_content_container'"), R.id.rl_message_content_container, "field 'rl_message_content_container'");
    target.rl_message_content_container_container = finder.castView(finder.findRequiredView(source, R.id.rl_message_content_container_container, "field 'rl_message_content_container_container'"), R.id.rl_message_content_container_container, "field 'rl_message_content_container_container'");
    target.tv_timestamp = finder.castView(finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'"), R.id.tv_timestamp, "field 'tv_timestamp'");
    target.ll_seen_users = finder.castView(finder.findRequiredView(source, R.id.ll_seen_users, "field 'll_seen_users'"), R.id.ll_seen_users, "field 'll_seen_users'");
    target.rl_avatar_container = finder.castView(finder.findRequiredView(source, R.id.rl_avatar_container, "field 'rl_avatar_container'"), R.id.rl_avatar_container, "field 'rl_avatar_container'");
    target.riv_avatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'"), R.id.riv_avatar, "field 'riv_avatar'");
    // The two spacer fields are declared as plain View, so they are assigned without a cast.
    target.v_bottom_margin = finder.findRequiredView(source, R.id.v_bottom_margin, "field 'v_bottom_margin'");
    target.v_top_margin = finder.findRequiredView(source, R.id.v_top_margin, "field 'v_top_margin'");
  }

  /**
   * Sets every bound field to null; after this, the container's methods that touch these views
   * cannot be used until inject runs again.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.rl_message_content_container = null;
    target.rl_message_content_container_container = null;
    target.tv_timestamp = null;
    target.ll_seen_users = null;
    target.rl_avatar_container = null;
    target.riv_avatar = null;
    target.v_bottom_margin = null;
    target.v_top_margin = null;
  }
}
