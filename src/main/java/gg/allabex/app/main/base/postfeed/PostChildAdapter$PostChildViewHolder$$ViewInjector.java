/*
 * Binds the rl_root field of a PostChildViewHolder to the view with that id inside the row view
 * passed as source, and clears it again on reset.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PostChildAdapter$PostChildViewHolder$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.PostChildAdapter.PostChildViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
