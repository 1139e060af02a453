/*
 * Binds SettingView's view fields to the views in its inflated layout and clears them again.
 * inject looks up each view by id with findRequiredView, which fails when the id is absent, then
 * casts it to the field's type; the quoted field name goes into that failure message.
 * SettingView.init reaches this class through ButterKnife.inject(this), so every id here must
 * exist in misc_setting_item_row.
 */
package gg.allabex.app.main.home.module.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaTextView;

public class SettingView$$ViewInjector<T extends SettingView> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.ll_root = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
        target.rl_root = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
        target.ll_text_container = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_text_container, "field 'll_text_container'"), R.id.ll_text_container, "field 'll_text_container'");
        target.tv_title = (WyaTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_subtitle = (WyaTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'"), R.id.tv_subtitle, "field 'tv_subtitle'");
        target.rl_item_container = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_item_container, "field 'rl_item_container'"), R.id.rl_item_container, "field 'rl_item_container'");
        // v_line needs no cast because the field is a plain View.
        target.v_line = (View)finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    }

    @Override
    public void reset(T target) {
        // reset drops each reference, so the target no longer holds views after unbinding.
        target.ll_root = null;
        target.rl_root = null;
        target.ll_text_container = null;
        target.tv_title = null;
        target.tv_subtitle = null;
        target.rl_item_container = null;
        target.v_line = null;
    }
}
