/*
 * Binds the five view fields of a MySpinnerItemView to children of a source view by resource id,
 * and reset sets those fields back to null. MySpinnerItemView.init runs this binding through
 * ButterKnife.inject right after it inflates its row layout.
 */
package gg.allabex.app.main.base.feed.feedcontainer.MySpinner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class MySpinnerItemView$$ViewInjector<T extends MySpinnerItemView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: findRequiredView fails with the quoted field description when
        // the id is absent from the inflated layout.
        target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
        target.rl_inner_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_inner_container, "field 'rl_inner_container'"), R.id.rl_inner_container, "field 'rl_inner_container'");
        target.tv_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'"), R.id.tv_text, "field 'tv_text'");
        target.tv_subtext = finder.castView((View) finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'"), R.id.tv_subtext, "field 'tv_subtext'");
        target.iv_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    }

    @Override
    public void reset(T target) {
        target.rl_root = null;
        target.rl_inner_container = null;
        target.tv_text = null;
        target.tv_subtext = null;
        target.iv_icon = null;
    }
}
