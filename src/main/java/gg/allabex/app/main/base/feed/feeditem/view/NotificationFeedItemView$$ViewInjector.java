/*
 * Binds each view field of NotificationFeedItemView to its view by layout id, and clears the
 * fields again. inject looks up every id in the source through the finder and casts each view to
 * the field's declared type. reset sets the same fields back to null, so both methods must cover
 * the same set of fields.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.view.WyaCardView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

public class NotificationFeedItemView$$ViewInjector<T extends NotificationFeedItemView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id fails with the quoted field description instead of
    // leaving the field null; castView then checks the view against the field's type.
    target.rl_root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.cv_root = (WyaCardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'"), R.id.cv_root, "field 'cv_root'");
    target.rl_main = (InterceptRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'");
    target.wyaiv_avatar_post_header = (WyaImageView) finder.castView((View) finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'"), R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
    // The layout id here is tv_display_name while the field is wyatv_display_name; the description
    // string names the field, not the id.
    target.wyatv_display_name = (WyaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'"), R.id.tv_display_name, "field 'wyatv_display_name'");
    target.tv_display_subtitle = (WyaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'"), R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_timestamp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'"), R.id.tv_timestamp, "field 'tv_timestamp'");
    // No cast is needed because the field is a plain View.
    target.v_line = (View) finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void reset(T target) {
    // Nulling every field drops the view references, so the target no longer holds them after
    // reset.
    target.rl_root = null;
    target.cv_root = null;
    target.rl_main = null;
    target.wyaiv_avatar_post_header = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
    target.tv_timestamp = null;
    target.v_line = null;
  }
}
