/*
 * Binds each view field of a QRCodeActivity to the view with the matching id in the given source,
 * and clears those fields again. inject looks up every id as a required view and casts it to the
 * field's declared type, so the layout must contain all eleven ids with compatible view classes.
 * reset sets the same fields back to null.
 */
package gg.allabex.app.custom.qr;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class QRCodeActivity$$ViewInjector<T extends QRCodeActivity> implements ButterKnife.Injector<T> {
  /**
   * Assigns the activity's package-private fields directly, which works only because both classes
   * share a package. A missing id or a view of the wrong class makes the required lookup or the
   * cast fail with the quoted field description, and no later field is assigned.
   */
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
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
    target.tv_subheader = finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
    view = finder.findRequiredView(source, R.id.rl_text_container, "field 'rl_text_container'");
    target.rl_text_container = finder.castView(view, R.id.rl_text_container, "field 'rl_text_container'");
    view = finder.findRequiredView(source, R.id.rl_code_container, "field 'rl_code_container'");
    target.rl_code_container = finder.castView(view, R.id.rl_code_container, "field 'rl_code_container'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
  }

  /**
   * Nulls the same eleven fields that inject set, so the activity stops holding its views; any
   * code that touches these fields afterwards sees null.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.tb_qr = null;
    target.rl_tb_qr = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.tv_header = null;
    target.tv_subheader = null;
    target.rl_text_container = null;
    target.rl_code_container = null;
    target.iv_code = null;
  }
}
