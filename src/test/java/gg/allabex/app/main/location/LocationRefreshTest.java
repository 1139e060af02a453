/*
 * Checks that the logged-in app keeps the server's copy of alice's location current on its own.
 * The device is placed, alice logs in through the opened app, and then the device moves. The main
 * looper is idled fifteen minutes before a pulse is sent, and the server's stored latitude and
 * longitude must then match the second position.
 */
package gg.allabex.app.main.location;

import gg.allabex.app.AppDriver;
import gg.allabex.app.main.home.module.locator.LocatorTest;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocationRefreshTest {
    /** While the logged-in app is open, its stored location follows the device: a pulse a quarter of an hour after a move carries the new place. */
    @Test
    public void aPulseAfterTheDeviceMovedCarriesTheNewPlace() {
        LocatorTest.beAt(47.6500, -122.3000);
        AppDriver.logIn("alice", "password1");
        LocatorTest.beAt(47.6600, -122.2900);
        // Advances the main looper's clock by fifteen minutes, so work posted with a delay inside
        // that window runs before the pulse is built.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        AppDriver.settle(1000);
        // Both callbacks are empty because the outcome is read from the server's data, not from
        // the response.
        PulseModel.pulse(new MyRequestCallback() {
            @Override public void onFailure(MyResponse response, IOException e) { }
            @Override public void onSuccess(MyResponse response, String body) { }
        });
        AppDriver.settle(1000);
        assertEquals(47.6600, LocationTest.whereTheServerHasAlice()[0], 1e-6);
        assertEquals(-122.2900, LocationTest.whereTheServerHasAlice()[1], 1e-6);
    }
}
