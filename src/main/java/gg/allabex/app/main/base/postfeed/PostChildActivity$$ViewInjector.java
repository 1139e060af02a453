/*
 * Binds the rl_root field of a PostChildActivity to the view with that id and clears it on reset.
 * inject needs the activity's content view to be set first.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PostChildActivity$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.PostChildActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
