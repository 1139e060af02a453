/*
 * Binds the five view fields of the mute button feed item view to its inflated layout by resource
 * id, and clears them again. inject looks up each id in source through the finder, which fails
 * with the quoted field description when the view is absent, and then casts the view to the
 * field's type. reset nulls the same fields. inject can only succeed once the layout has been
 * inflated into source.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class MuteOpenSelectOptionChannelButtonFeedItemView$$ViewInjector<T extends MuteOpenSelectOptionChannelButtonFeedItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.rl_mute_container = finder.castView((View) finder
        .findRequiredView(source, R.id.rl_mute_container, "field 'rl_mute_container'"),
        R.id.rl_mute_container, "field 'rl_mute_container'");
    target.rl_mute_ripple_container = finder.castView((View) finder
        .findRequiredView(source, R.id.rl_mute_ripple_container, "field 'rl_mute_ripple_container'"),
        R.id.rl_mute_ripple_container, "field 'rl_mute_ripple_container'");
    target.rl_mute_button = finder.castView((View) finder.findRequiredView(source, R.id.rl_mute_button, "field 'rl_mute_button'"), R.id.rl_mute_button, "field 'rl_mute_button'");
    target.iv_mute_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_mute_icon, "field 'iv_mute_icon'"), R.id.iv_mute_icon, "field 'iv_mute_icon'");
    target.tv_mute = finder.castView((View) finder.findRequiredView(source, R.id.tv_mute, "field 'tv_mute'"), R.id.tv_mute, "field 'tv_mute'");
  }

  /**
   * Nulls exactly the five fields that inject sets, so a field added to inject needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.rl_mute_container = null;
    target.rl_mute_ripple_container = null;
    target.rl_mute_button = null;
    target.iv_mute_icon = null;
    target.tv_mute = null;
  }
}
