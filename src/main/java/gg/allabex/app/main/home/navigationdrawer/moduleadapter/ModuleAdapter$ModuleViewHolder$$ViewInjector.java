/*
 * Looks up each of the nine row views a ModuleViewHolder needs by resource id inside source and
 * assigns them to the holder's fields, then clears them all again on reset. ButterKnife.inject in
 * the ModuleViewHolder constructor leads here before that constructor styles any of these views.
 */
package gg.allabex.app.main.home.navigationdrawer.moduleadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ModuleAdapter$ModuleViewHolder$$ViewInjector<T extends ModuleAdapter.ModuleViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids stops binding with an error
   * naming the field. The description string is used only in that message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
    target.tv_subtext = (TextView) finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
    view = finder.findRequiredView(source, R.id.rl_inner_container, "field 'rl_inner_container'");
    target.rl_inner_container = (RelativeLayout) finder.castView(view, R.id.rl_inner_container, "field 'rl_inner_container'");
    // The divider field is typed as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_bottom_divider, "field 'v_bottom_divider'");
    target.v_bottom_divider = view;
    view = finder.findRequiredView(source, R.id.rl_badge_container, "field 'rl_badge_container'");
    target.rl_badge_container = (RelativeLayout) finder.castView(view, R.id.rl_badge_container, "field 'rl_badge_container'");
    view = finder.findRequiredView(source, R.id.rl_badge, "field 'rl_badge'");
    target.rl_badge = (RelativeLayout) finder.castView(view, R.id.rl_badge, "field 'rl_badge'");
    view = finder.findRequiredView(source, R.id.tv_badge, "field 'tv_badge'");
    target.tv_badge = (TextView) finder.castView(view, R.id.tv_badge, "field 'tv_badge'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.iv_icon = null;
    target.tv_text = null;
    target.tv_subtext = null;
    target.rl_inner_container = null;
    target.v_bottom_divider = null;
    target.rl_badge_container = null;
    target.rl_badge = null;
    target.tv_badge = null;
  }
}
