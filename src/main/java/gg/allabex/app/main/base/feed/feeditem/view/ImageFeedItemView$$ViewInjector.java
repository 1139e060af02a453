/*
 * Binds the root RelativeLayout and the image view of an ImageFeedItemView by resource id, casting
 * each to its field type. Both ids are required in the inflated layout, and reset nulls both
 * fields.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ImageFeedItemView$$ViewInjector<T extends ImageFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (ImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.iv_image = null;
  }
}
