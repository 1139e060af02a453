/*
 * Binds the objective list view's RecyclerView, its three text views and its card root by id
 * within the given source, and sets all five fields to null on reset.
 */
package gg.allabex.app.custom.objective.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class ObjectiveListView$$ViewInjector<T extends ObjectiveListView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the inflated layout lacks that id, and
    // castView then needs the view to match the field's type.
    view = finder.findRequiredView(source, R.id.rv_objectives, "field 'rv_objectives'");
    target.rv_objectives = finder.castView(view, R.id.rv_objectives, "field 'rv_objectives'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tv_context'");
    target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'");
    target.tv_question = finder.castView(view, R.id.tv_question, "field 'tv_question'");
    view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
    target.tv_subtext = finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
    view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
    target.cv_root = finder.castView(view, R.id.cv_root, "field 'cv_root'");
  }

  @Override public void reset(T target) {
    target.rv_objectives = null;
    target.tv_context = null;
    target.tv_question = null;
    target.tv_subtext = null;
    target.cv_root = null;
  }
}
