/*
 * Binds the six views that CompactCardFeedItemView declares. inject looks up each id in the
 * source, casts the view to the field's type, including the app's InterceptRelativeLayout and
 * WyaTextView, and stores it on the target. reset nulls all six fields.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.view.WyaTextView;

public class CompactCardFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.CompactCardFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = (CardView) finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = (InterceptRelativeLayout) finder.castView(view, R.id.rl_main, "field 'rl_main'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // The id tv_display_name feeds the field wyatv_display_name, so the description string uses
    // the field name, and a lookup or cast error for this view names the field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'");
    target.wyatv_display_name = (WyaTextView) finder.castView(view, R.id.tv_display_name, "field 'wyatv_display_name'");
    view = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_display_subtitle = (TextView) finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
  }

  /**
   * Clears the same six fields that inject set, so none of them may be used until the next inject.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.cv_root = null;
    target.rl_main = null;
    target.iv_icon = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
  }
}
