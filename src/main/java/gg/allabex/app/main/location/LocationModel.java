/*
 * Static helpers around one cached location held in MyMemory. storeNewLocationIfValid and
 * storeNoLocation write that cache. requestLocationUpdate fills it from the Play services fused
 * client and announces each stored fix on the EventBus. getLastKnownLocationAndSource chooses
 * between the cached sensor location and the signed-in user's address and tags which one it used,
 * and getLastKnownLocation returns just that location.
 */
package gg.allabex.app.main.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.core.core.User;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LocationModel {

    /**
     * A null argument is ignored and keeps the previous location; clearing must go through
     * storeNoLocation.
     */
    public static void storeNewLocationIfValid(MyLocation l) {
        if (l != null) {
            MyMemory.setLastKnownMyLocation(l);
        }
    }

    public static void requestLocationUpdate() {
        if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (areLocationServicesEnabled() == false) {
                storeNoLocation(); // The service isn't enabled, so store no location
            } else {
                FusedLocationProviderClient mFusedLocationClient;

                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(BaseApplication.getAppContext());

                // Registering with the current activity scopes the listener to that activity, so a
                // result that arrives after it stops is dropped.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(BaseApplication.getCurrentActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation can succeed with a null location when the device has no
                        // recent fix; then nothing is stored and no event is posted.
                        if (location != null) {
                            LocationModel.storeNewLocationIfValid(new MyLocation(location));
                            MyEvent event = new MyEvent(MyEvent.KEY_EVENT_LOCATION_UPDATE, LocationModel.getLastKnownLocation());
                            EventBus.getDefault().post(event);
                            MyLog.quickLog("Worked with location: " + location.getLatitude());
                        }
                    }
                });
            }
        } else { // Location permission not granted
            storeNoLocation(); // Clear any location info that we may have had
        }
    }

    public static void storeNoLocation() {
        MyMemory.clearLastKnownLocation(); // No longer have a location source...
    }

    public static MyLocation getLastKnownLocation() {
        // The map is never null, and a value is returned only when it is a MyLocation, so callers
        // get null both when the source is missing and when the address lookup fails.
        HashMap<String, Object> lastKnownLocationAndSource = getLastKnownLocationAndSource();
        if (lastKnownLocationAndSource.get("location") != null) {
            Object locationObj = lastKnownLocationAndSource.get("location");
            if (locationObj instanceof MyLocation) {
                MyLocation location = (MyLocation) locationObj;
                return location;
            }
        }

        return null;
    }

    public static HashMap<String, Object> getLastKnownLocationAndSource() {
        // Always filled with two keys: "source" ("sensor" or "address") and "location" (a
        // MyLocation or null).
        HashMap<String, Object> lastKnownLocationAndSource = new HashMap<String, Object>();

        MyLocation lastKnownLocation = MyMemory.getLastKnownMyLocation();

        // First check that the location permissions have been granted
        if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // ... we don't have permission to access location information...
            lastKnownLocationAndSource.put("source", "address");
            // Without permission the cached sensor fix is skipped even if one is still stored, for
            // example when permission was revoked after a fix, and the address is used instead.
            lastKnownLocationAndSource.put("location", attemptToRetrieveCurrentCoreObjectAddress());
            return lastKnownLocationAndSource;
        }

        // With permission and a cached fix the result is {source: "sensor", location: fix}; with
        // permission and no fix it falls back to {source: "address", location: address or null}.
        if (lastKnownLocation != null) {
            lastKnownLocationAndSource.put("source", "sensor");
            lastKnownLocationAndSource.put("location", lastKnownLocation);
        } else {
            lastKnownLocationAndSource.put("source", "address");
            lastKnownLocationAndSource.put("location", attemptToRetrieveCurrentCoreObjectAddress()); // This may be null if no user or no address (etc.)
        }

        return lastKnownLocationAndSource;
    }

    /**
     * Returns null when no user is authenticated or the authenticated user has no User object;
     * otherwise it returns whatever CoreObjectModel produces for that user's address.
     */
    public static MyLocation attemptToRetrieveCurrentCoreObjectAddress() {
        AuthenticatedUser authUser = MyMemory.getAuthenticatedUser();
        if (authUser == null) {
            return null;
        } else {
            User coreObject = authUser.getUser();
            if (coreObject == null) {
                return null;
            } else {
                return CoreObjectModel.getAddressAsLocation(coreObject, null); // No callback is passed in
            }
        }
    }

    public static Boolean areLocationServicesEnabled() {
        LocationManager lm = (LocationManager) BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is counted, so a device with network location alone reports
        // disabled. Any exception, including a null LocationManager, also yields false.
        boolean enabled = false;
        try {
            enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}
        return enabled;
    }
}
