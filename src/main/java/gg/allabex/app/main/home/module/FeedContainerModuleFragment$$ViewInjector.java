/*
 * Binds the fcov_root view of a FeedContainerModuleFragment: inject looks up R.id.fcov_root in the
 * given source, requires it to exist and be a FeedContainerObjectView, and assigns it to the
 * field; reset clears that field again so the fragment keeps no reference into a discarded layout.
 */
package gg.allabex.app.main.home.module;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;

public class FeedContainerModuleFragment$$ViewInjector<T extends FeedContainerModuleFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fcov_root, "field 'fcov_root'");
        target.fcov_root = (FeedContainerObjectView) finder.castView(view, R.id.fcov_root, "field 'fcov_root'");
    }

    @Override public void reset(T target) {
        target.fcov_root = null;
    }
}
