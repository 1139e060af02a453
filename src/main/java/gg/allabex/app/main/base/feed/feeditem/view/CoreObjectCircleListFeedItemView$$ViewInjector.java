/*
 * Copies nine views out of an inflated CoreObjectCircleListFeedItemView layout into the target's
 * fields by resource id: the header texts, the list and its container, and the empty-state message
 * parts. Each lookup is checked and cast to the field's type, and reset clears all nine fields.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CoreObjectCircleListFeedItemView$$ViewInjector<T extends CoreObjectCircleListFeedItemView>
    implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout without any of these ids fails at once with the quoted
   * field name in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
    target.tv_subtext = finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
    // The container around the list is bound separately from the RecyclerView inside it.
    view = finder.findRequiredView(source, R.id.rl_rv_core_object_container, "field 'rl_rv_core_object_container'");
    target.rl_rv_core_object_container = finder.castView(view, R.id.rl_rv_core_object_container, "field 'rl_rv_core_object_container'");
    view = finder.findRequiredView(source, R.id.rv_core_object, "field 'rv_core_object'");
    target.rv_core_object = finder.castView(view, R.id.rv_core_object, "field 'rv_core_object'");
    view = finder.findRequiredView(source, R.id.tv_empty_message, "field 'tv_empty_message'");
    target.tv_empty_message = finder.castView(view, R.id.tv_empty_message, "field 'tv_empty_message'");
    view = finder.findRequiredView(source, R.id.iv_empty_message, "field 'iv_empty_message'");
    target.iv_empty_message = finder.castView(view, R.id.iv_empty_message, "field 'iv_empty_message'");
    view = finder.findRequiredView(source, R.id.rl_empty_message, "field 'rl_empty_message'");
    target.rl_empty_message = finder.castView(view, R.id.rl_empty_message, "field 'rl_empty_message'");
  }

  /**
   * Nulls each bound field so the target stops referring to the views after unbinding.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.rl_main = null;
    target.tv_title = null;
    target.tv_subtext = null;
    target.rl_rv_core_object_container = null;
    target.rv_core_object = null;
    target.tv_empty_message = null;
    target.iv_empty_message = null;
    target.rl_empty_message = null;
  }
}
