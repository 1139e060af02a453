/*
 * Binds the groups screen's toolbar, title, tab strip, pager, create button and loading mask to
 * their fields by id, and sets them all back to null on reset.
 */
package gg.allabex.app.main.home.module.mygroups;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

/**
 * Field binding for {@link MyGroupsFragment}.
 */
public class MyGroupsFragment$$ViewInjector<T extends MyGroupsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up in the source and cast to its field type. findRequiredView throws if an
   * id is absent, so fields bound before the missing one stay set and later ones are never
   * reached.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_my_groups, "field 'tb_my_groups'");
    target.tb_my_groups = (Toolbar) finder.castView(view, R.id.tb_my_groups, "field 'tb_my_groups'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_my_groups, "field 'rl_toolbar_my_groups'");
    target.rl_toolbar_my_groups = (RelativeLayout) finder.castView(view, R.id.rl_toolbar_my_groups, "field 'rl_toolbar_my_groups'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.tv_toolbar_title_text = (TextView) finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    view = finder.findRequiredView(source, R.id.psts_my_groups, "field 'psts_my_groups'");
    target.psts_my_groups = (PagerSlidingTabStrip) finder.castView(view, R.id.psts_my_groups, "field 'psts_my_groups'");
    view = finder.findRequiredView(source, R.id.vp_my_groups, "field 'vp_my_groups'");
    target.vp_my_groups = (ViewPager) finder.castView(view, R.id.vp_my_groups, "field 'vp_my_groups'");
    view = finder.findRequiredView(source, R.id.fab_create_group, "field 'fab_create_group'");
    target.fab_create_group = (FloatingActionButton) finder.castView(view, R.id.fab_create_group, "field 'fab_create_group'");
    view = finder.findRequiredView(source, R.id.lmv_main, "field 'lmv_main'");
    target.lmv_main = (LoadingMaskView) finder.castView(view, R.id.lmv_main, "field 'lmv_main'");
  }

  /**
   * Nulls the same seven fields inject set, so the fragment holds no reference to these views
   * afterwards.
   */
  @Override public void reset(T target) {
    target.tb_my_groups = null;
    target.rl_toolbar_my_groups = null;
    target.tv_toolbar_title_text = null;
    target.psts_my_groups = null;
    target.vp_my_groups = null;
    target.fab_create_group = null;
    target.lmv_main = null;
  }
}
