/*
 * Binds the tv_name TextView and the rl_root RelativeLayout of a CoreObjectTagView by their ids,
 * casting each view to its field type; reset nulls both fields. Binding must run after the tag
 * layout is inflated, because findRequiredView fails on a missing id.
 */
package gg.allabex.app.main.core.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CoreObjectTagView$$ViewInjector<T extends CoreObjectTagView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    }

    @Override
    public void reset(T target) {
        target.tv_name = null;
        target.rl_root = null;
    }
}
