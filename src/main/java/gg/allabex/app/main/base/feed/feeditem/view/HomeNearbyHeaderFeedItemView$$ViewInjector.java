/*
 * Binds the five child views of a HomeNearbyHeaderFeedItemView to its fields and clears them
 * again. inject looks up each view by its resource id in source through the ButterKnife finder,
 * casts it to the field's declared type and stores it on target. The quoted field name is the
 * description the finder reports when a view is missing or has the wrong type. Every lookup is
 * required, so the inflated layout must contain all five ids before inject runs. reset sets the
 * same five fields back to null.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class HomeNearbyHeaderFeedItemView$$ViewInjector<T extends HomeNearbyHeaderFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_text, "field 'll_text'");
    target.ll_text = (LinearLayout) finder.castView(view, R.id.ll_text, "field 'll_text'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
    target.tv_header = (TextView) finder.castView(view, R.id.tv_header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
    target.tv_subheader = (TextView) finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
    view = finder.findRequiredView(source, R.id.rl_notification_levels_container, "field 'rl_notification_levels_container'");
    target.rl_notification_levels_container = (RelativeLayout) finder.castView(view, R.id.rl_notification_levels_container, "field 'rl_notification_levels_container'");
    view = finder.findRequiredView(source, R.id.iv_notification_icon, "field 'iv_notification_icon'");
    target.iv_notification_icon = (ImageView) finder.castView(view, R.id.iv_notification_icon, "field 'iv_notification_icon'");
  }

  @Override public void reset(T target) {
    target.ll_text = null;
    target.tv_header = null;
    target.tv_subheader = null;
    target.rl_notification_levels_container = null;
    target.iv_notification_icon = null;
  }
}
