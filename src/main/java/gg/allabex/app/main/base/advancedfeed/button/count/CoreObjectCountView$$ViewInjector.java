/*
 * Binds the three views of CoreObjectCountView (tv_text, tv_count and ll_root) by id from the
 * source, and sets all three fields back to null on reset.
 */
package gg.allabex.app.main.base.advancedfeed.button.count;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CoreObjectCountView$$ViewInjector<T extends CoreObjectCountView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these ids makes inject fail rather
        // than leave a null field; castView then checks the found view against the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
        target.tv_text = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
    }

    @Override public void reset(T target) {
        // Dropping the references lets the views be released once the target no longer uses them.
        target.tv_text = null;
        target.tv_count = null;
        target.ll_root = null;
    }
}
