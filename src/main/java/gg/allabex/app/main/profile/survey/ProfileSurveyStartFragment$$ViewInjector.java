/*
 * Binds the four views that ProfileSurveyStartFragment's init() uses: inject finds each id in
 * source through the ButterKnife finder, casts the view to the field's type and stores it on the
 * target, and reset sets the same four fields back to null.
 */
package gg.allabex.app.main.profile.survey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;

public class ProfileSurveyStartFragment$$ViewInjector<T extends ProfileSurveyStartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the four ids makes injection fail, with
    // the quoted text naming the field.
    view = finder.findRequiredView(source, R.id.fab_continue, "field 'fab_continue'");
    target.fab_continue = finder.castView(view, R.id.fab_continue, "field 'fab_continue'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
    target.tv_subheader = finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
    view = finder.findRequiredView(source, R.id.rv_list_profile_items, "field 'rv_list_profile_items'");
    target.rv_list_profile_items = finder.castView(view, R.id.rv_list_profile_items, "field 'rv_list_profile_items'");
  }

  @Override public void reset(T target) {
    target.fab_continue = null;
    target.tv_header = null;
    target.tv_subheader = null;
    target.rv_list_profile_items = null;
  }
}
