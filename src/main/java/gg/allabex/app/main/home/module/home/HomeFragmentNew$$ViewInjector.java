/*
 * Binds the nine views of HomeFragmentNew's layout to its fields: the toolbar and its title text,
 * the loading mask, two feed container views, the tab strip and its wrapper, and the view pager.
 * inject resolves each id against the given source and requires it to exist and have the field's
 * type, reporting the field name if not; reset sets every field back to null so the fragment keeps
 * no references into a discarded layout.
 */
package gg.allabex.app.main.home.module.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;
import gg.allabex.app.view.LoadingMaskView;

public class HomeFragmentNew$$ViewInjector<T extends HomeFragmentNew> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife.inject in onCreateView runs this before init, so every field used by init
        // and refresh is bound by the time they run.
        view = (View) finder.findRequiredView(source, R.id.tb_home, "field 'tb_home'");
        target.tb_home = (Toolbar) finder.castView(view, R.id.tb_home, "field 'tb_home'");
        view = (View) finder.findRequiredView(source, R.id.rl_toolbar_home, "field 'rl_toolbar_home'");
        target.rl_toolbar_home = (RelativeLayout) finder.castView(view, R.id.rl_toolbar_home, "field 'rl_toolbar_home'");
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        target.tv_toolbar_title_text = (TextView) finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        view = (View) finder.findRequiredView(source, R.id.lmv_home, "field 'lmv_home'");
        target.lmv_home = (LoadingMaskView) finder.castView(view, R.id.lmv_home, "field 'lmv_home'");
        view = (View) finder.findRequiredView(source, R.id.fcov_nearby, "field 'fcov_nearby'");
        target.fcov_nearby = (FeedContainerObjectView) finder.castView(view, R.id.fcov_nearby, "field 'fcov_nearby'");
        view = (View) finder.findRequiredView(source, R.id.fcov_content, "field 'fcov_content'");
        target.fcov_content = (FeedContainerObjectView) finder.castView(view, R.id.fcov_content, "field 'fcov_content'");
        view = (View) finder.findRequiredView(source, R.id.psts_home, "field 'psts_home'");
        target.psts_home = (PagerSlidingTabStrip) finder.castView(view, R.id.psts_home, "field 'psts_home'");
        view = (View) finder.findRequiredView(source, R.id.rl_psts_home, "field 'rl_psts_home'");
        target.rl_psts_home = (RelativeLayout) finder.castView(view, R.id.rl_psts_home, "field 'rl_psts_home'");
        // vp_home is bound last; update later gives it the adapter and attaches it to psts_home.
        view = (View) finder.findRequiredView(source, R.id.vp_home, "field 'vp_home'");
        target.vp_home = (ViewPager) finder.castView(view, R.id.vp_home, "field 'vp_home'");
    }

    @Override public void reset(T target) {
        // Clears fields in the same order inject assigns them; after this any use of the views
        // needs a new inject call.
        target.tb_home = null;
        target.rl_toolbar_home = null;
        target.tv_toolbar_title_text = null;
        target.lmv_home = null;
        target.fcov_nearby = null;
        target.fcov_content = null;
        target.psts_home = null;
        target.rl_psts_home = null;
        target.vp_home = null;
    }
}
