/*
 * Binds four views of a MapModuleFragment with ButterKnife: inject finds each view by id in source
 * and casts it into the matching field, and reset clears the same four fields. findRequiredView
 * fails when an id is missing, so the layout must contain all four.
 */
package gg.allabex.app.custom.map;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;

public class MapModuleFragment$$ViewInjector<T extends MapModuleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_container, "field 'rl_top_container'");
    target.rl_top_container = finder.castView(view, R.id.rl_top_container, "field 'rl_top_container'");
    view = finder.findRequiredView(source, R.id.tb_map, "field 'tb_map'");
    target.tb_map = finder.castView(view, R.id.tb_map, "field 'tb_map'");
    view = finder.findRequiredView(source, R.id.psts_map, "field 'psts_map'");
    target.psts_map = finder.castView(view, R.id.psts_map, "field 'psts_map'");
    view = finder.findRequiredView(source, R.id.vp_map, "field 'vp_map'");
    target.vp_map = finder.castView(view, R.id.vp_map, "field 'vp_map'");
  }

  /**
   * Nulling the fields drops the references to the old view hierarchy.
   */
  @Override public void reset(T target) {
    target.rl_top_container = null;
    target.tb_map = null;
    target.psts_map = null;
    target.vp_map = null;
  }
}
