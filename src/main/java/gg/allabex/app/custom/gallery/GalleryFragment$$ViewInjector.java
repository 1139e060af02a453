/*
 * Binds the loading mask and the asymmetric image grid of the gallery fragment's layout into its
 * fields by resource ID, and nulls both fields on reset. Each lookup fails if its ID is missing
 * from the layout, and each cast must match the field's type.
 */
package gg.allabex.app.custom.gallery;

import android.view.View;

import butterknife.ButterKnife;

import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

public class GalleryFragment$$ViewInjector<T extends GalleryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lmv_main, "field 'lmv_main'");
    target.lmv_main = finder.castView(view, R.id.lmv_main, "field 'lmv_main'");
    view = finder.findRequiredView(source, R.id.agv_gallery_images, "field 'agv_gallery_images'");
    target.agv_gallery_images = finder.castView(view, R.id.agv_gallery_images, "field 'agv_gallery_images'");
  }

  @Override public void reset(T target) {
    target.lmv_main = null;
    target.agv_gallery_images = null;
  }
}
