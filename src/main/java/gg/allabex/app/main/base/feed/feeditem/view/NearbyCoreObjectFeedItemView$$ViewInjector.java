/*
 * Binds the eight view fields of the nearby core object feed item view to its inflated layout by
 * resource id, and clears them in reset. Each binding finds the required view in source and fails
 * with the quoted field description when it is missing. It then casts the view to the field's
 * declared type, so a layout view of a different class fails here.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class NearbyCoreObjectFeedItemView$$ViewInjector<T extends NearbyCoreObjectFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.rl_root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.cv_root = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'"), R.id.cv_root, "field 'cv_root'");
    target.rl_main = (InterceptRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'");
    target.wyaiv_avatar_post_header = (WyaImageView) finder.castView((View) finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'"), R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    // The field name and the layout id differ here. The description string uses the field name, so
    // an error names wyatv_display_name while the lookup uses tv_display_name.
    target.wyatv_display_name = (WyaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'"), R.id.tv_display_name, "field 'wyatv_display_name'");
    target.tv_display_subtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'"), R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.ll_icons = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_icons, "field 'll_icons'"), R.id.ll_icons, "field 'll_icons'");
    target.tv_level = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'"), R.id.tv_level, "field 'tv_level'");
  }

  /**
   * Nulls exactly the eight fields that inject sets; keep both lists in step.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.cv_root = null;
    target.rl_main = null;
    target.wyaiv_avatar_post_header = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
    target.ll_icons = null;
    target.tv_level = null;
  }
}
