/*
 * Binds the seven views of the My Events screen onto MyEventsFragment's fields: the toolbar, its
 * container and title, the tab strip, the pager, the create button and the loading mask. reset
 * nulls the same seven. MyEventsFragment.onCreateView triggers inject before init, which needs
 * every one of them.
 */
package gg.allabex.app.main.home.module.myevents;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

public class MyEventsFragment$$ViewInjector<T extends MyEventsFragment>
        implements ButterKnife.Injector<T> {
    /**
     * Every view is required. findRequiredView fails with the quoted field name when an id is
     * absent from the layout, and castView fails the same way when the found view is not of the
     * field's type, so the layout and the field types must stay in step.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tb_my_events, "field 'tb_my_events'");
        target.tb_my_events = (android.support.v7.widget.Toolbar) finder.castView(view, R.id.tb_my_events, "field 'tb_my_events'");
        view = (View) finder.findRequiredView(source, R.id.rl_toolbar_my_events, "field 'rl_toolbar_my_events'");
        target.rl_toolbar_my_events = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_toolbar_my_events, "field 'rl_toolbar_my_events'");
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        target.tv_toolbar_title_text = (android.widget.TextView) finder.castView(view, R.id.tv_toolbar_title_text, "field 'tv_toolbar_title_text'");
        view = (View) finder.findRequiredView(source, R.id.psts_my_events, "field 'psts_my_events'");
        target.psts_my_events = (com.astuetz.PagerSlidingTabStrip) finder.castView(view, R.id.psts_my_events, "field 'psts_my_events'");
        view = (View) finder.findRequiredView(source, R.id.vp_my_events, "field 'vp_my_events'");
        target.vp_my_events = (android.support.v4.view.ViewPager) finder.castView(view, R.id.vp_my_events, "field 'vp_my_events'");
        view = (View) finder.findRequiredView(source, R.id.fab_create_event, "field 'fab_create_event'");
        target.fab_create_event = (com.melnykov.fab.FloatingActionButton) finder.castView(view, R.id.fab_create_event, "field 'fab_create_event'");
        view = (View) finder.findRequiredView(source, R.id.lmv_main, "field 'lmv_main'");
        target.lmv_main = (gg.allabex.app.view.LoadingMaskView) finder.castView(view, R.id.lmv_main, "field 'lmv_main'");
    }

    /**
     * Nulling the fields drops the view references, so any use of them after reset meets null.
     */
    public void reset(T target) {
        target.tb_my_events = null;
        target.rl_toolbar_my_events = null;
        target.tv_toolbar_title_text = null;
        target.psts_my_events = null;
        target.vp_my_events = null;
        target.fab_create_event = null;
        target.lmv_main = null;
    }
}
