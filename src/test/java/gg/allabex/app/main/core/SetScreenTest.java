package gg.allabex.app.main.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.core.set.SetActivity;
import gg.allabex.app.main.player.PlayerActivity;
import gg.allabex.app.util.internal.deeplink.DeepLinkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static gg.allabex.app.AppDriver.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A set's screen, opened by its deep link, shows the set's result; a player tapped there opens the player screen. */
@RunWith(RobolectricTestRunner.class)
public class SetScreenTest {
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    @Test
    public void setScreenShowsPlayersAndScoresAndOpensThePlayer() {
        CoreScreens.logIn("alice", "password1");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://deeplink.example/set/14"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        Activity set = AppDriver.follow(AppDriver.start(link));
        AppDriver.settle(1000);
        assertTrue(String.valueOf(set), set instanceof SetActivity);
        AppDriver.awaitText(set, "(1) Eli Moss");
        List<String> texts = visibleTexts(set);
        // the set's own feed shows its result: round, each side's score and name, the rating after the set
        assertTrue(texts.toString(), texts.containsAll(List.of("SET", "Spring Chess Open Final", "Final",
                "(2) Dana Park", "1731", "(1) Eli Moss", "1639",
                "Start", new SimpleDateFormat("M/d/yyyy h:mm a").format(new Date(1715800000000L))))); // a date-and-time detail

        // Eli Moss has no user, so the player screen opens with the player's page
        AppDriver.swipeUp(set, AppDriver.viewWithText(set, "Final"), 200);
        AppDriver.clickText(set, "(1) Eli Moss");
        Activity player = AppDriver.follow(set);
        AppDriver.settle(500);
        assertTrue(String.valueOf(player), player instanceof PlayerActivity);
        assertTrue(visibleTexts(player).contains("Eli Moss"));
        String url = shadowOf((WebView) player.findViewById(R.id.wv_player)).getLastLoadedUrl();
        assertEquals("http://dev.app-backend.example/player_mobile/eli-moss", url);
    }
}
