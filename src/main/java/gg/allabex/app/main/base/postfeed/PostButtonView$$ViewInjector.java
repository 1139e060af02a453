/*
 * Binds the five view fields of a PostButtonView to views in its inflated layout by id, and clears
 * them again. inject needs the layout to be inflated into the source first, and reset undoes the
 * binding.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PostButtonView$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.PostButtonView> implements ButterKnife.Injector<T> {

  /**
   * Each view is looked up as required and then cast to the field's declared type. The quoted
   * field name labels the error raised when an id is absent or the view has a different type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_button_container, "field 'rl_button_container'");
    target.rl_button_container = (RelativeLayout) finder.castView(view, R.id.rl_button_container, "field 'rl_button_container'");
    view = (View) finder.findRequiredView(source, R.id.iv_button_icon, "field 'iv_button_icon'");
    target.iv_button_icon = (ImageView) finder.castView(view, R.id.iv_button_icon, "field 'iv_button_icon'");
    view = (View) finder.findRequiredView(source, R.id.rl_count_container, "field 'rl_count_container'");
    target.rl_count_container = (RelativeLayout) finder.castView(view, R.id.rl_count_container, "field 'rl_count_container'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_button_container = null;
    target.iv_button_icon = null;
    target.rl_count_container = null;
    target.tv_count = null;
    target.rl_root = null;
  }
}
