/*
 * Binds the six toolbar and pager views of the gallery browser screen into the activity's fields
 * by resource ID, and clears them again. inject looks each view up in the given source and casts
 * it to the field's declared type. findRequiredView fails when an ID is absent, so the inflated
 * layout must contain every one of these IDs. reset nulls the same six fields so the activity no
 * longer holds its views.
 */
package gg.allabex.app.custom.gallery;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class GalleryBrowseActivity$$ViewInjector<T extends GalleryBrowseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and appears in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tb_gallery, "field 'tb_gallery'");
    target.tb_gallery = finder.castView(view, R.id.tb_gallery, "field 'tb_gallery'");
    view = finder.findRequiredView(source, R.id.rl_tb_gallery, "field 'rl_tb_gallery'");
    target.rl_tb_gallery = finder.castView(view, R.id.rl_tb_gallery, "field 'rl_tb_gallery'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
    target.vp_main = finder.castView(view, R.id.vp_main, "field 'vp_main'");
  }

  /**
   * Must clear every field that inject sets.
   */
  @Override public void reset(T target) {
    target.tb_gallery = null;
    target.rl_tb_gallery = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.vp_main = null;
  }
}
