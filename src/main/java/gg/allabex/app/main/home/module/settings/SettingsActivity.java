/*
 * Shows a list of settings rows built from a server response for one interface id, and sends
 * changed values back. onCreate sets the layout and injects the views. _init then reads
 * interfaceId from the intent, styles the toolbar and calls refresh, which posts interfaceId to
 * the settings endpoint. The response is parsed into a MySettingsObject and passed to update,
 * which stores the settings map for the current core in MyMemory and rebuilds ll_settings with one
 * SettingView per row. A change in any row calls commitNewSettingsAndRefresh, which posts every
 * row's value and redraws from the reply. lmv_settings is shown before each request and hidden in
 * each of its callbacks.
 */
package gg.allabex.app.main.home.module.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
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

/**
 * A standalone screen. It works like SettingsFragment but also sends the interfaceId taken from
 * its launch intent.
 */
public class SettingsActivity extends BaseActivity {


    @InjectView(R.id.tb_settings)
    Toolbar tb_settings;
    @InjectView(R.id.rl_tb_settings)
    RelativeLayout rl_tb_settings;

    int ftId;

    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;
    @InjectView(R.id.lmv_settings) LoadingMaskView lmv_settings;
    @InjectView(R.id.ll_settings) LinearLayout ll_settings;

    String params;

    /**
     * Stays -1 when the activity is started without an "interfaceId" extra. In that case refresh
     * and commit send "-1" to the server.
     */
    int interfaceId = -1;

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_settings );
        // Injection must follow setContentView so the ids exist to be found. _init comes after it
        // because it uses the injected fields.
        ButterKnife.inject( this );
        _init();
    }

    protected void _init(){
        // Inputs are read first so interfaceId is set before refresh puts it in the request.
        _handleInputs();
        _initToolbar();
        refresh();
    }

    protected void _initToolbar(){
        setSupportActionBar( tb_settings );
        // Top padding equal to the status bar height pushes the toolbar's contents below the
        // status bar.
        tb_settings.setPadding( 0 , MyMiscUtil.getStatusBarHeight() , 0 , 0 );
        tb_settings.setBackgroundColor( MyCommunityConfig.getColor( R.string.core_cosmetic_palette_color_primary ) );
        // The back arrow is tinted with the same on-primary palette color used for the title, so
        // both contrast with the primary background set above.
        final Drawable arrow_back_rs = MyMiscUtil.getDrawableWithTint( getResources().getDrawable( R.drawable.ic_arrow_back_white_24dp ) , MyCommunityConfig.getColor( R.string.core_cosmetic_palette_color_on_primary ) );
        iv_toolbar_logo.setImageDrawable( arrow_back_rs );
        // selectableItemBackground is resolved from the app theme into a resource id and used as
        // the touch feedback background of the back area. The attribute exists only from Honeycomb
        // on, so older devices keep no pressed state.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ){
            TypedValue outValue = new TypedValue();
            BaseApplication.getAppContext().getTheme().resolveAttribute( android.R.attr.selectableItemBackground , outValue , true );
            rl_toolbar_logo.setBackgroundResource( outValue.resourceId );
        }
        tv_toolbar_title_text.setTypeface( MyTheme.getTypefaceByKey( MyTheme.KEY_H1_TYPEFACE ) );
        tv_toolbar_title_text.setTextColor( MyCommunityConfig.getColor( R.string.core_cosmetic_palette_color_on_primary ) );
        tv_toolbar_title_text.setText( "Settings" );
        // The whole logo area, not just the arrow image, acts as the back button and closes this
        // screen.
        rl_toolbar_logo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick( View view ){
                        SettingsActivity.this.finish();
                    }
                }
        );
    }

    /**
     * Fetches the settings for interfaceId. Success leads to update through the parse callback.
     * Network failure shows a toast, and parse failure only logs. Both failures leave the current
     * rows as they are.
     */
    protected void refresh(){
        loading( true );
        MyRequestHelper myRequestHelper = new MyRequestHelper();
        Map<String, String> postPairs = new HashMap<String, String>();
        postPairs.put( "interfaceId" , Integer.toString( interfaceId ) );
        myRequestHelper
                .setMyUrl( MyUrlConfig.getMyURL( MyUrlConfig.GET_MY_SETTINGS ) )
                .setPostPairs( postPairs )
                .request(
                        new MyRequestCallback() {
                            @Override
                            public void onFailure( MyResponse myResponse , IOException e ) {
                                SettingsActivity.this.loading( false );
                                MyLog.quickToast( "Request to server failed." );
                            }

                            @Override
                            public void onSuccess( MyResponse myResponse , final String responseAsString ) {
                                // The parsed object arrives through the callback rather than a
                                // return value, so the mask is turned off inside each callback
                                // branch.
                                MyJSONParse.asyncParse(
                                        responseAsString ,
                                        MySettingsObject.class ,
                                        new MyAdvancedJSONParseCallback() {
                                            @Override
                                            public void onParseFinished( Object object ) {
                                                SettingsActivity.this.loading( false );
                                                // The cast relies on asyncParse producing an
                                                // instance of the class passed to it above.
                                                MySettingsObject settings = ( MySettingsObject ) object;
                                                SettingsActivity.this.update( settings );
                                            }

                                            @Override
                                            public void onParseFailed( Exception e ) {
                                                SettingsActivity.this.loading( false );
                                                // The raw response is logged with the exception so a
                                                // malformed reply can be inspected; the user sees no
                                                // message here.
                                                MyLog.quickLog( "Failure: " + e.toString() + " | " + responseAsString );
                                            }
                                        }
                                );
                            }
                        }
                );
    }

    /**
     * Rebuilds the rows from a fetched or committed settings object. The settings map is stored
     * before the loop because each row's current value is read back through
     * SettingsModel.getSettingValue from MyMemory's current core settings.
     */
    protected void update( MySettingsObject settings ){
        HashMap<String, String> hmSettings = settings.getSettings();
        MyMemory.setCoreSettings( MyMemory.getCurrentCoreId() , hmSettings );
        // One listener is shared by all rows. Any change, whatever its key, commits the values of
        // every row.
        OnSettingChangedListener onSettingChangedListener = new OnSettingChangedListener() {
            @Override
            public void onSettingChanged( String key ) {
                SettingsActivity.this.commitNewSettingsAndRefresh();
            }
        };
        // The old rows are cleared first, so each refresh or commit replaces the list instead of
        // appending to it.
        ll_settings.removeAllViews();
        MySettingsObject myObject = settings;
        // Rows appear in the server's order. The config "type" string is parsed as an int, so a
        // missing or non-numeric type throws here. The row's cstId is both the view key and the
        // lookup id: cstId 2 gives key "2" and the value stored under "2".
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
     * Sends every row's value together with coreId and interfaceId, then redraws from the settings
     * the server returns.
     */
    protected void commitNewSettingsAndRefresh(){
        // The listener returns false, so it consumes no touches and the rows still receive them.
        ll_settings.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch( View view , MotionEvent motionEvent ) {
                        return false;
                    }
                }
        );
        HashMap<String, String> hmPairs = new HashMap<String, String>();
        // Every child is cast to SettingView, which matches update adding only SettingViews. Rows
        // with a null value are left out: keys "2", "5", "7" with values "1", null, "0" give
        // {"2":"1","7":"0"}.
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
        // The collected pairs travel as a single JSON string in the "settings" field, next to the
        // current core id.
        postPairs.put( "settings" , MyJSONWrite.writeAsString( hmPairs ) );
        postPairs.put( "interfaceId" , Integer.toString( interfaceId ) );
        myRequestHelper
                .setMyUrl( MyUrlConfig.getMyURL( MyUrlConfig.COMMIT_SETTINGS ) )
                .setPostPairs( postPairs )
                .request(
                        new MyRequestCallback() {
                            @Override
                            public void onFailure( MyResponse myResponse , IOException e ) {
                                SettingsActivity.this.loading( false );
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
                                                SettingsActivity.this.loading( false );
                                                MySettingsObject settings = ( MySettingsObject ) object;
                                                // The commit reply is parsed into the same settings
                                                // type as a fetch, so the list is redrawn to show
                                                // what the server returned after saving.
                                                SettingsActivity.this.update( settings );
                                            }

                                            @Override
                                            public void onParseFailed( Exception e ) {
                                                SettingsActivity.this.loading( false );
                                                MyLog.quickLog( "Failure: " + e.toString() + " | " + responseAsString );
                                            }
                                        }
                                );
                            }
                        }
                );
    }

    /**
     * Both request paths call this with true before sending and with false in each callback.
     */
    protected void loading( Boolean loading ){
        lmv_settings.loading( loading );
    }

    protected void _handleInputs(){
        Bundle bundle = getIntent().getExtras();
        // getExtras() is null when the intent carries no extras. That case, and a missing key,
        // both leave interfaceId at -1.
        interfaceId = bundle != null ? bundle.getInt( "interfaceId" , -1 ) : -1;
    }

    /**
     * Starts this screen for the given interface id, which _handleInputs reads back under the same
     * "interfaceId" key. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the
     * application context, start it.
     */
    public static void openWithParams( int interfaceId , Context context ){
        Intent activityIntent = new Intent( context , SettingsActivity.class );
        activityIntent.putExtra( "interfaceId" , interfaceId );
        activityIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity( activityIntent );
    }
}
