/*
 * Binds the six widgets of the image attachment layout to the fields of an ImageAttachmentView,
 * and nulls them again. inject looks each view up by resource id in the source and casts it to the
 * field's type. A missing or mistyped view fails at once with a message naming the field. reset
 * clears the same six fields. The ids here must match both the layout and the @InjectView
 * annotations.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;
import gg.allabex.app.view.WyaImageView;

public class ImageAttachmentView$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.attachment.ImageAttachmentView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (WyaImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.lmv_image, "field 'lmv_image'");
    target.lmv_image = (LoadingMaskView) finder.castView(view, R.id.lmv_image, "field 'lmv_image'");
    view = finder.findRequiredView(source, R.id.rl_image_information, "field 'rl_image_information'");
    target.rl_image_information = (RelativeLayout) finder.castView(view, R.id.rl_image_information, "field 'rl_image_information'");
    view = finder.findRequiredView(source, R.id.tv_image_information, "field 'tv_image_information'");
    target.tv_image_information = (TextView) finder.castView(view, R.id.tv_image_information, "field 'tv_image_information'");
    view = finder.findRequiredView(source, R.id.iv_image_information_icon, "field 'iv_image_information_icon'");
    target.iv_image_information_icon = (ImageView) finder.castView(view, R.id.iv_image_information_icon, "field 'iv_image_information_icon'");
  }

  /**
   * After reset, the view's widget fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.iv_image = null;
    target.lmv_image = null;
    target.rl_image_information = null;
    target.tv_image_information = null;
    target.iv_image_information_icon = null;
  }
}
