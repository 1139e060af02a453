/*
 * Binds ReactionActivity's grid, root layout, title and divider fields to the layout's views by
 * id, and reset nulls all four; any missing id makes inject throw.
 */
package gg.allabex.app.main.base.postfeed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ReactionActivity$$ViewInjector<T extends ReactionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_reactions, "field 'rv_reactions'");
    target.rv_reactions = finder.castView(view, R.id.rv_reactions, "field 'rv_reactions'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // v_line is declared as a plain View, so the found view is stored without a cast.
    target.v_line = view;
  }

  @Override public void reset(T target) {
    target.rv_reactions = null;
    target.rl_root = null;
    target.tv_title = null;
    target.v_line = null;
  }
}
