/*
 * Binds the view fields of a QRScannerActivity to views by id in the given source, and clears them
 * in reset. Each of the nine ids is a required lookup. Eight of them are cast to their field
 * types, while v_flash is stored as a plain View because its field is declared as View.
 */
package gg.allabex.app.custom.qr;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class QRScannerActivity$$ViewInjector<T extends QRScannerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.tb_qr, "field 'tb_qr'");
    target.tb_qr = finder.castView(view, R.id.tb_qr, "field 'tb_qr'");
    view = finder.findRequiredView(source, R.id.rl_tb_qr, "field 'rl_tb_qr'");
    target.rl_tb_qr = finder.castView(view, R.id.rl_tb_qr, "field 'rl_tb_qr'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    view = finder.findRequiredView(source, R.id.rl_code_container, "field 'rl_code_container'");
    target.rl_code_container = finder.castView(view, R.id.rl_code_container, "field 'rl_code_container'");
    // The view with this id must be a ZXingScannerView, or the cast fails here.
    view = finder.findRequiredView(source, R.id.zsv_main, "field 'zsv_main'");
    target.zsv_main = finder.castView(view, R.id.zsv_main, "field 'zsv_main'");
    view = finder.findRequiredView(source, R.id.v_flash, "field 'v_flash'");
    target.v_flash = view;
  }

  /**
   * Nulls the same nine fields that inject set, releasing every bound view.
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
  }
}
