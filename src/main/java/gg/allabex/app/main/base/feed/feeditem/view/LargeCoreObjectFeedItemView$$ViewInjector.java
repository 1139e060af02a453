/*
 * Binds the ten child views of a LargeCoreObjectFeedItemView by resource id: the name, subtitle
 * and instruction labels, the rounded avatar, the root, inner, subtitle and right-hand containers,
 * the right-hand CardView and the details RecyclerView. inject resolves each id in source through
 * the ButterKnife finder, which treats every one as required, then casts the view to the field's
 * declared type before storing it on target. A missing id, or a view of another type, makes the
 * finder fail with the quoted field name. reset sets the same ten fields back to null, releasing
 * the view references held by the target.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;

public class LargeCoreObjectFeedItemView$$ViewInjector<T extends LargeCoreObjectFeedItemView> implements ButterKnife.Injector<T> {
  /**
   * Fields are assigned one after another, so if a later lookup fails, the fields set before it
   * stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_core_object_name, "field 'tv_core_object_name'");
    target.tv_core_object_name = (TextView) finder.castView(view, R.id.tv_core_object_name, "field 'tv_core_object_name'");
    view = finder.findRequiredView(source, R.id.riv_core_object_avatar, "field 'riv_core_object_avatar'");
    target.riv_core_object_avatar = (RoundedImageView) finder.castView(view, R.id.riv_core_object_avatar, "field 'riv_core_object_avatar'");
    view = finder.findRequiredView(source, R.id.rl_inner_container, "field 'rl_inner_container'");
    target.rl_inner_container = (RelativeLayout) finder.castView(view, R.id.rl_inner_container, "field 'rl_inner_container'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_instructions, "field 'tv_instructions'");
    target.tv_instructions = (TextView) finder.castView(view, R.id.tv_instructions, "field 'tv_instructions'");
    view = finder.findRequiredView(source, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    target.rl_subtitle_container = (RelativeLayout) finder.castView(view, R.id.rl_subtitle_container, "field 'rl_subtitle_container'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = (RelativeLayout) finder.castView(view, R.id.rl_right, "field 'rl_right'");
    view = finder.findRequiredView(source, R.id.cv_right, "field 'cv_right'");
    target.cv_right = (CardView) finder.castView(view, R.id.cv_right, "field 'cv_right'");
    view = finder.findRequiredView(source, R.id.rv_details, "field 'rv_details'");
    target.rv_details = (RecyclerView) finder.castView(view, R.id.rv_details, "field 'rv_details'");
  }

  @Override public void reset(T target) {
    target.tv_core_object_name = null;
    target.riv_core_object_avatar = null;
    target.rl_inner_container = null;
    target.rl_root = null;
    target.tv_subtitle = null;
    target.tv_instructions = null;
    target.rl_subtitle_container = null;
    target.rl_right = null;
    target.cv_right = null;
    target.rv_details = null;
  }
}
