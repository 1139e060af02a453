/*
 * Copies the gallery fragment's eight view references out of an inflated layout and clears them
 * again. inject looks up each id in source through the finder, which throws when a required view
 * is missing, then casts the view to the field's declared type. The description string only names
 * the field in that error. reset nulls the same eight fields so the fragment stops referencing
 * views that have been discarded.
 */
package gg.allabex.app.custom.gallery;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.util.external.NonSwipeableViewPager;

// Generated code from Butter Knife. Do not modify!
public class GalleryModuleFragment$$ViewInjector<T extends gg.allabex.app.custom.gallery.GalleryModuleFragment> implements ButterKnife.Injector<T> {
  /**
   * Assumes source already holds the activity_gallery hierarchy. If any id is missing or has
   * another view class, injection stops with an exception, and the fields assigned before it stay
   * set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.psts_main, "field 'psts_main'");
    target.psts_main = (PagerSlidingTabStrip) finder.castView(view, R.id.psts_main, "field 'psts_main'");
    view = finder.findRequiredView(source, R.id.nsvp_main, "field 'nsvp_main'");
    target.nsvp_main = (NonSwipeableViewPager) finder.castView(view, R.id.nsvp_main, "field 'nsvp_main'");
    view = finder.findRequiredView(source, R.id.tb_gallery, "field 'tb_gallery'");
    target.tb_gallery = (Toolbar) finder.castView(view, R.id.tb_gallery, "field 'tb_gallery'");
    view = finder.findRequiredView(source, R.id.rl_tb_gallery, "field 'rl_tb_gallery'");
    target.rl_tb_gallery = (RelativeLayout) finder.castView(view, R.id.rl_tb_gallery, "field 'rl_tb_gallery'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = (RelativeLayout) finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = (ImageView) finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = (TextView) finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
  }

  /**
   * Must null exactly the fields that inject assigns, so keep the two methods in step when a field
   * is added or removed.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.psts_main = null;
    target.nsvp_main = null;
    target.tb_gallery = null;
    target.rl_tb_gallery = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
  }
}
