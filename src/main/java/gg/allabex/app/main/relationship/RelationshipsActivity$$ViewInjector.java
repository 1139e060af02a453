/*
 * Binds the seven views of the relationships screen to fields of the activity and clears those
 * fields again. inject looks up each view by id inside source and casts it to the field's type.
 * findRequiredView throws when an id is missing, so every view is required. reset sets the same
 * seven fields back to null, so the activity stops holding the views.
 */
package gg.allabex.app.main.relationship;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.view.LoadingMaskView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RelationshipsActivity$$ViewInjector<T extends RelationshipsActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs once the content view exists, because the lookups search inside source; each pair finds
   * the view by id and then casts it, and the quoted field name is used in the error message when
   * a lookup fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fov_relationships, "field 'fov_relationships'");
    target.fov_relationships = finder.castView(view, R.id.fov_relationships, "field 'fov_relationships'");
    view = finder.findRequiredView(source, R.id.tb_relationships, "field 'tb_relationships'");
    target.tb_relationships = finder.castView(view, R.id.tb_relationships, "field 'tb_relationships'");
    view = finder.findRequiredView(source, R.id.rl_tb_relationships, "field 'rl_tb_relationships'");
    target.rl_tb_relationships = finder.castView(view, R.id.rl_tb_relationships, "field 'rl_tb_relationships'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    view = finder.findRequiredView(source, R.id.lmv_relationships, "field 'lmv_relationships'");
    target.lmv_relationships = finder.castView(view, R.id.lmv_relationships, "field 'lmv_relationships'");
  }

  /**
   * Nulls exactly the fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.fov_relationships = null;
    target.tb_relationships = null;
    target.rl_tb_relationships = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.lmv_relationships = null;
  }
}
