/*
 * Binds the rl_root RelativeLayout of a CoreObjectCircleViewHolder. inject looks the view up by
 * its id through the ButterKnife finder and casts it into the field, and reset sets the field back
 * to null.
 */
package gg.allabex.app.main.core.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CoreObjectCircleViewAdapter$CoreObjectCircleViewHolder$$ViewInjector<T extends CoreObjectCircleViewAdapter.CoreObjectCircleViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the source has no view with this id, so a row layout without
        // rl_root breaks binding instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    }

    @Override public void reset(T target) {
        target.rl_root = null;
    }
}
