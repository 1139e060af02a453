/*
 * Checks what location the app's requests report to the server for alice, read back from the
 * server's data tree. One test logs in without opening the app and expects the first device
 * position. It then moves the device, posts a location-update request on the default event bus and
 * sends a pulse, and expects the new position. The other test turns the GPS provider off before
 * logging in and opening a feed link, and expects a latitude other than the device's.
 */
package gg.allabex.app.main.location;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.fasterxml.jackson.databind.JsonNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.main.home.module.locator.LocatorTest;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** Where the backend stand-in has alice now (it moves a user to the location their requests carry). */
    static double[] whereTheServerHasAlice() {
        JsonNode data = Backend.start(0).data();
        // Holds the data node's monitor while reading, so both coordinates come from one state of
        // the tree as long as writers lock the same node.
        synchronized (data) {
            // Alice is taken to be entry 0 of "cores"; each assertion calls this again and reads
            // the tree afresh.
            JsonNode alice = data.get("cores").get(0);
            return new double[] {alice.get("lat").asDouble(), alice.get("lng").asDouble()};
        }
    }

    @Test
    public void requestsCarryTheDevicesLocationAndFollowItWhenAnUpdateIsRequested() {
        LocatorTest.beAt(47.6500, -122.3000);
        AppDriver.logInUnopened("alice", "password1");
        assertEquals(47.6500, whereTheServerHasAlice()[0], 1e-6);
        assertEquals(-122.3000, whereTheServerHasAlice()[1], 1e-6);

        LocatorTest.beAt(47.6600, -122.2900);
        // The order the test relies on is: post the update request, settle, and only then pulse,
        // so the pulse can carry the second position.
        EventBus.getDefault().post(new MyEvent(MyEvent.KEY_EVENT_REQUEST_LOCATION_UPDATE, null));
        AppDriver.settle(300);
        PulseModel.pulse(new MyRequestCallback() {
            @Override public void onFailure(MyResponse response, IOException e) { }
            @Override public void onSuccess(MyResponse response, String body) { }
        });
        AppDriver.settle(1000);
        assertEquals(47.6600, whereTheServerHasAlice()[0], 1e-6);
        assertEquals(-122.2900, whereTheServerHasAlice()[1], 1e-6);
    }

    @Test
    public void withLocationServicesOffRequestsCarryNoDeviceLocation() {
        LocatorTest.beAt(47.6500, -122.3000);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is disabled on the shadow location manager; the device position
        // set above stays in place but must not reach the server.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppDriver.logInUnopened("alice", "password1");
        CustomDriver.open("app://feed/1");
        // Only the latitude is checked: 47.6097 differs from the device's 47.6500, so a match
        // shows the device position was not what the requests carried.
        assertEquals(47.6097, whereTheServerHasAlice()[0], 1e-6);
    }
}
