/*
 * Binds UserPlayerFragment's two view fields. inject finds each required view by id in the
 * inflated layout and casts it to the field's type, and reset nulls both fields.
 * ButterKnife.inject in the fragment selects this class by name.
 */
package gg.allabex.app.main.core.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

public class UserPlayerFragment$$ViewInjector<T extends gg.allabex.app.main.core.user.UserPlayerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field if the id is not in the layout. The cast
    // then checks that the view is a WebView.
    view = finder.findRequiredView(source, R.id.wv_player, "field 'wv_player'");
    target.wv_player = (WebView) finder.castView(view, R.id.wv_player, "field 'wv_player'");
    view = finder.findRequiredView(source, R.id.lmv_player, "field 'lmv_player'");
    target.lmv_player = (LoadingMaskView) finder.castView(view, R.id.lmv_player, "field 'lmv_player'");
  }

  /**
   * Clears the references so the fragment does not keep the destroyed views.
   */
  @Override public void reset(T target) {
    target.wv_player = null;
    target.lmv_player = null;
  }
}
