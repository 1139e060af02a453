/*
 * Binds SimpleFeedFragment's fov_main field to the view with that id inside the given source, and
 * clears it again on reset.
 */
package gg.allabex.app.main.base.advancedfeed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;

public class SimpleFeedFragment$$ViewInjector<T extends SimpleFeedFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so inject either
        // fills fov_main or stops.
        view = (View) finder.findRequiredView(source, R.id.fov_main, "field 'fov_main'");
        target.fov_main = (FeedObjectView) finder.castView(view, R.id.fov_main, "field 'fov_main'");
    }

    @Override public void reset(T target) {
        target.fov_main = null;
    }
}
