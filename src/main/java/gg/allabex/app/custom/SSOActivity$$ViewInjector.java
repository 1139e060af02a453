/*
 * Binds the six view fields of an SSOActivity from its layout by resource id, and clears them
 * again. inject looks up each required view, fails if the view is absent, and casts it to the
 * field's type. reset nulls the same six fields so the views are no longer held by the activity.
 */
package gg.allabex.app.custom;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class SSOActivity$$ViewInjector<T extends SSOActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // The quoted field name only describes the field in the error raised when the view is
        // missing or has the wrong type.
        target.tb_sso = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.tb_sso, "field 'tb_sso'"), R.id.tb_sso, "field 'tb_sso'");
        target.rl_tb_sso = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_tb_sso, "field 'rl_tb_sso'"), R.id.rl_tb_sso, "field 'rl_tb_sso'");
        target.rl_toolbar_logo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'"), R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        target.iv_toolbar_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'"), R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        target.tv_toolbar_title_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'"), R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        target.wv_main = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_main, "field 'wv_main'"), R.id.wv_main, "field 'wv_main'");

    }

    @Override
    public void reset(T target) {

        // This must null exactly the set of fields that inject assigns.
        target.tb_sso = null;
        target.rl_tb_sso = null;
        target.rl_toolbar_logo = null;
        target.iv_toolbar_logo = null;
        target.tv_toolbar_title_text = null;
        target.wv_main = null;

    }

}
