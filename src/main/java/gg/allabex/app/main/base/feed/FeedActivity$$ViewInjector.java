/*
 * Binds the views of FeedActivity's layout to its fields and clears them again. inject looks up
 * each id in the source through the finder and stores the view; reset sets the same seven fields
 * back to null.
 */
package gg.allabex.app.main.base.feed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class FeedActivity$$ViewInjector<T extends gg.allabex.app.main.base.feed.FeedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted string names the field in the error raised when the view is missing or cannot be
    // cast. Fields are assigned in the order written, so a failure here leaves the later fields
    // unset.
    target.fov_feed = finder.castView((View) finder.findRequiredView(source, R.id.fov_feed, "field 'fov_feed'"), R.id.fov_feed, "field 'fov_feed'");
    target.tb_feed = finder.castView((View) finder.findRequiredView(source, R.id.tb_feed, "field 'tb_feed'"), R.id.tb_feed, "field 'tb_feed'");
    target.rl_tb_feed = finder.castView((View) finder.findRequiredView(source, R.id.rl_tb_feed, "field 'rl_tb_feed'"), R.id.rl_tb_feed, "field 'rl_tb_feed'");
    target.rl_toolbar_logo = finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'"), R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'"), R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.tv_toolbar_title_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'"), R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    target.lmv_feed = finder.castView((View) finder.findRequiredView(source, R.id.lmv_feed, "field 'lmv_feed'"), R.id.lmv_feed, "field 'lmv_feed'");
  }

  @Override public void reset(T target) {
    // After reset the activity holds no references to these views until inject runs again.
    target.fov_feed = null;
    target.tb_feed = null;
    target.rl_tb_feed = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.lmv_feed = null;
  }
}
