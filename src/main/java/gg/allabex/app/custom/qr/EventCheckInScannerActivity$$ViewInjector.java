/*
 * Binds the thirteen views EventCheckInScannerActivity uses. inject finds each id in source and
 * assigns it to the matching field on target, and reset sets every one back to null. onCreate
 * calls ButterKnife.inject(this) right after setContentView, so each id must exist in the layout
 * set there.
 */
package gg.allabex.app.custom.qr;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class EventCheckInScannerActivity$$ViewInjector<T extends EventCheckInScannerActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id stops binding with an error naming the quoted field.
   * castView then converts the found View to the field's declared type, such as ZXingScannerView
   * for zsv_main or CardView for cv_alert_container.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.tb_qr = finder.castView((View) finder.findRequiredView(source, R.id.tb_qr, "field 'tb_qr'"), R.id.tb_qr, "field 'tb_qr'");
    target.rl_tb_qr = finder.castView((View) finder.findRequiredView(source, R.id.rl_tb_qr, "field 'rl_tb_qr'"), R.id.rl_tb_qr, "field 'rl_tb_qr'");
    target.rl_toolbar_logo = finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'"), R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'"), R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.tv_toolbar_title_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'"), R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.rl_code_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_code_container, "field 'rl_code_container'"), R.id.rl_code_container, "field 'rl_code_container'");
    target.zsv_main = finder.castView((View) finder.findRequiredView(source, R.id.zsv_main, "field 'zsv_main'"), R.id.zsv_main, "field 'zsv_main'");
    // v_flash is declared as a plain View, so the lookup result is assigned as it is, with no
    // castView step.
    target.v_flash = (View) finder.findRequiredView(source, R.id.v_flash, "field 'v_flash'");
    target.cv_alert_container = finder.castView((View) finder.findRequiredView(source, R.id.cv_alert_container, "field 'cv_alert_container'"), R.id.cv_alert_container, "field 'cv_alert_container'");
    target.tv_alert_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_alert_title, "field 'tv_alert_title'"), R.id.tv_alert_title, "field 'tv_alert_title'");
    target.tv_alert_subtitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_alert_subtitle, "field 'tv_alert_subtitle'"), R.id.tv_alert_subtitle, "field 'tv_alert_subtitle'");
    target.tv_alert_supporting_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_alert_supporting_text, "field 'tv_alert_supporting_text'"), R.id.tv_alert_supporting_text, "field 'tv_alert_supporting_text'");
  }

  /**
   * Clears every field that inject set, so the bound views can be used only between a call to
   * inject and a call to this method.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.tb_qr = null;
    target.rl_tb_qr = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.rl_code_container = null;
    target.zsv_main = null;
    target.v_flash = null;
    target.cv_alert_container = null;
    target.tv_alert_title = null;
    target.tv_alert_subtitle = null;
    target.tv_alert_supporting_text = null;
  }
}
