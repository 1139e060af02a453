/*
 * Binds the nine view fields of a TournamentFeedItemView to views in its inflated layout, and
 * clears them again. inject looks up each id through the ButterKnife Finder and casts the view to
 * the field's type. reset sets every one of those fields back to null so that the target no longer
 * holds its views. The quoted description strings name the target field and appear only in the
 * Finder's error messages.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.WyaTextView;

public class TournamentFeedItemView$$ViewInjector<T extends TournamentFeedItemView> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent, so
    // every field is non-null once inject returns.
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = (View) finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = (CardView) finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = (View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = (RelativeLayout) finder.castView(view, R.id.rl_main, "field 'rl_main'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // The id tv_display_name is bound to the field wyatv_display_name, and the description names
    // the field, so the two names differ here by design of the target class.
    view = (View) finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'");
    target.wyatv_display_name = (WyaTextView) finder.castView(view, R.id.tv_display_name, "field 'wyatv_display_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    target.tv_display_subtitle = (TextView) finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
    view = (View) finder.findRequiredView(source, R.id.rl_right_container, "field 'rl_right_container'");
    target.rl_right_container = (RelativeLayout) finder.castView(view, R.id.rl_right_container, "field 'rl_right_container'");
    view = (View) finder.findRequiredView(source, R.id.rl_attending_button_container, "field 'rl_attending_button_container'");
    target.rl_attending_button_container = (RelativeLayout) finder.castView(view, R.id.rl_attending_button_container, "field 'rl_attending_button_container'");
    view = (View) finder.findRequiredView(source, R.id.tv_attending_count, "field 'tv_attending_count'");
    target.tv_attending_count = (TextView) finder.castView(view, R.id.tv_attending_count, "field 'tv_attending_count'");
  }

  /**
   * Must null exactly the fields that inject sets; a field added to inject but not here would keep
   * its view referenced after reset.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.cv_root = null;
    target.rl_main = null;
    target.iv_icon = null;
    target.wyatv_display_name = null;
    target.tv_display_subtitle = null;
    target.rl_right_container = null;
    target.rl_attending_button_container = null;
    target.tv_attending_count = null;
  }
}
