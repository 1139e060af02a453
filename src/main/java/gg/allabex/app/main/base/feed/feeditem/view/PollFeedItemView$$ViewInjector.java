/*
 * Binds the six child views of a poll feed item layout to the matching fields of a
 * PollFeedItemView, and clears them again. inject looks up each id in the given source, casts the
 * view to the field's declared type and assigns it. reset drops every one of those references.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class PollFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.PollFeedItemView> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws an exception naming the field when the id is absent from
   * source, and castView throws the same way on a type mismatch. A layout lacking any of these ids
   * therefore cannot be bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = finder.castView(view, R.id.cv_root, "field 'cv_root'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tv_context'");
    target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'");
    target.tv_question = finder.castView(view, R.id.tv_question, "field 'tv_question'");
    view = finder.findRequiredView(source, R.id.ll_inner_container, "field 'll_inner_container'");
    target.ll_inner_container = finder.castView(view, R.id.ll_inner_container, "field 'll_inner_container'");
    view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
    target.tv_subtext = finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
  }

  /**
   * Nulls all six fields so the target stops holding its views; the fields cannot be used until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.cv_root = null;
    target.ll_container = null;
    target.tv_context = null;
    target.tv_question = null;
    target.ll_inner_container = null;
    target.tv_subtext = null;
  }
}
