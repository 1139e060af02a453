/*
 * Binds the footer view's v_line field to the required view with id v_line in the inflated layout,
 * failing if it is absent, and nulls the field again on reset.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

public class SectionFooterFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.SectionFooterFeedItemView>
implements ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, gg.allabex.app.R.id.v_line, "field 'v_line'");
        target.v_line = view;
    }

    @Override public void reset(T target) {
        target.v_line = null;
    }
}
