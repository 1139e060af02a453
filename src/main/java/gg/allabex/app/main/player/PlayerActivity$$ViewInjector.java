/*
 * Binds the seven annotated view fields of a PlayerActivity, or a subclass, to views found by id
 * in the given source, and clears them again. inject looks each id up with findRequiredView, which
 * fails with the quoted field description when the id is absent. castView then converts the view
 * to the field's declared type. reset sets every field back to null so the target no longer holds
 * the views.
 */
package gg.allabex.app.main.player;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

public class PlayerActivity$$ViewInjector<T extends PlayerActivity> implements ButterKnife.Injector<T> {
  /**
   * The target's layout must already be set, since every lookup is required. If one id is missing,
   * the fields bound before it stay set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_player, "field 'tb_player'");
    target.tb_player = finder.castView(view, R.id.tb_player, "field 'tb_player'");
    view = finder.findRequiredView(source, R.id.rl_tb_player, "field 'rl_tb_player'");
    target.rl_tb_player = finder.castView(view, R.id.rl_tb_player, "field 'rl_tb_player'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    view = finder.findRequiredView(source, R.id.wv_player, "field 'wv_player'");
    target.wv_player = finder.castView(view, R.id.wv_player, "field 'wv_player'");
    view = finder.findRequiredView(source, R.id.lmv_player, "field 'lmv_player'");
    target.lmv_player = finder.castView(view, R.id.lmv_player, "field 'lmv_player'");
  }

  @Override public void reset(T target) {
    target.tb_player = null;
    target.rl_tb_player = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.wv_player = null;
    target.lmv_player = null;
  }
}
