/*
 * Binds the seven view fields of a placing feed item to the views with matching ids in the given
 * source, and clears them again. Each lookup in inject is required, so a layout that lacks any of
 * these ids fails during injection rather than leaving a field null. castView converts each found
 * view to the field's declared type. reset nulls the same seven fields, so it only makes sense
 * after inject has run.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PlacingFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.PlacingFeedItemView> implements ButterKnife.Injector<T> {
  /**
   * Runs once per inflate; each call overwrites all seven fields, so injecting again rebinds them
   * to the new source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.cv_root = finder.castView((View) finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'"), R.id.cv_root, "field 'cv_root'");
    target.rl_main = finder.castView((View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'");
    target.rl_player_header_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_player_header_container, "field 'rl_player_header_container'"), R.id.rl_player_header_container, "field 'rl_player_header_container'");
    target.iv_player_avatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_player_avatar, "field 'iv_player_avatar'"), R.id.iv_player_avatar, "field 'iv_player_avatar'");
    target.tv_player_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_player_name, "field 'tv_player_name'"), R.id.tv_player_name, "field 'tv_player_name'");
    target.tv_player_rating = finder.castView((View) finder.findRequiredView(source, R.id.tv_player_rating, "field 'tv_player_rating'"), R.id.tv_player_rating, "field 'tv_player_rating'");
  }

  /**
   * Drops the view references so the target no longer holds the old hierarchy; the fields stay
   * null until the next inject.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.cv_root = null;
    target.rl_main = null;
    target.rl_player_header_container = null;
    target.iv_player_avatar = null;
    target.tv_player_name = null;
    target.tv_player_rating = null;
  }
}
