/*
 * Binds the name text, icon and clickable container of a ModuleListingFeedItemView.ModuleView into
 * its fields, and nulls them on reset. findRequiredView throws if an id is missing from the
 * inflated layout, and castView casts each found view to its field's type. The layout must
 * therefore hold all three ids with compatible view classes.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ModuleListingFeedItemView$ModuleView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.ModuleListingFeedItemView.ModuleView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_module_view_name, "field 'tv_module_view_name'");
        target.tv_module_view_name = finder.castView(view, R.id.tv_module_view_name, "field 'tv_module_view_name'");
        view = finder.findRequiredView(source, R.id.iv_module_view_icon, "field 'iv_module_view_icon'");
        target.iv_module_view_icon = finder.castView(view, R.id.iv_module_view_icon, "field 'iv_module_view_icon'");
        view = finder.findRequiredView(source, R.id.rl_module_view, "field 'rl_module_view'");
        target.rl_module_view = finder.castView(view, R.id.rl_module_view, "field 'rl_module_view'");
    }

    @Override public void reset(T target) {
        target.tv_module_view_name = null;
        target.iv_module_view_icon = null;
        target.rl_module_view = null;
    }
}
