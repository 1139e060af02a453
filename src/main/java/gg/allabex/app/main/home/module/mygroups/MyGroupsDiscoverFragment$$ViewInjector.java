/*
 * Binds the discover page's root layout and feed view to their fields by id, and sets both back to
 * null on reset.
 */
package gg.allabex.app.main.home.module.mygroups;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;

/**
 * Field binding for {@link MyGroupsDiscoverFragment}.
 */
public class MyGroupsDiscoverFragment$$ViewInjector<T extends MyGroupsDiscoverFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id in the source and cast to its field type; ButterKnife's
   * findRequiredView throws when an id is absent, so the layout must contain both.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.fov_discover, "field 'fov_discover'");
    target.fov_discover = (FeedObjectView) finder.castView(view, R.id.fov_discover, "field 'fov_discover'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.fov_discover = null;
  }
}
