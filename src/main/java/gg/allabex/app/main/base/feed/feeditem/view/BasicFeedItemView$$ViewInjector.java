/*
 * Binds the eighteen views of a BasicFeedItemView layout to the target's fields, and can clear
 * them again. inject looks up each view by resource id in the source through the ButterKnife
 * Finder, casts it to the field's declared type and assigns it. reset sets the same eighteen
 * fields back to null. BasicFeedItemView.init calls ButterKnife.inject right after inflating its
 * layout, which leads here, so every id below must exist in that layout.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.util.external.CardHeaderImageView;
import gg.allabex.app.util.internal.InterceptLinearLayout;
import gg.allabex.app.view.WyaCardView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

/**
 * T is generic so the injector also fits subclasses of BasicFeedItemView. The target's fields have
 * no access modifier, so this class must stay in the same package to assign them.
 */
public class BasicFeedItemView$$ViewInjector<T extends gg.allabex.app.main.base.feed.feeditem.view.BasicFeedItemView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each result is cast again on assignment to the
        // field's concrete type.
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_title = (WyaTextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'"), R.id.tv_subtitle, "field 'tv_subtitle'");
        target.tv_subtitle = (WyaTextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_supporting_text, "field 'tv_supporting_text'"), R.id.tv_supporting_text, "field 'tv_supporting_text'");
        target.tv_supporting_text = (WyaTextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.iv_header_img, "field 'iv_header_img'"), R.id.iv_header_img, "field 'iv_header_img'");
        target.iv_header_img = (CardHeaderImageView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.rl_inner_container, "field 'rl_inner_container'"), R.id.rl_inner_container, "field 'rl_inner_container'");
        target.rl_inner_container = (RelativeLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.cv_root, "field 'cv_root'"), R.id.cv_root, "field 'cv_root'");
        target.cv_root = (WyaCardView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.rl_bg_img, "field 'rl_bg_img'"), R.id.rl_bg_img, "field 'rl_bg_img'");
        target.rl_bg_img = (RelativeLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.iv_bg_img, "field 'iv_bg_img'"), R.id.iv_bg_img, "field 'iv_bg_img'");
        target.iv_bg_img = (ImageView) view;
        // castView is skipped here because the field is typed as plain View, so the found view
        // needs no narrower cast.
        target.v_bg_img_mask = (View) finder.findRequiredView(source, R.id.v_bg_img_mask, "field 'v_bg_img_mask'");
        view = finder.castView((View) finder.findRequiredView(source, R.id.ll_links, "field 'll_links'"), R.id.ll_links, "field 'll_links'");
        target.ll_links = (LinearLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_img, "field 'iv_icon_img'"), R.id.iv_icon_img, "field 'iv_icon_img'");
        target.iv_icon_img = (WyaImageView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
        target.ll_container = (InterceptLinearLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.rl_favorite_button_container, "field 'rl_favorite_button_container'"), R.id.rl_favorite_button_container, "field 'rl_favorite_button_container'");
        target.rl_favorite_button_container = (RelativeLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.iv_favorite_button, "field 'iv_favorite_button'"), R.id.iv_favorite_button, "field 'iv_favorite_button'");
        target.iv_favorite_button = (ImageView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.ll_overline, "field 'll_overline'"), R.id.ll_overline, "field 'll_overline'");
        target.ll_overline = (LinearLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.iv_overline, "field 'iv_overline'"), R.id.iv_overline, "field 'iv_overline'");
        target.iv_overline = (ImageView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_overline, "field 'tv_overline'"), R.id.tv_overline, "field 'tv_overline'");
        target.tv_overline = (TextView) view;
    }

    @Override
    public void reset(T target) {
        target.tv_title = null;
        target.tv_subtitle = null;
        target.tv_supporting_text = null;
        target.iv_header_img = null;
        target.rl_root = null;
        target.rl_inner_container = null;
        target.cv_root = null;
        target.rl_bg_img = null;
        target.iv_bg_img = null;
        target.v_bg_img_mask = null;
        target.ll_links = null;
        target.iv_icon_img = null;
        target.ll_container = null;
        target.rl_favorite_button_container = null;
        target.iv_favorite_button = null;
        target.ll_overline = null;
        target.iv_overline = null;
        target.tv_overline = null;
    }
}
