package gg.allabex.app.main.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.main.base.notification.NotificationActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NotificationTest {

    @After
    public void close() {
        AppDriver.closeWindows();
    }

    /** The shown text view with this text. */
    static View shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aNotificationWithoutLinkOpensOnItsOwnScreenAndIsMarkedRead() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("carol", "password3");
        AppDriver.awaitText(home, "Welcome");
        assertEquals("1", HomeScreenTest.badge(home, "Notifications"));
        HomeScreenTest.open(home, "Notifications");
        AppDriver.awaitText(home, "Your Spring Meetup badge is ready");
        // The card's InterceptRelativeLayout takes the touches of the texts it holds.
        ((View) shown(home.getWindow().getDecorView(), "Your Spring Meetup badge is ready").getParent()).performClick();
        Activity shown = AppDriver.follow(home);
        assertTrue(shown.getClass().getName(), shown instanceof NotificationActivity);
        AppDriver.awaitText(shown, "Notification");
        List<String> texts = AppDriver.visibleTexts(shown);
        assertTrue(texts.toString(), texts.containsAll(List.of("Your Spring Meetup badge is ready", "Thanks for coming along.", "Go to Link")));
        // The server marks it seen as it is fetched and pushes the new badges over MQTT.
        AppDriver.settle(2000);
        assertEquals("", HomeScreenTest.badge(home, "Notifications"));
    }

    @Test
    public void anotherMembersNotificationIsNotShown() {
        Activity home = AppDriver.logIn("carol", "password3");
        MyLinkHelper.goToLink("app://notification/1");
        Activity shown = AppDriver.follow(home);
        AppDriver.settle(1500);
        List<String> texts = AppDriver.visibleTexts(shown);
        assertTrue(texts.toString(), texts.contains("Loading Notification..."));
        assertFalse(texts.contains("Carol Chen replied to your post"));
    }
}
