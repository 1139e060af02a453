/*
 * Binds the chip view's name label and root layout onto its fields, and clears them again. Each id
 * is looked up as a required view, so a layout lacking tv_recipient_name or rl_root fails inside
 * inject rather than leaving a null field.
 */
package gg.allabex.app.main.profile.openselect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class OpenSelectChipView$$ViewInjector<T extends OpenSelectChipView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tv_recipient_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recipient_name, "field 'tv_recipient_name'"), R.id.tv_recipient_name, "field 'tv_recipient_name'");
        target.rl_root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    }

    /**
     * After reset both fields are null, so the chip's setters would throw until inject runs again.
     */
    @Override public void reset(T target) {
        target.tv_recipient_name = null;
        target.rl_root = null;
    }
}
