/*
 * Binds PulseButtonView's seven view fields to children of a view hierarchy by id, and later
 * clears them. inject looks up each id in source and casts the result to the field's type, and
 * reset nulls the same fields so the target stops holding those views.
 */
package gg.allabex.app.main.base.pulse;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PulseButtonView$$ViewInjector<T extends PulseButtonView> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here instead of
     * leaving a null field. When PulseButtonView.init calls ButterKnife.inject(this), the view
     * itself is the source that is searched.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_text, "field 'll_text'");
        target.ll_text = finder.castView(view, R.id.ll_text, "field 'll_text'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
        target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
        view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
        target.tv_subtext = finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
        view = finder.findRequiredView(source, R.id.rms_pulse, "field 'rms_pulse'");
        target.rms_pulse = finder.castView(view, R.id.rms_pulse, "field 'rms_pulse'");
        view = finder.findRequiredView(source, R.id.rl_inner_container, "field 'rl_inner_container'");
        target.rl_inner_container = finder.castView(view, R.id.rl_inner_container, "field 'rl_inner_container'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.sfl_pulse, "field 'sfl_pulse'");
        target.sfl_pulse = finder.castView(view, R.id.sfl_pulse, "field 'sfl_pulse'");
    }

    /**
     * After reset, any PulseButtonView method that reads these fields, such as redraw, would
     * dereference null.
     */
    @Override public void reset(T target) {
        target.ll_text = null;
        target.tv_text = null;
        target.tv_subtext = null;
        target.rms_pulse = null;
        target.rl_inner_container = null;
        target.rl_root = null;
        target.sfl_pulse = null;
    }
}
