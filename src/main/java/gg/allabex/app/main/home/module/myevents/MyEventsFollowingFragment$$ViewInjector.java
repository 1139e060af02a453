/*
 * Binds the following page's feed view and root layout onto MyEventsFollowingFragment's fields,
 * and reset clears them. ButterKnife.inject finds this class by the target's name.
 */
package gg.allabex.app.main.home.module.myevents;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;

public class MyEventsFollowingFragment$$ViewInjector<T extends MyEventsFollowingFragment>
        implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field, when the id is missing from the layout or
        // the view found has another type.
        view = (View) finder.findRequiredView(source, R.id.fov_following, "field 'fov_following'");
        target.fov_following = (gg.allabex.app.main.base.feed.FeedObjectView) finder.castView(view, R.id.fov_following, "field 'fov_following'");
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    }

    public void reset(T target) {
        target.fov_following = null;
        target.rl_root = null;
    }
}
