/*
 * Binds the two views ImageActivity needs from its inflated layout onto its fields and clears them
 * again. findRequiredView throws when an id is absent from the layout, and castView throws when
 * the view has another type.
 */
package gg.allabex.app.main.base.image;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import gg.allabex.app.R;

public class ImageActivity$$ViewInjector<T extends ImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.rl_root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.pv_image = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.pv_image, "field 'pv_image'"), R.id.pv_image, "field 'pv_image'");
  }

  /**
   * Drops both view references; any use of them before another inject throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.pv_image = null;
  }
}
