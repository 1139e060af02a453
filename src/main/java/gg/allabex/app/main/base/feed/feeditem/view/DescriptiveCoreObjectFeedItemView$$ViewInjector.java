/*
 * Binds the eleven child views of a DescriptiveCoreObjectFeedItemView layout to the target's
 * package-visible fields, and later clears them. inject looks up each id under source through the
 * finder, then casts the view to the field's declared type. reset nulls the same eleven fields, so
 * the target holds no view references until inject runs again.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class DescriptiveCoreObjectFeedItemView$$ViewInjector<T extends DescriptiveCoreObjectFeedItemView> implements ButterKnife.Injector<T> {
    /**
     * Runs from ButterKnife.inject(this) in the target's init, so source is the item view itself
     * after its layout has been inflated into it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, which names the field that could not be bound.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
        target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
        view = finder.findRequiredView(source, R.id.tv_supporting_text, "field 'tv_supporting_text'");
        target.tv_supporting_text = finder.castView(view, R.id.tv_supporting_text, "field 'tv_supporting_text'");
        view = finder.findRequiredView(source, R.id.iv_header_img, "field 'iv_header_img'");
        target.iv_header_img = finder.castView(view, R.id.iv_header_img, "field 'iv_header_img'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'");
        target.cv_root = finder.castView(view, R.id.cv_root, "field 'cv_root'");
        view = finder.findRequiredView(source, R.id.rl_bg_img, "field 'rl_bg_img'");
        target.rl_bg_img = finder.castView(view, R.id.rl_bg_img, "field 'rl_bg_img'");
        view = finder.findRequiredView(source, R.id.iv_bg_img, "field 'iv_bg_img'");
        target.iv_bg_img = finder.castView(view, R.id.iv_bg_img, "field 'iv_bg_img'");
        // The mask is declared as a plain View, so the found view is assigned directly with no
        // castView step.
        view = finder.findRequiredView(source, R.id.v_bg_img_mask, "field 'v_bg_img_mask'");
        target.v_bg_img_mask = view;
        view = finder.findRequiredView(source, R.id.fl_tags, "field 'fl_tags'");
        target.fl_tags = finder.castView(view, R.id.fl_tags, "field 'fl_tags'");
        view = finder.findRequiredView(source, R.id.iv_icon_img, "field 'iv_icon_img'");
        target.iv_icon_img = finder.castView(view, R.id.iv_icon_img, "field 'iv_icon_img'");
    }

    /**
     * Clears every field set by inject, in the same set, so none of them keeps the inflated views
     * alive.
     */
    @Override public void reset(T target) {
        target.tv_title = null;
        target.tv_subtitle = null;
        target.tv_supporting_text = null;
        target.iv_header_img = null;
        target.rl_root = null;
        target.cv_root = null;
        target.rl_bg_img = null;
        target.iv_bg_img = null;
        target.v_bg_img_mask = null;
        target.fl_tags = null;
        target.iv_icon_img = null;
    }
}
