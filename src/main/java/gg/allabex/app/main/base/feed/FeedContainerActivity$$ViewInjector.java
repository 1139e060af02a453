/*
 * Binds the views of FeedContainerActivity's layout to its fields and clears them again. inject
 * finds each required id in the source through the finder, which raises an error naming the field
 * when the view is absent or of the wrong type. reset nulls all seven fields.
 */
package gg.allabex.app.main.base.feed;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class FeedContainerActivity$$ViewInjector<T extends gg.allabex.app.main.base.feed.FeedContainerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.fcov_feed_container = finder.castView((View) finder.findRequiredView(source, R.id.fcov_feed_container, "field 'fcov_feed_container'"), R.id.fcov_feed_container, "field 'fcov_feed_container'");
    // The toolbar field keeps the name tb_feed but is bound to the tb_feed_container id, so the
    // error text names tb_feed.
    target.tb_feed = finder.castView((View) finder.findRequiredView(source, R.id.tb_feed_container, "field 'tb_feed'"), R.id.tb_feed_container, "field 'tb_feed'");
    target.rl_tb_feed_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_tb_feed_container, "field 'rl_tb_feed_container'"), R.id.rl_tb_feed_container, "field 'rl_tb_feed_container'");
    target.rl_toolbar_logo = finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'"), R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
    target.iv_toolbar_logo = finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'"), R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
    target.tv_toolbar_title_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'"), R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    // Fields are filled in the order written, so an earlier failure leaves this one unset.
    target.lmv_feed_container = finder.castView((View) finder.findRequiredView(source, R.id.lmv_feed_container, "field 'lmv_feed_container'"), R.id.lmv_feed_container, "field 'lmv_feed_container'");
  }

  /**
   * After reset the activity holds no references to these views until inject runs again.
   */
  @Override public void reset(T target) {
    target.fcov_feed_container = null;
    target.tb_feed = null;
    target.rl_tb_feed_container = null;
    target.rl_toolbar_logo = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_title_text = null;
    target.lmv_feed_container = null;
  }
}
