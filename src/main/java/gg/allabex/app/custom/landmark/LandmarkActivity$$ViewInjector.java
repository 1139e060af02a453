/*
 * Binds LandmarkActivity's search view and map view from its content layout, and nulls them on
 * reset. findRequiredView throws if either id is absent, and castView checks the declared type.
 */
package gg.allabex.app.custom.landmark;

import android.view.View;

import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.gms.maps.MapView;

import gg.allabex.app.R;

// Generated code from Butter Knife. Do not modify!
public class LandmarkActivity$$ViewInjector<T extends gg.allabex.app.custom.landmark.LandmarkActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fsv_landmarks, "field 'fsv_landmarks'");
    target.fsv_landmarks = (FloatingSearchView) finder.castView(view, R.id.fsv_landmarks, "field 'fsv_landmarks'");
    view = finder.findRequiredView(source, R.id.mv_main, "field 'mv_main'");
    target.mv_main = (MapView) finder.castView(view, R.id.mv_main, "field 'mv_main'");
  }

  /**
   * Clears the two fields that inject sets, and must stay in step with it.
   */
  @Override public void reset(T target) {
    target.fsv_landmarks = null;
    target.mv_main = null;
  }
}
