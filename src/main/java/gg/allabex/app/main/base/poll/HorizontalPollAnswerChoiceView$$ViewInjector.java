/*
 * Binds the five view fields of HorizontalPollAnswerChoiceView to the views with matching ids
 * under the given source, and clears them again on reset.
 */
package gg.allabex.app.main.base.poll;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class HorizontalPollAnswerChoiceView$$ViewInjector<T extends HorizontalPollAnswerChoiceView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field name if the inflated
   * layout lacks that id, so the layout and these ids must stay in step; castView then casts to
   * the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_root = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
    target.ll_inner_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_inner_container, "field 'll_inner_container'"), R.id.ll_inner_container, "field 'll_inner_container'");
    target.iv_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    target.tv_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'"), R.id.tv_text, "field 'tv_text'");
    target.tv_subtext = finder.castView((View) finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'"), R.id.tv_subtext, "field 'tv_subtext'");
  }

  /**
   * Drops every view reference so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.ll_root = null;
    target.ll_inner_container = null;
    target.iv_icon = null;
    target.tv_text = null;
    target.tv_subtext = null;
  }
}
