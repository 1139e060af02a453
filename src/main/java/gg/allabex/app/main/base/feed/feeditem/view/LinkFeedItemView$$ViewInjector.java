/*
 * Binds the root layout, both text views and the icon of LinkFeedItemView from the inflated layout
 * into its fields, and clears them on reset. Each lookup goes through findRequiredView, which
 * throws when the id is missing. castView then casts each found view to the field's declared type.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class LinkFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.LinkFeedItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
        target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
        view = finder.findRequiredView(source, R.id.tv_subtext, "field 'tv_subtext'");
        target.tv_subtext = finder.castView(view, R.id.tv_subtext, "field 'tv_subtext'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    }

    /**
     * Nulling the fields drops the target's references to the views it was bound to.
     */
    @Override public void reset(T target) {
        target.rl_root = null;
        target.tv_text = null;
        target.tv_subtext = null;
        target.iv_icon = null;
    }
}
