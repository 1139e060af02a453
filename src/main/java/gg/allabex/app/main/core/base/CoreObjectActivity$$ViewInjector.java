/*
 * Binds the views of the core object screen into the activity's fields by id and releases them
 * again. inject looks up each of the seven ids in source and casts the view into the matching
 * field of target, and reset sets the same seven fields back to null. The activity runs this
 * through ButterKnife.inject(this) right after setContentView, so the layout must already contain
 * every id.
 */
package gg.allabex.app.main.core.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import gg.allabex.app.R;

public class CoreObjectActivity$$ViewInjector<T extends CoreObjectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every one of these views is mandatory in the layout.
    view = finder.findRequiredView(source, R.id.vp_core_object, "field 'vp_core_object'");
    target.vp_core_object = finder.castView(view, R.id.vp_core_object, "field 'vp_core_object'");
    view = finder.findRequiredView(source, R.id.psts_core_object, "field 'psts_core_object'");
    target.psts_core_object = finder.castView(view, R.id.psts_core_object, "field 'psts_core_object'");
    view = finder.findRequiredView(source, R.id.spb_loading, "field 'spb_loading'");
    target.spb_loading = finder.castView(view, R.id.spb_loading, "field 'spb_loading'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_core_object, "field 'rl_toolbar_core_object'");
    target.rl_toolbar_core_object = finder.castView(view, R.id.rl_toolbar_core_object, "field 'rl_toolbar_core_object'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
  }

  /**
   * Clears exactly the fields that inject set; any code reading them after this sees null.
   */
  @Override public void reset(T target) {
    target.vp_core_object = null;
    target.psts_core_object = null;
    target.spb_loading = null;
    target.rl_toolbar_core_object = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_logo = null;
    target.rl_toolbar_logo = null;
  }
}
