/*
 * Binds each view of the inflated front-cover layout to the matching field of an
 * ArticleFrontCoverFragment, and clears those fields again. inject looks up every id in source
 * through the finder and casts it to the field's declared type. reset nulls the same eight fields,
 * so the fragment holds no view references once it is reset.
 */
package gg.allabex.app.main.base.article.page;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ArticleFrontCoverFragment$$ViewInjector<T extends gg.allabex.app.main.base.article.page.ArticleFrontCoverFragment> implements ButterKnife.Injector<T> {
  /**
   * Every id here is required: findRequiredView throws when source has no view with that id, and
   * the quoted field name goes into the failure message. A layout missing any of these eight ids
   * therefore cannot be bound.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root_container, "field 'rl_root_container'");
    target.rl_root_container = finder.castView(view, R.id.rl_root_container, "field 'rl_root_container'");
    view = finder.findRequiredView(source, R.id.ll_inner_container, "field 'll_inner_container'");
    target.ll_inner_container = finder.castView(view, R.id.ll_inner_container, "field 'll_inner_container'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.iv_icon_img, "field 'iv_icon_img'");
    target.iv_icon_img = finder.castView(view, R.id.iv_icon_img, "field 'iv_icon_img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_supporting_text, "field 'tv_supporting_text'");
    target.tv_supporting_text = finder.castView(view, R.id.tv_supporting_text, "field 'tv_supporting_text'");
    view = finder.findRequiredView(source, R.id.tv_swipe_to_read, "field 'tv_swipe_to_read'");
    target.tv_swipe_to_read = finder.castView(view, R.id.tv_swipe_to_read, "field 'tv_swipe_to_read'");
  }

  /**
   * Must mirror inject field for field, because a field bound there but not nulled here would keep
   * its view referenced after reset.
   */
  @Override public void reset(T target) {
    target.rl_root_container = null;
    target.ll_inner_container = null;
    target.iv_cover = null;
    target.iv_icon_img = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.tv_supporting_text = null;
    target.tv_swipe_to_read = null;
  }
}
