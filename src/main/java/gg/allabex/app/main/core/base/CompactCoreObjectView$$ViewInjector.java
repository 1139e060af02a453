/*
 * Binds the child views of CompactCoreObjectView to its fields for ButterKnife, and clears them
 * again. inject runs from the view's init after the layout is inflated, so every id must already
 * exist in that hierarchy. reset nulls each field so the view objects are no longer held.
 */
package gg.allabex.app.main.core.base;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class CompactCoreObjectView$$ViewInjector<T extends CompactCoreObjectView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the target field's name so a failed find or cast can report which binding
    // broke.
    target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.cv_root = finder.castView((View) finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'"), R.id.cv_root, "field 'cv_root'");
    target.rl_main = finder.castView((View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'");
    target.wyaiv_avatar_post_header = finder.castView((View) finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'"), R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    // The field name differs from the id here: tv_display_name fills wyatv_display_name.
    target.wyatv_display_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'"), R.id.tv_display_name, "field 'wyatv_display_name'");
    target.tv_display_subtitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'"), R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
  }

  /**
   * Undoes inject by nulling the same six fields it assigns.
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
