package gg.allabex.app.util.external;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import gg.allabex.app.util.internal.MyLog;

/**
 * One-shot location fix from the platform LocationManager, fusing its providers: the newest last
 * known fix of any enabled provider, or else the first new fix of the best enabled one (GPS, then
 * network, then passive). The caller must hold a location permission; without one, or with no
 * provider enabled, the callback is never called (the failure is logged).
 */
public class FusedLocation {

    public interface Callback {
        void onLocationResult(Location location);
    }

    private final LocationManager locationManager;
    private final Callback callback;

    public FusedLocation(Context context, Callback callback) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callback = callback;
    }

    /**
     * minTimeMillis and minDistanceMeters are passed to the update request used when no fix is
     * known yet (0, 0: the first fix the provider has).
     */
    public void getLastKnownLocation(int minTimeMillis, int minDistanceMeters) {
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest != null) {
                callback.onLocationResult(newest);
                return;
            }

            String provider = null;
            for (String candidate : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (locationManager.isProviderEnabled(candidate)) {
                    provider = candidate;
                    break;
                }
            }
            if (provider == null) {
                MyLog.quickLog("FusedLocation: no location provider is enabled.");
                return;
            }
            locationManager.requestLocationUpdates(provider, minTimeMillis, minDistanceMeters, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(this);
                    callback.onLocationResult(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            MyLog.quickLog("FusedLocation: no location permission: " + e.toString());
        }
    }
}
