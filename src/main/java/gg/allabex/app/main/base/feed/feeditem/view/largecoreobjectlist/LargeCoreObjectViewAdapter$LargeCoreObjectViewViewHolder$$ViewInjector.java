/*
 * Binds the single rl_root field of a LargeCoreObjectViewViewHolder, the container that receives
 * each row's card, and reset nulls it again.
 */
package gg.allabex.app.main.base.feed.feeditem.view.largecoreobjectlist;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class LargeCoreObjectViewAdapter$LargeCoreObjectViewViewHolder$$ViewInjector<T extends LargeCoreObjectViewAdapter.LargeCoreObjectViewViewHolder> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
  }

  @Override public void reset(T target) {
    target.rl_root = null;
  }
}
