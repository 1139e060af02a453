/*
 * Binds the five view fields of SettingsFragment to views in the fragment's inflated layout, and
 * later clears them. inject finds each id in the source with the ButterKnife Finder, casts it to
 * the field's type and assigns it. reset nulls the same fields. Unlike the activity injector, it
 * binds a toolbar container id and has no logo fields.
 */
package gg.allabex.app.main.home.module.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;
import gg.allabex.app.view.LoadingMaskView;

/**
 * Unchecked warnings come from ButterKnife's generic injector contract over T.
 */
@SuppressWarnings( "unchecked" )
public class SettingsFragment$$ViewInjector< T extends gg.allabex.app.main.home.module.settings.SettingsFragment > implements ButterKnife.Injector< T > {
    /**
     * Here the source is the fragment's root view rather than an activity. Each lookup fails,
     * naming the quoted field, if the view is absent.
     */
    @Override
    public void inject( final ButterKnife.Finder finder , final T target , Object source ) {
        View view;
        view = ( View ) finder.findRequiredView( source , R.id.tb_settings , "field 'tb_settings'" );
        target.tb_settings = ( Toolbar ) finder.castView( view , R.id.tb_settings , "field 'tb_settings'" );
        view = ( View ) finder.findRequiredView( source , R.id.rl_toolbar_settings , "field 'rl_toolbar_settings'" );
        target.rl_toolbar_settings = ( RelativeLayout ) finder.castView( view , R.id.rl_toolbar_settings , "field 'rl_toolbar_settings'" );
        view = ( View ) finder.findRequiredView( source , R.id.tv_toolbar_title_text , "field 'tv_toolbar_title_text'" );
        target.tv_toolbar_title_text = ( TextView ) finder.castView( view , R.id.tv_toolbar_title_text , "field 'tv_toolbar_title_text'" );
        view = ( View ) finder.findRequiredView( source , R.id.lmv_settings , "field 'lmv_settings'" );
        target.lmv_settings = ( LoadingMaskView ) finder.castView( view , R.id.lmv_settings , "field 'lmv_settings'" );
        view = ( View ) finder.findRequiredView( source , R.id.ll_settings , "field 'll_settings'" );
        target.ll_settings = ( LinearLayout ) finder.castView( view , R.id.ll_settings , "field 'll_settings'" );
    }

    /**
     * Nulls every field inject assigned, so the fragment stops holding views from a destroyed
     * layout.
     */
    @Override
    public void reset( T target ) {
        target.tb_settings = null;
        target.rl_toolbar_settings = null;
        target.tv_toolbar_title_text = null;
        target.lmv_settings = null;
        target.ll_settings = null;
    }
}
