/*
 * Shows the same server-built settings list as SettingsActivity, but as a module page inside the
 * home screen. onCreateView inflates the layout and injects the views. init then hands the toolbar
 * to homeActivity, styles the title and calls refresh. The fetch and commit use the same
 * parse-then-update path as the activity, with two differences: refresh sends no parameters, and
 * commit sends only coreId and settings. onShowNotAfterOnCreate repeats init's steps each time the
 * page is shown again.
 */
package gg.allabex.app.main.home.module.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SettingsFragment extends ModuleFragment {

    @InjectView(R.id.tb_settings)
    Toolbar tb_settings;
    @InjectView(R.id.rl_toolbar_settings)
    RelativeLayout rl_toolbar_settings;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;
    @InjectView(R.id.lmv_settings) LoadingMaskView lmv_settings;
    @InjectView(R.id.ll_settings) LinearLayout ll_settings;

    /**
     * Takes no arguments, since the fragment reads no inputs before fetching.
     */
    public static SettingsFragment newInstance(){
        return new SettingsFragment();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState ){
        // rootView is inherited from ModuleFragment. Passing false for attachToRoot leaves adding
        // the view to the container to the fragment system.
        rootView = inflater.inflate( R.layout.fragment_settings , container, false );
        // Injection searches rootView, so it must come after inflation. init then uses the
        // injected fields.
        ButterKnife.inject( this , rootView );
        init();
        return rootView;
    }

    /**
     * Stores the settings map for the current core, then rebuilds one SettingView per row. The
     * store comes first because each row's value is read back through
     * SettingsModel.getSettingValue.
     */
    protected void update( MySettingsObject settings ){
        HashMap<String, String> hmSettings = settings.getSettings();
        MyMemory.setCoreSettings( MyMemory.getCurrentCoreId() , hmSettings );
        // A single listener serves every row. Any change commits all rows' values, not just the
        // changed key.
        OnSettingChangedListener onSettingChangedListener = new OnSettingChangedListener() {
            @Override
            public void onSettingChanged( String key ) {
                SettingsFragment.this.commitNewSettingsAndRefresh();
            }
        };
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        ll_settings.removeAllViews();
        MySettingsObject myObject = settings;
        // The "type" config string is parsed as an int and throws if it is missing or not numeric.
        // cstId 5 becomes key "5" and reads the value stored under "5".
        for( SettingInterfaceRow row : myObject.getSettingInterfaceRows() ){
            ll_settings.addView(
                    SettingView.create(
                            Integer.parseInt( ( String ) row.getConfigValues().get( "type" ) ) ,
                            Integer.toString( row.getCstId() ) ,
                            SettingsModel.getSettingValue( row.getCstId() ) ,
                            ( String ) row.getConfigValues().get( "text" ) ,
                            ( String ) row.getConfigValues().get( "subtext" ) ,
                            ( String ) row.getConfigValues().get( "options" ) ,
                            onSettingChangedListener
                    )
            );
        }
    }

    /**
     * Posts all non-null row values for the current core and redraws from the reply. Unlike the
     * activity version, it sends no interfaceId.
     */
    protected void commitNewSettingsAndRefresh(){
        // Returning false means the listener consumes no touches, so the rows keep responding.
        ll_settings.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch( View view , MotionEvent motionEvent ) {
                        return false;
                    }
                }
        );
        HashMap<String, String> hmPairs = new HashMap<String, String>();
        // Each child is cast to SettingView, which holds because update adds only SettingViews.
        // Rows whose value is null are left out of the map.
        for( int i = 0 ; i < ll_settings.getChildCount() ; i++ ){
            SettingView settingView = ( SettingView ) ll_settings.getChildAt( i );
            if( settingView.getValue() != null ){
                hmPairs.put( settingView.getKey() , settingView.getValue() );
            }
        }
        loading( true );
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<String, String>();
        postPairs.put( "coreId" , Integer.toString( MyMemory.getCurrentCoreId() ) );
        // The pairs are sent as one JSON string under "settings".
        postPairs.put( "settings" , MyJSONWrite.writeAsString( hmPairs ) );
        myRequestHelper
                .setMyUrl( MyUrlConfig.getMyURL( MyUrlConfig.COMMIT_SETTINGS ) )
                .setPostPairs( postPairs )
                .request(
                        new MyRequestCallback() {
                            @Override
                            public void onFailure( MyResponse myResponse , IOException e ) {
                                SettingsFragment.this.loading( false );
                                MyLog.quickToast( "Request to server failed." );
                            }

                            @Override
                            public void onSuccess( MyResponse myResponse , final String responseAsString ) {
                                MyJSONParse.asyncParse(
                                        responseAsString ,
                                        MySettingsObject.class ,
                                        new MyAdvancedJSONParseCallback() {
                                            @Override
                                            public void onParseFinished( Object object ) {
                                                SettingsFragment.this.loading( false );
                                                MySettingsObject settings = ( MySettingsObject ) object;
                                                // The commit reply is treated as a full settings
                                                // object, so the list reflects what the server
                                                // returned after saving.
                                                SettingsFragment.this.update( settings );
                                            }

                                            @Override
                                            public void onParseFailed( Exception e ) {
                                                SettingsFragment.this.loading( false );
                                                MyLog.quickLog( "Failure: " + e.toString() + " | " + responseAsString );
                                            }
                                        }
                                );
                            }
                        }
                );
    }

    /**
     * Runs once from onCreateView. onShowNotAfterOnCreate repeats the same steps when the page
     * returns.
     */
    private void init(){
        // homeActivity comes from ModuleFragment. It receives this fragment's toolbar and the
        // primary palette color.
        homeActivity.setToolbar( tb_settings, MyCommunityConfig.getColor( R.string.core_cosmetic_palette_color_primary ), 0, "" );
        tv_toolbar_title_text.setText( "Settings" );
        tv_toolbar_title_text.setTextColor( MyCommunityConfig.getColor( R.string.core_cosmetic_palette_color_on_primary ) );
        tv_toolbar_title_text.setTypeface( MyTheme.getTypefaceByKey( MyTheme.KEY_LOGO_TYPEFACE ) );
        // The title size comes from MySizeModel instead of the layout, so it matches other module
        // toolbars that read the same key.
        tv_toolbar_title_text.setTextSize( MySizeModel.getSizeByKey( MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP ) );
        refresh();
    }

    protected void loading( Boolean loading ){
        lmv_settings.loading( loading );
    }

    /**
     * Fetches settings with an empty parameter map, so, unlike the activity, no interfaceId is
     * sent. A network failure toasts, a parse failure only logs, and the existing rows stay.
     */
    protected void refresh(){
        loading( true );
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        HashMap<String, String> postPairs = new HashMap<String, String>();
        myRequestHelper
                .setMyUrl( MyUrlConfig.getMyURL( MyUrlConfig.GET_MY_SETTINGS ) )
                .setPostPairs( postPairs )
                .request(
                        new MyRequestCallback() {
                            @Override
                            public void onFailure( MyResponse myResponse , IOException e ) {
                                SettingsFragment.this.loading( false );
                                MyLog.quickToast( "Request to server failed." );
                            }

                            @Override
                            public void onSuccess( MyResponse myResponse , final String responseAsString ) {
                                MyJSONParse.asyncParse(
                                        responseAsString ,
                                        MySettingsObject.class ,
                                        new MyAdvancedJSONParseCallback() {
                                            @Override
                                            public void onParseFinished( Object object ) {
                                                SettingsFragment.this.loading( false );
                                                MySettingsObject settings = ( MySettingsObject ) object;
                                                // On success the mask is hidden before update
                                                // replaces the rows.
                                                SettingsFragment.this.update( settings );
                                            }

                                            @Override
                                            public void onParseFailed( Exception e ) {
                                                SettingsFragment.this.loading( false );
                                                // The raw response is logged with the parse
                                                // exception; the user is not told.
                                                MyLog.quickLog( "Failure: " + e.toString() + " | " + responseAsString );
                                            }
                                        }
                                );
                            }
                        }
                );
    }

    /**
     * Repeats every step of init, which reapplies the toolbar and title styling and fetches the
     * settings again each time the page reappears.
     */
    @Override
    public void onShowNotAfterOnCreate(){
        homeActivity.setToolbar( tb_settings, MyCommunityConfig.getColor( R.string.core_cosmetic_palette_color_primary ), 0, "" );
        tv_toolbar_title_text.setText( "Settings" );
        tv_toolbar_title_text.setTextColor( MyCommunityConfig.getColor( R.string.core_cosmetic_palette_color_on_primary ) );
        tv_toolbar_title_text.setTypeface( MyTheme.getTypefaceByKey( MyTheme.KEY_LOGO_TYPEFACE ) );
        tv_toolbar_title_text.setTextSize( MySizeModel.getSizeByKey( MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP ) );
        refresh();
    }

}
