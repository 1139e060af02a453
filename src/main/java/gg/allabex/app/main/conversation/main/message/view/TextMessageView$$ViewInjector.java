/*
 * Binds the text message view's container and text fields by id when ButterKnife.inject runs,
 * requires both ids in the inflated layout, and clears both fields in reset.
 */
package gg.allabex.app.main.conversation.main.message.view;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class TextMessageView$$ViewInjector<T extends TextMessageView>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_container = finder.castView(finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'"), R.id.rl_container, "field 'rl_container'");
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
  }

  @Override public void reset(T target) {
    target.rl_container = null;
    target.tv_message = null;
  }
}
