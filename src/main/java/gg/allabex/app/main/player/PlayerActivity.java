/*
 * Shows a player's page in a WebView under a custom toolbar whose back arrow closes the screen.
 * openWithParams serializes a Player to JSON in the launching intent. onCreate sets the layout,
 * binds the views, turns the loading mask on and runs _init, which parses that JSON back with
 * MyJSONParse.asyncParse and styles the toolbar. When parsing finishes, loadPlayer sets the title
 * to the player's name and loads the player URL built from its slug, and the mask goes off once
 * the page has finished loading. A parse failure shows a toast and finishes the activity.
 */
package gg.allabex.app.main.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.Player;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

public class PlayerActivity extends BaseActivity {

    // INPUTS
    Player player;

    // VIEWS
    @InjectView(R.id.tb_player) Toolbar tb_player;
    @InjectView(R.id.rl_tb_player) RelativeLayout rl_tb_player;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text) TextView tv_toolbar_title_text;

    @InjectView(R.id.wv_player) WebView wv_player;
    @InjectView(R.id.lmv_player) LoadingMaskView lmv_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because injection looks up every bound
        // view by id in it and fails if one is missing.
        setContentView(R.layout.activity_player);
        ButterKnife.inject(this);

        // The mask stays on until the WebView client set in loadPlayer reports the page finished.
        // A parse failure finishes the activity instead.
        lmv_player.loading(true);

        _init();
    }

    /**
     * Called from the parse callback with the parsed player. It sets the title, configures the
     * WebView, then loads the player URL.
     */
    protected void loadPlayer(Player player) {
        tv_toolbar_title_text.setText(player.getPlayerName());

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        wv_player.setWebViewClient(new WebViewClient());
        wv_player.getSettings().setDomStorageEnabled(true);
        wv_player.getSettings().setJavaScriptEnabled(true);
        // For example, slug "abc" loads getUrlRootRoot() + "player_mobile/abc".
        wv_player.loadUrl(MyUrlConfig.getUrlRootRoot() + "player_mobile/" + player.getPlayerSlug());
        // This client replaces the plain one set above. It keeps navigation in the view and also
        // turns the loading mask off in onPageFinished.
        wv_player.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                lmv_player.loading(false);
            }
        });
    }

    protected void _init() {
        _handleInputs();
        _initToolbar();
    }

    protected void _handleInputs() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extra falls back to an empty string, which is passed to the parser as is. A
        // failed parse takes the onParseFailed path below.
        String playerJsonString = extras.getString("playerJsonString", "");

        MyJSONParse.asyncParse(playerJsonString, Player.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object object) {
                Player player = (Player) object;

                loadPlayer(player);
            }

            @Override
            public void onParseFailed(Exception e) {
                // Without a parsed player there is nothing to show, so the screen closes after the
                // toast.
                MyLog.quickToast("Something went wrong loading the player.");
                finish();
            }
        });
    }

    protected void _initToolbar() {
        // Replace the ActionBar with our custom Toolbar
        setSupportActionBar(tb_player);
        // Pads the toolbar's top by the status bar height so its content sits below the status bar
        // area.
        tb_player.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
        tb_player.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

        // CONTENT
        Drawable d = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow is tinted with the same on-primary color that the title text uses below.
        Drawable newD = MyMiscUtil.getDrawableWithTint(d, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        iv_toolbar_logo.setImageDrawable(newD);

        // The theme's selectableItemBackground gives the back button touch feedback. Below
        // Honeycomb the button's background is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            Resources.Theme theme = BaseApplication.getAppContext().getTheme();
            // Passing true resolves references, so outValue.resourceId holds the drawable to use
            // as the background.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
        }

        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        // loadPlayer overwrites this placeholder with the player's name. _handleInputs is called
        // before this method, so if its parse callback ran synchronously, the placeholder would
        // win instead.
        tv_toolbar_title_text.setText("Player");

        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Truly intended for outside usage. Creates an intent and launches an activity.
     * The minimum required inputs for PlayerActivity, which must be in an unpacked form are:
     *
     * @param context Must not be null. Launcher's reference to current context.
     * @param player The Player object to display.
     */
    public static void openWithParams(Player player, Context context) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // The Player is passed as a JSON string. MyJSONWrite writes it here, and MyJSONParse reads
        // it back in _handleInputs under the same playerJsonString key.
        intent.putExtra("playerJsonString", MyJSONWrite.writeAsString(player));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
