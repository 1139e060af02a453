/*
 * Shows a user's player page in a WebView as a tab of the core-object screen. newInstance stores
 * the User as JSON, and onCreate parses it. onCreateView inflates the layout, binds wv_player and
 * lmv_player, then calls init. init shows the loading mask, enables JavaScript and DOM storage,
 * and loads the player URL built from the slug. A WebViewClient hides the mask when the page
 * finishes.
 */
package gg.allabex.app.main.core.user;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.base.base.IconFragment;
import gg.allabex.app.main.core.base.CoreObjectFragment;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

public class UserPlayerFragment extends CoreObjectFragment implements IconFragment {
    // =========================================================================================== //
    // Properties ================================================================================ //

    protected User user;

    // =========================================================================================== //
    // Injections ============================================================================== //

    @InjectView(R.id.wv_player) WebView wv_player;
    /**
     * Both fields are package-visible so the view injector can assign them.
     */
    @InjectView(R.id.lmv_player) LoadingMaskView lmv_player;

    // =========================================================================================== //
    // Override Lifecycle ======================================================================== //
    // Init ====================================================================================== //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the fragment manager attaches
        // the returned root.
        this.rootView = inflater.inflate(R.layout.fragment_player, container, false);
        // Binding must happen before init, because init uses both injected views.
        ButterKnife.inject(this, rootView);

        // init runs here, not in onCreate, because the views exist only after inflation. onCreate
        // has already filled user by the time this runs.
        init();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The key matches the one newInstance writes. The parsed object is cast to User.
        this.user = (User) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), User.class);
    }

    protected void init() {
        // This needs a user whose getUserPlayer is non-null; otherwise it throws
        // NullPointerException. UserActivity adds this fragment only after checking that
        // condition.
        String playerSlug = user.getUserPlayer().getPlayerSlug();

        // The mask is shown before any loading starts. Only the onPageFinished callback below
        // turns it off.
        lmv_player.loading(true);

        wv_player.setWebViewClient(new WebViewClient());

        // Both settings are applied before loadUrl, so they take effect for the first page load.
        wv_player.getSettings().setDomStorageEnabled(true);
        wv_player.getSettings().setJavaScriptEnabled(true);

        // For slug "abc" this loads the root followed by "player_mobile/abc". The slug is
        // appended as is.
        wv_player.loadUrl(MyUrlConfig.getUrlRootRoot() + "player_mobile/" + playerSlug);
        // Hide the loading mask once the player page has loaded
        wv_player.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs when a page finishes loading, including any later page loaded in the
                // same WebView.
                lmv_player.loading(false);
            }
        });

    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Construction ============================================================================== //

    public static UserPlayerFragment newInstance(User user){
        // The User is serialized into the arguments so onCreate can rebuild it, including after
        // recreation.
        UserPlayerFragment f = new UserPlayerFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(user));
        f.setArguments(b);

        return f;
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // IconFragment ============================================================================== //

    @Override
    public Drawable getIcon() {
        // The games drawable is tinted white for the tab icon.
        return MyMiscUtil.getColoredResource(R.drawable.ic_games_white_24dp, Color.WHITE);
    }

    @Override
    public String getContentDescription() {
        // A fixed label is returned through IconFragment alongside getIcon.
        return "Player Information";
    }
}
