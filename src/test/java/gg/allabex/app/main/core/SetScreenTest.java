package gg.allabex.app.main.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.main.core.set.SetActivity;
import gg.allabex.app.main.player.PlayerActivity;
import gg.allabex.app.util.internal.deeplink.DeepLinkActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static gg.allabex.app.AppDriver.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: a set's screen, opened by its deep link, shows the set's result; a player tapped there opens the player screen. */
@RunWith(RobolectricTestRunner.class)
public class SetScreenTest {

    @Test
    public void setScreenShowsPlayersAndScoresAndOpensThePlayer() throws Exception {
        Activity current = CoreScreens.logIn("alice", "password1");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://deeplink.example/set/14"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        Activity set = AppDriver.follow(AppDriver.start(link));
        AppDriver.settle(1000);
        assertTrue(String.valueOf(set), set instanceof SetActivity);
        AppDriver.awaitText(set, "(1) Eli Moss");
        List<String> texts = visibleTexts(set);
        // the set's own feed shows its result: round, each side's score and name, the rating after the set
        assertTrue(texts.toString(), texts.containsAll(List.of("SET", "Spring Chess Open Final", "Final",
                "(2) Dana Park", "1731", "(1) Eli Moss", "1639")));

        // Eli Moss has no user, so the player screen opens with the player's page
        set.findViewById(R.id.rl_player_2).performClick();
        Activity player = AppDriver.follow(set);
        AppDriver.settle(500);
        assertTrue(String.valueOf(player), player instanceof PlayerActivity);
        assertEquals("Eli Moss", ((TextView) player.findViewById(R.id.tv_toolbar_title_text)).getText().toString());
        String url = shadowOf((WebView) player.findViewById(R.id.wv_player)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/player_mobile/eli-moss"));
        String page = fetch(url);
        assertTrue(page, page.contains("<h1>Eli Moss</h1>") && page.contains("Rating 1639"));
    }

    @Test
    public void tagsTheSetsStartAndThePlayersAddressAreReadAsSent() {
        Activity current = CoreScreens.logIn("alice", "password1");
        MyLinkHelper.goToLink("app://feed/4");
        Activity feed = AppDriver.follow(current);
        AppDriver.awaitText(feed, "Indoor"); // Board Game Night's tag
        Activity set = AppDriver.follow(AppDriver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://deeplink.example/set/14"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class)));
        AppDriver.awaitText(set, "(1) Eli Moss");
        // the details tab's list, laid out at a phone's size (it has no height in the flat layout yet)
        android.support.v7.widget.RecyclerView details = ((CoreObjectActivity) set).getCoreObjectFragments().get(1).getView().findViewById(R.id.rv_details);
        details.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.EXACTLY);
        details.layout(0, 0, 1080, 1920);
        AppDriver.awaitText(set, new java.text.SimpleDateFormat("M/d/yyyy h:mm a").format(new java.util.Date(1715800000000L)));
        set.findViewById(R.id.rl_player_2).performClick(); // the flat set item holds the name outside it yet
        Activity player = AppDriver.follow(set);
        assertEquals("http://dev.app-backend.example/player_mobile/eli-moss", shadowOf((WebView) player.findViewById(R.id.wv_player)).getLastLoadedUrl());
    }

    /** Reads a page through the backend stand-in, which the app reaches as its HTTP proxy. */
    private static String fetch(String url) throws Exception {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", Integer.getInteger("app.backend.port", 8089)));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(proxy);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
