/*
 * Binds the circle view's root layout and avatar image into its fields by id and clears both in
 * reset. Both views are required, so the layout inflated before injection must contain both ids.
 */
package gg.allabex.app.main.core.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;

public class CoreObjectCircleView$$ViewInjector<T extends CoreObjectCircleView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.riv_avatar = null;
  }
}
