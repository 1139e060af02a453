/*
 * Binds the four views of the detail layout (root, icon, header and content container) to the
 * matching fields of a CoreObjectDetailView, and nulls them again on reset.
 */
package gg.allabex.app.main.base.details;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CoreObjectDetailView$$ViewInjector<T extends gg.allabex.app.main.base.details.CoreObjectDetailView> implements ButterKnife.Injector<T> {
  /**
   * Source is the detail view itself, into which its layout was just inflated; a missing id makes
   * findRequiredView throw.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
    target.iv_icon = null;
    target.tv_header = null;
    target.ll_content = null;
  }
}
