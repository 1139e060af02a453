/*
 * Robolectric tests drive location sharing (a "pulse") from the UI down to the backend's pulse
 * record. The first test starts sharing from the drawer with a description. It checks the local
 * pulse data and the service's ongoing notification, then moves the main looper's clock on. That
 * shows one pulse per quarter hour and none in between, and a second tap of the row deactivates
 * sharing and lets the service stop itself. The second test shortens the pulse on the backend and
 * checks that the service ends it once the end date has passed. Zeroing mostRecentPulseDate before
 * each wait lets the next read tell whether a pulse arrived during that wait.
 */
package gg.allabex.app.main.base.pulse;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.HostApplication;
import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.home.HomeScreenTest;
import gg.allabex.app.main.home.module.locator.LocatorTest;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.MyMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PulseTest {
    /** The drawer's pulse row, as a finger reaches it: the drawer opened by the toolbar's menu button, then the row's text tapped. */
    private static void tapPulseRow(Activity home, String text) {
        HomeScreenTest.openDrawer((DrawerHomeActivity) home);
        AppDriver.clickText(home, text);
    }

    @Test
    public void pulsingStartsFromTheDrawerWithADescriptionPulsesAndStops() {
        LocatorTest.beAt(47.6097, -122.3331);
        Activity home = AppDriver.logIn("alice", "password1");
        tapPulseRow(home, "Share location");
        StartPulsingActivity a = (StartPulsingActivity) AppDriver.follow(home);
        AppDriver.type(a, R.id.et_text, "Picnic at the park");
        AppDriver.click(a, R.id.b_start_pulsing);
        // The start screen returns to the very same home activity instance it was opened from, not
        // a new one.
        assertSame(home, AppDriver.follow(a));
        assertEquals("Picnic at the park", MyMemory.getCurrentPulseData().getDescription());
        assertTrue(PulseModel.isCurrentUserPulsing());
        // the app started its pulse service, which shows its ongoing notification
        PulseService service = ((HostApplication) RuntimeEnvironment.getApplication()).service(PulseService.class);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's notification is looked up under id 1 and matched by its title extra.
        assertEquals("Sharing your location", String.valueOf(shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE)));
        ObjectNode pulse = (ObjectNode) Backend.start(0).data().get("cores").get(0).get("pulse");
        // The backend data is read and written while holding its monitor, as every access in these
        // tests does.
        synchronized (Backend.start(0).data()) {
            // A zero here means no pulse since; any pulse sent later sets a positive date.
            pulse.put("mostRecentPulseDate", 0);
        }
        // The service sends its next pulse (pulse/sendPulse) a quarter of an hour later.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        // Lets the request the service sent reach the backend before its data is read.
        AppDriver.settle(1000);
        assertTrue(PulseModel.isCurrentUserPulsing());
        synchronized (Backend.start(0).data()) {
            assertTrue(pulse.get("mostRecentPulseDate").asLong() > 0);
            pulse.put("mostRecentPulseDate", 0);
        }
        // once a quarter: no second timer of a second start sends another a minute or two later
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        AppDriver.settle(1000);
        synchronized (Backend.start(0).data()) {
            // Still zero after three more minutes, so a single timer is running.
            assertEquals(0, pulse.get("mostRecentPulseDate").asLong());
        }

        // The same row, now "Sharing location", stops it: the server ends the pulse and none follows.
        tapPulseRow(home, "Sharing location");
        AppDriver.settle(1000);
        assertNull(MyMemory.getCurrentPulseData());
        synchronized (Backend.start(0).data()) {
            // Stopping from the row makes the server mark this pulse deactivated with 1.
            assertEquals(1, pulse.get("deactivated").asInt());
            pulse.put("mostRecentPulseDate", 0);
        }
        // A further quarter hour must bring no pulse, and the service must have stopped itself.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        AppDriver.settle(1000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        synchronized (Backend.start(0).data()) {
            assertEquals(0, pulse.get("mostRecentPulseDate").asLong());
        }
        // Once sharing ends, the drawer row reads "Share location" again.
        assertTrue(AppDriver.visibleTexts(home).contains("Share location"));
    }

    @Test
    public void theServiceStopsPulsingByItselfOnceTheEndDateHasPassed() throws InterruptedException {
        LocatorTest.beAt(47.6097, -122.3331);
        AppDriver.logInUnopened("alice", "password1");
        synchronized (Backend.start(0).data()) {
            // Setting pulseSeconds to 5 before starting puts the pulse's end date only seconds
            // ahead, so the real-time sleep below stays short.
            Backend.start(0).data().put("pulseSeconds", 5);
        }
        StartPulsingActivity a = (StartPulsingActivity) AppDriver.start(new Intent(BaseApplication.getAppContext(), StartPulsingActivity.class));
        AppDriver.type(a, R.id.et_text, "Quick coffee");
        AppDriver.click(a, R.id.b_start_pulsing);
        AppDriver.settle(1000);
        // The end date the app received, in epoch milliseconds, is used to time the sleep.
        long until = MyMemory.getCurrentPulseData().getPulseUntilDate().getTime();
        PulseService service = ((HostApplication) RuntimeEnvironment.getApplication()).service(PulseService.class);
        assertTrue(PulseModel.isCurrentUserPulsing());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The next step is scheduled at the end date; real time has to pass it too.
        Thread.sleep(Math.max(0, until - System.currentTimeMillis()) + 1000);
        // The looper clock then runs past the step scheduled at the end date, so the service can
        // act on it.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        AppDriver.settle(1000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(MyMemory.getCurrentPulseData());
        synchronized (Backend.start(0).data()) {
            assertEquals(1, Backend.start(0).data().get("cores").get(0).get("pulse").get("deactivated").asInt());
        }
    }
}
