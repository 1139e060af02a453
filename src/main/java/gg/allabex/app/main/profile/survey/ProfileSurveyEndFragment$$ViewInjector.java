/*
 * Binds the three views that ProfileSurveyEndFragment's init() uses: inject finds each id in
 * source, casts the view and stores it on the target, and reset sets the same fields back to null.
 */
package gg.allabex.app.main.profile.survey;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;

public class ProfileSurveyEndFragment$$ViewInjector<T extends ProfileSurveyEndFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so if the layout lacks this id, injection fails and the quoted text
    // names the field.
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_subheader, "field 'tv_subheader'");
    target.tv_subheader = finder.castView(view, R.id.tv_subheader, "field 'tv_subheader'");
    view = finder.findRequiredView(source, R.id.fab_done, "field 'fab_done'");
    target.fab_done = finder.castView(view, R.id.fab_done, "field 'fab_done'");
  }

  @Override public void reset(T target) {
    target.tv_header = null;
    target.tv_subheader = null;
    target.fab_done = null;
  }
}
