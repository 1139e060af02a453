/*
 * Binds the grid view of ModuleListingFeedItemView from its inflated layout into gv_module_header,
 * throwing if the id is missing, and clears the field to null on reset.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ModuleListingFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.ModuleListingFeedItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_module_header, "field 'gv_module_header'");
        target.gv_module_header = finder.castView(view, R.id.gv_module_header, "field 'gv_module_header'");
    }

    @Override public void reset(T target) {
        target.gv_module_header = null;
    }
}
