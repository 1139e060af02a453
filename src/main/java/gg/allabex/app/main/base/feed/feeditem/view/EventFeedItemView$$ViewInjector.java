/*
 * Binds the seven child views of an EventFeedItemView layout to the target's fields and clears
 * them again on reset. inject finds each required id under source and casts it to the field's
 * type; reset nulls the same seven fields so the target holds no views until the next inject.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class EventFeedItemView$$ViewInjector<T extends EventFeedItemView> implements ButterKnife.Injector<T> {
    /**
     * Called through ButterKnife.inject(this) after the event layout has been inflated into the
     * target, so every id lookup searches that inflated hierarchy.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
        target.cv_root = finder.castView(view, R.id.cv_root, "field 'cv_root'");
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
        view = finder.findRequiredView(source, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
        target.wyaiv_avatar_post_header = finder.castView(view, R.id.wyaiv_avatar_post_header, "field 'wyaiv_avatar_post_header'");
        // The layout id tv_display_name feeds the field wyatv_display_name, and the description
        // quotes the field name so a missing id is reported against that field.
        view = finder.findRequiredView(source, R.id.tv_display_name, "field 'wyatv_display_name'");
        target.wyatv_display_name = finder.castView(view, R.id.tv_display_name, "field 'wyatv_display_name'");
        view = finder.findRequiredView(source, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
        target.tv_display_subtitle = finder.castView(view, R.id.tv_display_subtitle, "field 'tv_display_subtitle'");
        view = finder.findRequiredView(source, R.id.tv_display_subtitle_2, "field 'tv_display_subtitle_2'");
        target.tv_display_subtitle_2 = finder.castView(view, R.id.tv_display_subtitle_2, "field 'tv_display_subtitle_2'");
    }

    /**
     * Clears exactly the fields assigned by inject.
     */
    @Override public void reset(T target) {
        target.rl_root = null;
        target.cv_root = null;
        target.rl_main = null;
        target.wyaiv_avatar_post_header = null;
        target.wyatv_display_name = null;
        target.tv_display_subtitle = null;
        target.tv_display_subtitle_2 = null;
    }
}
