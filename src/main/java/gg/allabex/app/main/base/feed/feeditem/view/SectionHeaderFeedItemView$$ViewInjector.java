/*
 * Looks up the header's title text, icon image and root layout by id, each one required. Each view
 * is cast to the declared type of its field and stored on the target. reset nulls all three
 * fields.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

public class SectionHeaderFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.SectionHeaderFeedItemView>
implements ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, gg.allabex.app.R.id.tv_name, "field 'tv_name'");
        // castView converts to the field's declared type, so the view at tv_name must be a
        // WyaTextView.
        target.tv_name = finder.castView(view, gg.allabex.app.R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, gg.allabex.app.R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, gg.allabex.app.R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, gg.allabex.app.R.id.rl_root, "field 'rl_root'");
    }

    @Override public void reset(T target) {
        target.tv_name = null;
        target.iv_icon = null;
        target.rl_root = null;
    }
}
