/*
 * Binds the ll_root view from the inflated layout into a VerticalPollResultsView when
 * ButterKnife.inject runs, and clears that reference on reset; findRequiredView fails if the
 * layout has no ll_root.
 */
package gg.allabex.app.main.base.poll;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class VerticalPollResultsView$$ViewInjector<T extends gg.allabex.app.main.base.poll.VerticalPollResultsView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    }

    @Override public void reset(T target) {
        target.ll_root = null;
    }
}
