/*
 * Copies six views out of an inflated CompactCoreObjectFeedItemView layout into the matching
 * fields of the target by resource id, and clears them again on reset. Each lookup is checked and
 * cast to the field's declared type.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CompactCoreObjectFeedItemView$$ViewInjector<T extends CompactCoreObjectFeedItemView>
    implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids fails here with the
   * quoted field name, not later with a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    view = finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    target.wyaiv_avatar_post_header = finder.castView(view, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    // The id is tv_display_name but the field it fills is wyatv_display_name, and the error label
    // names the field.
    view = finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'");
    target.wyatv_display_name = finder.castView(view, R.id.tv_display_name, "field 'wyatv_display_name'");
    view = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_display_subtitle = finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
  }

  /**
   * Nulls all six fields, so the target no longer holds references to the views after unbinding.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.cv_root = null;
    target.rl_main = null;
    target.wyaiv_avatar_post_header = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
  }
}
