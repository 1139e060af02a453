/*
 * Binds the MapView with id mv_locator from the fragment's root view onto its field, failing on a
 * missing or wrongly typed view. reset nulls the field so the fragment holds no stale view.
 */
package gg.allabex.app.main.base.locator;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import gg.allabex.app.R;

public class LocatorFragment$$ViewInjector<T extends LocatorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mv_locator = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mv_locator, "field 'mv_locator'"), R.id.mv_locator, "field 'mv_locator'");
  }

  @Override public void reset(T target) {
    target.mv_locator = null;
  }
}
