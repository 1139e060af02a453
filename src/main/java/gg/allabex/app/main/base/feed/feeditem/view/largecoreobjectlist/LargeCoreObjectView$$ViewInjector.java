/*
 * Binds the five view fields of a LargeCoreObjectView to views found by id in its inflated layout.
 * The Finder fails when an id is absent, and reset nulls those fields so the view drops its
 * references.
 */
package gg.allabex.app.main.base.feed.feeditem.view.largecoreobjectlist;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;

public class LargeCoreObjectView$$ViewInjector<T extends LargeCoreObjectView> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = (View) finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = (CardView) finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = (View) finder.findRequiredView(source, R.id.rv_details, "field 'rv_details'");
    target.rv_details = (RecyclerView) finder.castView(view, R.id.rv_details, "field 'rv_details'");
  }

  /**
   * Nulls exactly the fields that inject sets; keep both lists in step when adding a field.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.riv_avatar = null;
    target.tv_name = null;
    target.cv_root = null;
    target.rv_details = null;
  }
}
