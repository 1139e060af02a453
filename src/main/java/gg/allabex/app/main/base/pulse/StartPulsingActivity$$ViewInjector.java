/*
 * Binds each view of the start-pulsing screen to its matching field on the activity, and clears
 * those fields again. inject looks up each view by resource id in source through the ButterKnife
 * finder, casts it to the field's declared type and assigns it. reset sets all nineteen fields
 * back to null. The activity's init calls ButterKnife.inject(this), which runs inject before any
 * of its _init methods touch these fields.
 */
package gg.allabex.app.main.base.pulse;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

/**
 * T is bounded by StartPulsingActivity, so the injector can write that class's package-private
 * fields directly, and a subclass of the activity can use the same binding.
 */
public class StartPulsingActivity$$ViewInjector<T extends gg.allabex.app.main.base.pulse.StartPulsingActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws an error naming the field when an id is absent from source, so every
   * one of these ids must exist in the inflated layout. castView likewise reports the field name
   * when the view found is not of the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up first and then assigns it. view is reused as scratch for every
    // lookup, so the order of the pairs has no effect on the result.
    view = finder.findRequiredView(source, R.id.tb_start_pulsing, "field 'tb_start_pulsing'");
    target.tb_start_pulsing = (Toolbar) finder.castView(view, R.id.tb_start_pulsing, "field 'tb_start_pulsing'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'et_text'");
    target.et_text = (EditText) finder.castView(view, R.id.et_text, "field 'et_text'");
    view = finder.findRequiredView(source, R.id.rl_tb_start_pulsing, "field 'rl_tb_start_pulsing'");
    target.rl_tb_start_pulsing = (RelativeLayout) finder.castView(view, R.id.rl_tb_start_pulsing, "field 'rl_tb_start_pulsing'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = (RelativeLayout) finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = (ImageView) finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = (TextView) finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    // v_mask and the two line views below are declared as plain View, so the found view is
    // assigned without a castView step.
    view = finder.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.v_mask = view;
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = (ScrollView) finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.v_et_text_bottom_line, "field 'v_et_text_bottom_line'");
    target.v_et_text_bottom_line = view;
    view = finder.findRequiredView(source, R.id.v_et_text_top_line, "field 'v_et_text_top_line'");
    target.v_et_text_top_line = view;
    view = finder.findRequiredView(source, R.id.b_start_pulsing, "field 'b_start_pulsing'");
    target.b_start_pulsing = (Button) finder.castView(view, R.id.b_start_pulsing, "field 'b_start_pulsing'");
    view = finder.findRequiredView(source, R.id.rl_avatar_container, "field 'rl_avatar_container'");
    target.rl_avatar_container = (RelativeLayout) finder.castView(view, R.id.rl_avatar_container, "field 'rl_avatar_container'");
    view = finder.findRequiredView(source, R.id.wyaiv_avatar_post_child, "field 'wyaiv_avatar_post_child'");
    target.wyaiv_avatar_post_child = (WyaImageView) finder.castView(view, R.id.wyaiv_avatar_post_child, "field 'wyaiv_avatar_post_child'");
    view = finder.findRequiredView(source, R.id.wyatv_display_name, "field 'wyatv_display_name'");
    target.wyatv_display_name = (WyaTextView) finder.castView(view, R.id.wyatv_display_name, "field 'wyatv_display_name'");
    view = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_display_subtitle = (TextView) finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'");
    target.tv_timestamp = (TextView) finder.castView(view, R.id.tv_timestamp, "field 'tv_timestamp'");
    view = finder.findRequiredView(source, R.id.rl_disclaimer, "field 'rl_disclaimer'");
    target.rl_disclaimer = (RelativeLayout) finder.castView(view, R.id.rl_disclaimer, "field 'rl_disclaimer'");
    view = finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tv_disclaimer'");
    target.tv_disclaimer = (TextView) finder.castView(view, R.id.tv_disclaimer, "field 'tv_disclaimer'");
  }

  /**
   * Releases every view reference so the target no longer holds on to the view hierarchy. Until
   * inject runs again, any of these fields read on the target is null.
   */
  @Override public void reset(T target) {
    target.tb_start_pulsing = null;
    target.ll_container = null;
    target.et_text = null;
    target.rl_tb_start_pulsing = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.v_mask = null;
    target.sv_container = null;
    target.v_et_text_bottom_line = null;
    target.v_et_text_top_line = null;
    target.b_start_pulsing = null;
    target.rl_avatar_container = null;
    target.wyaiv_avatar_post_child = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
    target.tv_timestamp = null;
    target.rl_disclaimer = null;
    target.tv_disclaimer = null;
  }
}
