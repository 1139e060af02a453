/*
 * Binds the conversations screen's views into a target fragment's fields by id, and clears those
 * fields again. The inject method looks up each required view in the given source, casts it where
 * the field has a specific widget type, and stores it on the target. The reset method sets every
 * field that inject filled back to null.
 */
package gg.allabex.app.main.home.module;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;

/**
 * The type parameter lets one injector serve the fragment and any subclass of it, since it only
 * touches fields declared on the fragment.
 */
public class ConversationsFragment$$ViewInjector<T extends gg.allabex.app.main.home.module.ConversationsFragment> implements ButterKnife.Injector<T> {

    /**
     * The single local view is reused for each lookup. The description string names the field, so
     * a missing id produces an error that says which field could not be bound.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so every one of these ids must exist in the source
        // layout.
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = (View) finder.findRequiredView(source, R.id.psts_conversations, "field 'psts_conversations'");
        target.psts_conversations = finder.castView(view, R.id.psts_conversations, "field 'psts_conversations'");
        view = (View) finder.findRequiredView(source, R.id.vp_conversations, "field 'vp_conversations'");
        target.vp_conversations = finder.castView(view, R.id.vp_conversations, "field 'vp_conversations'");
        view = (View) finder.findRequiredView(source, R.id.rl_toolbar_conversations, "field 'rl_toolbar_conversations'");
        target.rl_toolbar_conversations = finder.castView(view, R.id.rl_toolbar_conversations, "field 'rl_toolbar_conversations'");
        view = (View) finder.findRequiredView(source, R.id.v_line_toolbar_conversations_bottom, "field 'v_line_toolbar_conversations_bottom'");
        // These two fields are declared as plain View, so the found view is assigned directly
        // without a cast.
        target.v_line_toolbar_conversations_bottom = view;
        view = (View) finder.findRequiredView(source, R.id.v_divider_toolbar_conversations_left, "field 'v_divider_toolbar_conversations_left'");
        target.v_divider_toolbar_conversations_left = view;
        view = (View) finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        view = (View) finder.findRequiredView(source, R.id.fab_new_message, "field 'fab_new_message'");
        target.fab_new_message = finder.castView(view, R.id.fab_new_message, "field 'fab_new_message'");
        view = (View) finder.findRequiredView(source, R.id.fab_refresh, "field 'fab_refresh'");
        target.fab_refresh = finder.castView(view, R.id.fab_refresh, "field 'fab_refresh'");
        view = (View) finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        view = (View) finder.findRequiredView(source, R.id.tb_conversations, "field 'tb_conversations'");
        target.tb_conversations = finder.castView(view, R.id.tb_conversations, "field 'tb_conversations'");
        view = (View) finder.findRequiredView(source, R.id.fab_channels, "field 'fab_channels'");
        target.fab_channels = finder.castView(view, R.id.fab_channels, "field 'fab_channels'");
    }

    /**
     * Nulls the same twelve fields that inject sets, so after this call the target keeps no
     * reference to any view it was given.
     */
    @Override
    public void reset(T target) {
        target.rl_root = null;
        target.psts_conversations = null;
        target.vp_conversations = null;
        target.rl_toolbar_conversations = null;
        target.v_line_toolbar_conversations_bottom = null;
        target.v_divider_toolbar_conversations_left = null;
        target.iv_toolbar_logo = null;
        target.fab_new_message = null;
        target.fab_refresh = null;
        target.rl_toolbar_logo = null;
        target.tb_conversations = null;
        target.fab_channels = null;
    }
}
