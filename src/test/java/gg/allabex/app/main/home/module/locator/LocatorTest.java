package gg.allabex.app.main.home.module.locator;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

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

    private static LatLng centre(MapView map) {
        return CustomDriver.mapOf(map).getProjection().fromScreenLocation(new Point(map.getWidth() / 2, map.getHeight() / 2));
    }

    @Test
    public void locatorOpensOnTheDevicesLocation() {
        beAt(47.6097, -122.3331);
        CustomDriver.signIn();
        Activity home = CustomDriver.open("app://module/6");
        MapView map = home.findViewById(R.id.mv_locator);
        assertEquals(47.6097, centre(map).latitude, 0.001);
        assertEquals(-122.3331, centre(map).longitude, 0.001);
    }

    @Test
    public void withoutALocationTheMapStaysWhereItWas() {
        CustomDriver.signIn();
        Activity home = CustomDriver.open("app://module/6");
        assertEquals(0, centre(home.findViewById(R.id.mv_locator)).latitude, 0.001);
    }
}
