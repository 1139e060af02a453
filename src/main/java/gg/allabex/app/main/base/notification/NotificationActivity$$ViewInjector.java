/*
 * Binds the fifteen views of the notification screen onto NotificationActivity's fields: the
 * toolbar and its parts, the loading mask, the card and its header texts, and the link row. reset
 * nulls the same fifteen fields. Each binding looks its id up with findRequiredView, which throws
 * when the layout lacks it. castView then checks that the view fits the field's type. A layout
 * change that renames an id or swaps a widget class therefore fails at inject time rather than at
 * first use. Error texts name the field, not the id.
 */
package gg.allabex.app.main.base.notification;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.view.LoadingMaskView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class NotificationActivity$$ViewInjector<T extends NotificationActivity> implements ButterKnife.Injector<T> {
  /**
   * The bindings are independent of each other. Adding a view takes one line here and a matching
   * null in reset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tb_feed = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.tb_feed, "field 'tb_feed'"), R.id.tb_feed, "field 'tb_feed'");
    target.rl_tb_feed = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_tb_feed, "field 'rl_tb_feed'"), R.id.rl_tb_feed, "field 'rl_tb_feed'");
    target.rl_toolbar_logo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'"), R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.iv_toolbar_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'"), R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.tv_toolbar_title_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'"), R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.lmv_feed = (LoadingMaskView) finder.castView((View) finder.findRequiredView(source, R.id.lmv_feed, "field 'lmv_feed'"), R.id.lmv_feed, "field 'lmv_feed'");
    target.cv_notification = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_notification, "field 'cv_notification'"), R.id.cv_notification, "field 'cv_notification'");
    // Cast to the app's InterceptRelativeLayout, matching the activity field's type; a plain
    // RelativeLayout in the layout would fail the cast.
    target.rl_notification = (InterceptRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_notification, "field 'rl_notification'"), R.id.rl_notification, "field 'rl_notification'");
    target.wyaiv_avatar_post_header = (WyaImageView) finder.castView((View) finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'"), R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    // Field name and id differ here: wyatv_display_name is filled from R.id.tv_display_name. The
    // error message names the field, so searching the layout for that text finds nothing.
    target.wyatv_display_name = (WyaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'"), R.id.tv_display_name, "field 'wyatv_display_name'");
    // The subtitle is cast to WyaTextView, so the layout's tv_display_subtitle must be that class
    // or a subclass of it.
    target.tv_display_subtitle = (WyaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'"), R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_timestamp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'"), R.id.tv_timestamp, "field 'tv_timestamp'");
    target.rl_notification_link = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_notification_link, "field 'rl_notification_link'"), R.id.rl_notification_link, "field 'rl_notification_link'");
    target.iv_link_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_link_icon, "field 'iv_link_icon'"), R.id.iv_link_icon, "field 'iv_link_icon'");
    target.tv_notification_link = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notification_link, "field 'tv_notification_link'"), R.id.tv_notification_link, "field 'tv_notification_link'");
  }

  /**
   * Must stay in step with inject. A field bound above but not nulled here keeps its view
   * referenced after reset.
   */
  @Override public void reset(T target) {
    target.tb_feed = null;
    target.rl_tb_feed = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.lmv_feed = null;
    target.cv_notification = null;
    target.rl_notification = null;
    target.wyaiv_avatar_post_header = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
    target.tv_timestamp = null;
    target.rl_notification_link = null;
    target.iv_link_icon = null;
    target.tv_notification_link = null;
  }
}
