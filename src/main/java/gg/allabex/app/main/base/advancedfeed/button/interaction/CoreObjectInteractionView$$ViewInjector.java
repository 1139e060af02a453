/*
 * Binds the four views of CoreObjectInteractionView's layout to its fields by id through
 * ButterKnife's Finder, and clears them again in reset.
 */
package gg.allabex.app.main.base.advancedfeed.button.interaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

public class CoreObjectInteractionView$$ViewInjector<T extends CoreObjectInteractionView> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView and then cast with castView, so a layout lacking
   * one of these ids, or holding a view of another type under it, fails here with the field name
   * in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.lmv_main, "field 'lmv_main'");
    target.lmv_main = (LoadingMaskView) finder.castView(view, R.id.lmv_main, "field 'lmv_main'");
  }

  /**
   * After reset the view fields are null, so any later call that touches them needs inject to run
   * again first.
   */
  @Override public void reset(T target) {
    target.iv_icon = null;
    target.tv_text = null;
    target.ll_container = null;
    target.lmv_main = null;
  }
}
