/*
 * Binds the fourteen injected fields of a PostChildMainView to the views in its inflated layout,
 * and clears them again. inject looks up each id in source through the finder and casts it to the
 * field's declared type. reset sets the same fields back to null, so a field added to one method
 * needs a matching line in the other.
 */
package gg.allabex.app.main.base.postfeed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

/**
 * T is bounded to PostChildMainView, and that class's fields are package-private, so this class in
 * the same package can assign them directly.
 */
public class PostChildMainView$$ViewInjector<T extends gg.allabex.app.main.base.postfeed.PostChildMainView> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a missing id stops injection with an error carrying the quoted
   * field description passed beside it, and the fields after it stay unset. The single view
   * variable is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.rl_header_container, "field 'rl_header_container'");
    target.rl_header_container = (RelativeLayout) finder.castView(view, R.id.rl_header_container, "field 'rl_header_container'");
    view = finder.findRequiredView(source, R.id.v_line_top, "field 'v_line_top'");
    // v_line_top, v_line_bottom and v_post_child_indicator are declared as plain View, so they are
    // assigned without a cast.
    target.v_line_top = view;
    view = finder.findRequiredView(source, R.id.v_line_bottom, "field 'v_line_bottom'");
    target.v_line_bottom = view;
    view = finder.findRequiredView(source, R.id.rl_text_container, "field 'rl_text_container'");
    target.rl_text_container = (RelativeLayout) finder.castView(view, R.id.rl_text_container, "field 'rl_text_container'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (WyaTextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = (CardView) finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'");
    target.tv_timestamp = (TextView) finder.castView(view, R.id.tv_timestamp, "field 'tv_timestamp'");
    view = finder.findRequiredView(source, R.id.tv_display_name, "field 'tv_display_name'");
    target.tv_display_name = (WyaTextView) finder.castView(view, R.id.tv_display_name, "field 'tv_display_name'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tv_points'");
    target.tv_points = (WyaTextView) finder.castView(view, R.id.tv_points, "field 'tv_points'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = (WyaImageView) finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_display_subtitle = (TextView) finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    view = finder.findRequiredView(source, R.id.v_post_child_indicator, "field 'v_post_child_indicator'");
    target.v_post_child_indicator = view;
    view = finder.findRequiredView(source, R.id.rl_upvote_button_container, "field 'rl_upvote_button_container'");
    target.rl_upvote_button_container = (RelativeLayout) finder.castView(view, R.id.rl_upvote_button_container, "field 'rl_upvote_button_container'");
  }

  /**
   * Drops every reference that inject took, so the target no longer holds the layout's views; it
   * must list the same fields as inject.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.rl_header_container = null;
    target.v_line_top = null;
    target.v_line_bottom = null;
    target.rl_text_container = null;
    target.tv_text = null;
    target.cv_root = null;
    target.tv_timestamp = null;
    target.tv_display_name = null;
    target.tv_points = null;
    target.riv_avatar = null;
    target.tv_display_subtitle = null;
    target.v_post_child_indicator = null;
    target.rl_upvote_button_container = null;
  }
}
