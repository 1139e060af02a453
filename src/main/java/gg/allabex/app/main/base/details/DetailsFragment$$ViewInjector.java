/*
 * Binds DetailsFragment's header text, details list and header container to the views with those
 * ids in the given source, each one required, so a layout missing any of them fails at inject
 * time. reset sets all three fields back to null. inject must run before the fragment touches
 * these fields; DetailsFragment.init triggers it through ButterKnife.inject on rootView.
 */
package gg.allabex.app.main.base.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class DetailsFragment$$ViewInjector<T extends DetailsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_details_header, "field 'tv_details_header'");
    target.tv_details_header = finder.castView(view, R.id.tv_details_header, "field 'tv_details_header'");
    view = finder.findRequiredView(source, R.id.rv_details, "field 'rv_details'");
    target.rv_details = finder.castView(view, R.id.rv_details, "field 'rv_details'");
    view = finder.findRequiredView(source, R.id.rl_details_header_container, "field 'rl_details_header_container'");
    target.rl_details_header_container = finder.castView(view, R.id.rl_details_header_container, "field 'rl_details_header_container'");
  }

  @Override public void reset(T target) {
    target.tv_details_header = null;
    target.rv_details = null;
    target.rl_details_header_container = null;
  }
}
