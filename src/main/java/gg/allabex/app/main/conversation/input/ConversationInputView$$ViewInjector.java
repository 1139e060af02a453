/*
 * Binds the ten view fields of a ConversationInputView to the views with matching ids in an
 * inflated layout, and clears them again. inject looks each id up in the given source and assigns
 * the result to the target's field. reset sets every one of those fields back to null. Each lookup
 * is required, so a layout missing any of these ids fails during inject rather than leaving a
 * field null.
 */
package gg.allabex.app.main.conversation.input;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

/**
 * Typed to ConversationInputView so inject and reset can write its package-private view fields
 * directly.
 */
public class ConversationInputView$$ViewInjector<T extends gg.allabex.app.main.conversation.input.ConversationInputView> implements ButterKnife.Injector<T> {
  /**
   * Every id uses findRequiredView, which throws if the source has no view with that id; castView
   * then casts the found view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.rl_input_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_input_container, "field 'rl_input_container'"), R.id.rl_input_container, "field 'rl_input_container'");
    // No castView here because the field is declared as a plain View, so the lookup result is
    // assigned as is.
    target.v_line_divider = finder.findRequiredView(source, R.id.v_line_divider, "field 'v_line_divider'");
    target.ll_input_selection = finder.castView((View) finder.findRequiredView(source, R.id.ll_input_selection, "field 'll_input_selection'"), R.id.ll_input_selection, "field 'll_input_selection'");
    target.iv_input_selection_text = finder.castView((View) finder.findRequiredView(source, R.id.iv_input_selection_text, "field 'iv_input_selection_text'"), R.id.iv_input_selection_text, "field 'iv_input_selection_text'");
    target.rl_input = finder.castView((View) finder.findRequiredView(source, R.id.rl_input, "field 'rl_input'"), R.id.rl_input, "field 'rl_input'");
    target.rl_et_main_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_et_main_container, "field 'rl_et_main_container'"), R.id.rl_et_main_container, "field 'rl_et_main_container'");
    target.et_main = finder.castView((View) finder.findRequiredView(source, R.id.et_main, "field 'et_main'"), R.id.et_main, "field 'et_main'");
    target.iv_et_main = finder.castView((View) finder.findRequiredView(source, R.id.iv_et_main, "field 'iv_et_main'"), R.id.iv_et_main, "field 'iv_et_main'");
    target.rl_iv_et_main = finder.castView((View) finder.findRequiredView(source, R.id.rl_iv_et_main, "field 'rl_iv_et_main'"), R.id.rl_iv_et_main, "field 'rl_iv_et_main'");
    target.rl_input_keyboard = finder.castView((View) finder.findRequiredView(source, R.id.rl_input_keyboard, "field 'rl_input_keyboard'"), R.id.rl_input_keyboard, "field 'rl_input_keyboard'");
  }

  /**
   * Nulls every field inject set, dropping the target's references to the views.
   */
  @Override public void reset(T target) {
    target.rl_input_container = null;
    target.v_line_divider = null;
    target.ll_input_selection = null;
    target.iv_input_selection_text = null;
    target.rl_input = null;
    target.rl_et_main_container = null;
    target.et_main = null;
    target.iv_et_main = null;
    target.rl_iv_et_main = null;
    target.rl_input_keyboard = null;
  }
}
