/*
 * Checks the notification screen as carol, starting from the drawer's Notifications module or from
 * an app link. The first test opens a notification, checks its texts, and finds every notification
 * of core 3 in the backend marked seen. It then follows Go to Link to a FeedActivity. The second
 * opens notification 1 by link and expects a loading title with no notification text and no
 * failure toast. Windows are closed after each test.
 */
package gg.allabex.app.main.home;

import android.app.Activity;

import backend.Backend;
import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;
import gg.allabex.app.main.base.feed.FeedActivity;
import gg.allabex.app.main.base.notification.NotificationActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs each test on a screen qualified as 1200dp high.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NotificationTest {

    @After
    public void close() {
        AppDriver.closeWindows();
    }

    @Test
    public void aNotificationWithoutLinkOpensOnItsOwnScreenIsMarkedReadAndGoesToItsEmbeddedLink() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("carol", "password3");
        AppDriver.awaitText(home, "Welcome");
        // Carol starts with one unseen notification, read from the Notifications row's badge.
        assertEquals("1", HomeScreenTest.badge(home, "Notifications"));
        HomeScreenTest.open(home, "Notifications");
        AppDriver.clickText(home, "Your Spring Meetup badge is ready");
        Activity shown = AppDriver.follow(home);
        assertTrue(shown.getClass().getName(), shown instanceof NotificationActivity);
        AppDriver.awaitText(shown, "Notification");
        List<String> texts = AppDriver.visibleTexts(shown);
        assertTrue(texts.toString(), texts.containsAll(List.of("Your Spring Meetup badge is ready", "Thanks for coming along.", "Go to Link")));
        // Fetching it marks it seen (the drawer under this screen takes the pushed badges when it is back on top).
        AppDriver.settle(1000);
        // The backend's data is read while its monitor is held, so the loop reads the
        // notifications under the same lock as any code that synchronizes on that object.
        synchronized (Backend.start(0).data()) {
            for (JsonNode n : Backend.start(0).data().path("notifications")) {
                // Notifications of other cores pass by the first clause; any of core 3 must have
                // seen set to true.
                assertTrue(n.toString(), n.path("coreId").asInt() != 3 || n.path("seen").asBoolean());
            }
        }

        AppDriver.clickText(shown, "Go to Link");
        Activity page = AppDriver.follow(shown);
        assertTrue(page.getClass().getName(), page instanceof FeedActivity);
        AppDriver.awaitText(page, "Spring Meetup");
    }

    @Test
    public void anotherMembersNotificationIsNotShown() {
        Activity home = AppDriver.logIn("carol", "password3");
        // Goes straight to notification 1 by its app link, with no tap in the notifications list.
        MyLinkHelper.goToLink("app://notification/1");
        Activity shown = AppDriver.follow(home);
        AppDriver.settle(1500);
        // The server answers with its refusal (no notification to parse): the screen keeps its
        // loading title and shows nothing of the notification, and tells of no failed request.
        List<String> texts = AppDriver.visibleTexts(shown);
        assertTrue(texts.toString(), texts.contains("Loading Notification..."));
        assertFalse(texts.toString(), texts.contains("Carol Chen replied to your post"));
        // The failure toast's text must not have been shown.
        assertFalse(ShadowToast.showedToast("Something went wrong. Are you connected to the internet?"));
    }
}
