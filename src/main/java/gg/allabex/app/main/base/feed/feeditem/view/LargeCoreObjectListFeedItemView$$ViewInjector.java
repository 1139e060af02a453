/*
 * Binds the three views of LargeCoreObjectListFeedItemView from its inflated layout into its
 * fields and clears them again. inject looks each view up by id in source and casts it to the
 * field's type; reset sets every field back to null.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class LargeCoreObjectListFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.LargeCoreObjectListFeedItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the quoted string names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.rl_rv_core_object_container, "field 'rl_rv_core_object_container'");
        target.rl_rv_core_object_container = finder.castView(view, R.id.rl_rv_core_object_container, "field 'rl_rv_core_object_container'");
        view = finder.findRequiredView(source, R.id.rv_core_object, "field 'rv_core_object'");
        target.rv_core_object = finder.castView(view, R.id.rv_core_object, "field 'rv_core_object'");
    }

    @Override public void reset(T target) {
        target.rl_root = null;
        target.rl_rv_core_object_container = null;
        target.rv_core_object = null;
    }
}
