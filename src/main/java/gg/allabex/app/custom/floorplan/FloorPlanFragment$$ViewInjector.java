/*
 * Binds the five view fields of a FloorPlanFragment to views looked up by id in the given source,
 * and clears them again. inject must run before the fragment touches any of these fields. After
 * reset, every one of them is null again.
 */
package gg.allabex.app.custom.floorplan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;

public class FloorPlanFragment$$ViewInjector<T extends FloorPlanFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the given description when the source
   * has no view with that id. castView then checks the found view against the field's type, using
   * the same id and description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_short_description, "field 'tv_short_description'");
    target.tv_short_description = (TextView) finder.castView(view, R.id.tv_short_description, "field 'tv_short_description'");
    view = finder.findRequiredView(source, R.id.fab_goto, "field 'fab_goto'");
    target.fab_goto = (FloatingActionButton) finder.castView(view, R.id.fab_goto, "field 'fab_goto'");
    view = finder.findRequiredView(source, R.id.mpfv_floorplan, "field 'mfpv_floorplan'");
    target.mfpv_floorplan = (MyFloorPlanView) finder.castView(view, R.id.mpfv_floorplan, "field 'mfpv_floorplan'");
    view = finder.findRequiredView(source, R.id.rl_bottom_container, "field 'rl_bottom_container'");
    target.rl_bottom_container = (RelativeLayout) finder.castView(view, R.id.rl_bottom_container, "field 'rl_bottom_container'");
  }

  /**
   * After this runs, the fragment methods that use these fields would dereference null.
   */
  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_short_description = null;
    target.fab_goto = null;
    target.mfpv_floorplan = null;
    target.rl_bottom_container = null;
  }
}
