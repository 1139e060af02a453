/*
 * Binds five views of the inflated answer-choice layout into a VerticalPollAnswerChoiceView by id:
 * the root and inner containers, the icon and the two text views. Each lookup is required, and
 * each found view is cast to its field's type. reset sets all five fields back to null.
 */
package gg.allabex.app.main.base.poll;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class VerticalPollAnswerChoiceView$$ViewInjector<T extends VerticalPollAnswerChoiceView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    // castView casts to the declared field type, so a layout element of another type fails here
    // rather than at first use.
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.ll_inner_container, "field 'll_inner_container'");
    target.ll_inner_container = finder.castView(view, R.id.ll_inner_container, "field 'll_inner_container'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
    target.tv_subtext = finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
  }

  @Override public void reset(T target) {
    target.ll_root = null;
    target.ll_inner_container = null;
    target.iv_icon = null;
    target.tv_text = null;
    target.tv_subtext = null;
  }
}
