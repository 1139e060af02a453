/*
 * Binds the discover page's root layout and feed view onto MyEventsDiscoverFragment's fields, and
 * reset clears them. ButterKnife.inject finds this class by the target's name and runs inject
 * before init reads the fields.
 */
package gg.allabex.app.main.home.module.myevents;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;

public class MyEventsDiscoverFragment$$ViewInjector<T extends MyEventsDiscoverFragment>
        implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the id is absent, so both ids must
        // exist in the inflated discover layout.
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = (View) finder.findRequiredView(source, R.id.fov_discover, "field 'fov_discover'");
        target.fov_discover = (gg.allabex.app.main.base.feed.FeedObjectView) finder.castView(view, R.id.fov_discover, "field 'fov_discover'");
    }

    public void reset(T target) {
        target.rl_root = null;
        target.fov_discover = null;
    }
}
