package gg.allabex.app.main.base.pulse;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.home.module.locator.LocatorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PulseFromHomeTest {
    /** Back on the home screen after starting to pulse, the app's pulse service runs: its ongoing notification shows. */
    @Test
    public void startingToPulseRunsThePulseService() {
        LocatorTest.beAt(47.6097, -122.3331);
        Activity home = AppDriver.logIn("alice", "password1");
        // what the drawer's pulse button does (the drawer's layout is mended elsewhere)
        home.startActivity(new Intent(home, StartPulsingActivity.class));
        Activity start = AppDriver.follow(home);
        AppDriver.type(start, R.id.et_text, "Picnic at the park");
        AppDriver.click(start, R.id.b_start_pulsing);
        assertTrue(AppDriver.follow(start) instanceof DrawerHomeActivity);
        AppDriver.settle(1000);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification ongoing = shadowOf(notifications).getNotification(1);
        assertEquals("Sharing your location", String.valueOf(ongoing.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
