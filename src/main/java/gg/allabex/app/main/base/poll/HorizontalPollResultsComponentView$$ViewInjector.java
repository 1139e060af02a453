/*
 * Binds the eight view fields of HorizontalPollResultsComponentView, covering the header and the
 * result bar, to the views with matching ids, and nulls them all on reset.
 */
package gg.allabex.app.main.base.poll;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class HorizontalPollResultsComponentView$$ViewInjector<T extends HorizontalPollResultsComponentView> implements ButterKnife.Injector<T> {
  /**
   * Every id is required: if the inflated layout lacks one, the lookup fails and names the field
   * in its message, so an id renamed here or in the layout must be renamed in both. castView then
   * casts each view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rl_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.ll_header = finder.castView((View) finder.findRequiredView(source, R.id.ll_header, "field 'll_header'"), R.id.ll_header, "field 'll_header'");
    target.iv_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    target.tv_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'"), R.id.tv_text, "field 'tv_text'");
    target.rl_bar = finder.castView((View) finder.findRequiredView(source, R.id.rl_bar, "field 'rl_bar'"), R.id.rl_bar, "field 'rl_bar'");
    target.ll_text_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_text_container, "field 'll_text_container'"), R.id.ll_text_container, "field 'll_text_container'");
    target.tv_bar_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_text, "field 'tv_bar_text'"), R.id.tv_bar_text, "field 'tv_bar_text'");
    target.tv_bar_subtext = finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_subtext, "field 'tv_bar_subtext'"), R.id.tv_bar_subtext, "field 'tv_bar_subtext'");
  }

  /**
   * Clears each reference so the target stops holding on to the views after unbinding.
   */
  @Override public void reset(T target) {
    target.rl_root = null;
    target.ll_header = null;
    target.iv_icon = null;
    target.tv_text = null;
    target.rl_bar = null;
    target.ll_text_container = null;
    target.tv_bar_text = null;
    target.tv_bar_subtext = null;
  }
}
