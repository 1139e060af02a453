/*
 * Binds the root layout and the reactions RecyclerView of the more-options panel to their fields.
 * Either id missing makes inject throw.
 */
package gg.allabex.app.main.base.postfeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class MorePostOptionsView$$ViewInjector<T extends MorePostOptionsView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
      target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
      view = finder.findRequiredView(source, R.id.rv_reactions, "field 'rv_reactions'");
      target.rv_reactions = finder.castView(view, R.id.rv_reactions, "field 'rv_reactions'");
    }

    /**
     * Clears both references so the panel's views can be released.
     */
    @Override public void reset(T target) {
      target.rl_root = null;
      target.rv_reactions = null;
    }
  }
