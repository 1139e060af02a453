/*
 * Binds the seven views of the search screen, including the search view, to fields of the activity
 * and clears them again. inject finds each view by id inside source and casts it to the field's
 * type. findRequiredView throws when a view is missing, so every id must be present in the layout.
 * reset nulls the same seven fields.
 */
package gg.allabex.app.main.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.claudiodegio.msv.MaterialSearchView;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;
import gg.allabex.app.view.LoadingMaskView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Called after the layout is set; each pair looks up one view and then casts it to the field's
   * declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fcov_search, "field 'fcov_search'");
    target.fcov_search = finder.castView(view, R.id.fcov_search, "field 'fcov_search'");
    view = finder.findRequiredView(source, R.id.tb_search, "field 'tb_search'");
    target.tb_search = finder.castView(view, R.id.tb_search, "field 'tb_search'");
    view = finder.findRequiredView(source, R.id.rl_tb_search, "field 'rl_tb_search'");
    target.rl_tb_search = finder.castView(view, R.id.rl_tb_search, "field 'rl_tb_search'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    view = finder.findRequiredView(source, R.id.lmv_search, "field 'lmv_search'");
    target.lmv_search = finder.castView(view, R.id.lmv_search, "field 'lmv_search'");
    view = finder.findRequiredView(source, R.id.msv_search, "field 'msv_search'");
    target.msv_search = finder.castView(view, R.id.msv_search, "field 'msv_search'");
  }

  /**
   * Clears exactly the fields that inject set, releasing the view references.
   */
  @Override public void reset(T target) {
    target.fcov_search = null;
    target.tb_search = null;
    target.rl_tb_search = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.lmv_search = null;
    target.msv_search = null;
  }
}
