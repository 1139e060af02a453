/*
 * Looks up the five views of an option row (root layout, name, subtext, count and checkbox) and
 * stores them on the holder's fields. Each lookup is required, so a row layout missing any of
 * these ids fails during inject instead of leaving a null field for the adapter to hit later.
 */
package gg.allabex.app.main.profile.openselect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class OpenSelectOptionAdapter$OptionRowViewHolder$$ViewInjector<T extends OpenSelectOptionAdapter.OptionRowViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.rl_root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
        target.tv_option_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_option_name, "field 'tv_option_name'"), R.id.tv_option_name, "field 'tv_option_name'");
        target.tv_option_subtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_option_subtext, "field 'tv_option_subtext'"), R.id.tv_option_subtext, "field 'tv_option_subtext'");
        target.tv_option_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_option_count, "field 'tv_option_count'"), R.id.tv_option_count, "field 'tv_option_count'");
        target.cb_option = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_option, "field 'cb_option'"), R.id.cb_option, "field 'cb_option'");
    }

    /**
     * Clears all five references; binding the holder afterwards would throw until inject runs
     * again.
     */
    @Override public void reset(T target) {
        target.rl_root = null;
        target.tv_option_name = null;
        target.tv_option_subtext = null;
        target.tv_option_count = null;
        target.cb_option = null;
    }
}
