/*
 * Binds the following page's feed view and root layout to their fields by id, and sets both back
 * to null on reset.
 */
package gg.allabex.app.main.home.module.mygroups;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;

/**
 * Field binding for {@link MyGroupsFollowingFragment}.
 */
public class MyGroupsFollowingFragment$$ViewInjector<T extends MyGroupsFollowingFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id in the source and cast to its field type; ButterKnife's
   * findRequiredView throws when an id is missing from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fov_following, "field 'fov_following'");
    target.fov_following = (FeedObjectView) finder.castView(view, R.id.fov_following, "field 'fov_following'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.fov_following = null;
    target.rl_root = null;
  }
}
