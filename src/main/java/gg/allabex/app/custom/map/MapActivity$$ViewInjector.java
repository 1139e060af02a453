/*
 * Copies the four views that MapActivity marks with @InjectView into its fields, and clears them
 * again. ButterKnife.inject(this) in MapActivity.onCreate reaches inject after setContentView, so
 * every lookup runs against the inflated activity_map layout. Each field takes two steps: find the
 * view by id in the source, then cast it to the field's type.
 */
package gg.allabex.app.custom.map;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;

public class MapActivity$$ViewInjector<T extends MapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so a view that is missing or of the wrong type is
    // reported against that field.
    view = (View) finder.findRequiredView(source, R.id.rl_top_container, "field 'rl_top_container'");
    target.rl_top_container = (RelativeLayout) finder.castView(view, R.id.rl_top_container, "field 'rl_top_container'");
    view = (View) finder.findRequiredView(source, R.id.tb_map, "field 'tb_map'");
    target.tb_map = (Toolbar) finder.castView(view, R.id.tb_map, "field 'tb_map'");
    view = (View) finder.findRequiredView(source, R.id.psts_map, "field 'psts_map'");
    target.psts_map = (PagerSlidingTabStrip) finder.castView(view, R.id.psts_map, "field 'psts_map'");
    view = (View) finder.findRequiredView(source, R.id.vp_map, "field 'vp_map'");
    target.vp_map = (ViewPager) finder.castView(view, R.id.vp_map, "field 'vp_map'");
  }

  /**
   * Nulls every bound field so the target stops holding references to the views.
   */
  @Override public void reset(T target) {
    target.rl_top_container = null;
    target.tb_map = null;
    target.psts_map = null;
    target.vp_map = null;
  }
}
