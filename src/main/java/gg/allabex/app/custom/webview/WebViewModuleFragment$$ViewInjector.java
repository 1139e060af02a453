/*
 * Binds the eight view fields of a WebViewModuleFragment to views found in a source by resource
 * id, and clears them again. inject looks up each id with findRequiredView, casts the view to the
 * field's declared type with castView and assigns it to the target. reset nulls the same eight
 * fields so the fragment stops holding those views. Each quoted field name is only a description
 * that the finder puts into its error message when a view is missing or has the wrong type.
 */
package gg.allabex.app.custom.webview;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.util.external.NonSwipeableViewPager;

public class WebViewModuleFragment$$ViewInjector<T extends WebViewModuleFragment> implements ButterKnife.Injector<T> {
    /**
     * The one local view is reused for every lookup, and each find-and-cast pair stands alone, so
     * their order does not matter. The layout passed as source must contain all eight ids, or
     * findRequiredView fails before the remaining fields are set.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = finder.findRequiredView(source, R.id.psts_main, "field 'psts_main'");
        target.psts_main = finder.castView(view, R.id.psts_main, "field 'psts_main'");
        view = finder.findRequiredView(source, R.id.nsvp_main, "field 'nsvp_main'");
        target.nsvp_main = finder.castView(view, R.id.nsvp_main, "field 'nsvp_main'");
        view = finder.findRequiredView(source, R.id.tb_web, "field 'tb_web'");
        target.tb_web = finder.castView(view, R.id.tb_web, "field 'tb_web'");
        view = finder.findRequiredView(source, R.id.rl_tb_web, "field 'rl_tb_web'");
        target.rl_tb_web = finder.castView(view, R.id.rl_tb_web, "field 'rl_tb_web'");
        view = finder.findRequiredView(source, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        target.rl_toolbar_logo = finder.castView(view, R.id.rl_toolbar_logo, "field 'rl_toolbar_logo'");
        view = finder.findRequiredView(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        target.iv_toolbar_logo = finder.castView(view, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        target.tv_toolbar_title_text = finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
    }

    /**
     * Must list exactly the fields that inject sets, or a field left out here keeps its view after
     * reset.
     */
    @Override public void reset(T target) {
        target.rl_root = null;
        target.psts_main = null;
        target.nsvp_main = null;
        target.tb_web = null;
        target.rl_tb_web = null;
        target.rl_toolbar_logo = null;
        target.iv_toolbar_logo = null;
        target.tv_toolbar_title_text = null;
    }
}
