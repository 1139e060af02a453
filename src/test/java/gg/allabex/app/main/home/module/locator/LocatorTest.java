package gg.allabex.app.main.home.module.locator;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.main.core.base.CoreObjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

    /**
     * Grants ACCESS_FINE_LOCATION, enables the GPS provider and simulates one fix stamped with the
     * current time, so the module finds a location when it opens.
     */
    public static void beAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
    }

    /**
     * Projects the pixel at the MapView's centre (integer half of its width and height) back to a
     * LatLng.
     */
    private static LatLng centre(MapView map) {
        return CustomDriver.mapOf(map).getProjection().fromScreenLocation(new Point(map.getWidth() / 2, map.getHeight() / 2));
    }

    @Test
    public void locatorOpensOnTheDevicesLocation() {
        beAt(47.6097, -122.3331);
        AppDriver.logInUnopened("alice", "password1");
        Activity home = CustomDriver.open("app://module/6");
        MapView map = home.findViewById(R.id.mv_locator);
        // The map must centre within 0.001 degrees of the simulated fix, 47.6097 and -122.3331.
        assertEquals(47.6097, centre(map).latitude, 0.001);
        assertEquals(-122.3331, centre(map).longitude, 0.001);
    }

    @Test
    public void withoutALocationTheLocatorAsksForItAndTheMapStaysWhereItWas() {
        AppDriver.logInUnopened("alice", "password1");
        Activity home = CustomDriver.open("app://module/6");
        // With no beAt call the permission is not granted, so opening the module requests exactly
        // fine location.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        MapView map = home.findViewById(R.id.mv_locator);
        LatLng before = centre(map);
        // Tapping the current-location button shows the permission toast and leaves the centre
        // unchanged to within 1e-9 degrees.
        AppDriver.click(home, R.id.fab_current_location);
        assertEquals("Location permissions not enabled. Current location button may not work as expected.", ShadowToast.getTextOfLatestToast());
        assertEquals(before.latitude, centre(map).latitude, 1e-9);
        assertEquals(before.longitude, centre(map).longitude, 1e-9);
    }

    @Test
    public void searchHereShowsTheCoresFoundAsMarkersAndAMarkerOpensItsCore() {
        beAt(47.6097, -122.3331);
        AppDriver.logInUnopened("alice", "password1");
        Activity home = CustomDriver.open("app://module/6");
        MapView map = home.findViewById(R.id.mv_locator);
        AppDriver.clickText(home, "SEARCH HERE");
        AppDriver.settle(1000);
        // Picasso hands loaded images to the main thread in batches 200 ms apart on its own
        // thread's clock, which under Robolectric moves only when a test moves it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.settle(500);
        // Taps the map at this position, where a marker for Carol Chen's core must lie, and waits
        // for her preview.
        CustomDriver.tap(map, 47.6150, -122.3200);
        AppDriver.awaitText(home, "Carol Chen");
        AppDriver.frames(home, 1000); // the preview slides up
        AppDriver.clickText(home, "Tap here to view profile");
        Activity core = AppDriver.follow(home);
        assertTrue(core instanceof CoreObjectActivity);
        AppDriver.awaitText(core, "Carol Chen");
    }

    @Test
    public void smartSearchShowsTheClosestCoresOfTheChosenTypeAndFitsTheMapToThem() {
        beAt(47.6097, -122.3331);
        AppDriver.logInUnopened("alice", "password1");
        Activity home = CustomDriver.open("app://module/6");
        MapView map = home.findViewById(R.id.mv_locator);
        AppDriver.click(home, R.id.fab_filters);
        // Opening the filters and choosing the user filter limits the smart search to users.
        AppDriver.click(home, R.id.rl_user_filter);
        AppDriver.clickText(home, "SMART SEARCH HERE");
        AppDriver.settle(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.settle(500);
        // Bob lives outside the first view; the map moves to take in the users found.
        CustomDriver.tap(map, 47.6205, -122.3493);
        AppDriver.awaitText(home, "Bob Baker");
        TextView subtitle = home.findViewById(R.id.tv_subtitle);
        // The subtitle is kept so a later tap can be shown to open no new preview.
        String bobs = subtitle.getText().toString();
        // The event at the park is no user, so it has no marker: a tap there opens no preview of it.
        CustomDriver.tap(map, 47.6101, -122.3421);
        // An unchanged subtitle after the tap at the park shows that no marker opened a preview
        // there.
        assertEquals(bobs, subtitle.getText().toString());
    }
}
