/*
 * Refreshes the stored device location in the background, but only when fine-location permission
 * is granted and either the app is in the foreground or the current user is pulsing. onRunJob
 * applies that gate and then calls retrieveLocationData. That method clears the stored location
 * when permission is missing or the GPS provider is off. Otherwise it asks FusedLocation for a
 * fix, and the callback stores it through LocationModel and posts a location-update event on the
 * default EventBus.
 */
package gg.allabex.app.main.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.evernote.android.job.Job;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.external.FusedLocation;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;

import org.greenrobot.eventbus.EventBus;

public class LocationJob extends Job {

    public static final String TAG = "location_job_tag";

    /**
     * Null until retrieveLocationData reaches the request, then replaced with a new instance on
     * every such call.
     */
    FusedLocation fusedLocation = null;

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        MyLog.quickLog("LocationJob.onRunJob");

        Boolean canRun = false; // Only run the location request when there is a reason to

        if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Run while the app is in the foreground...
            if (MyMiscUtil.isAppInForeground() == true) {
                canRun = true;
            }

            // ... or while the current user is pulsing
            if (PulseModel.isCurrentUserPulsing() == true) {
                canRun = true;
            }
        }

        // A job without a reason to run returns FAILURE and leaves any stored location untouched,
        // unlike retrieveLocationData, which clears it when permission is missing.
        if (canRun == false) {
            return Result.FAILURE;
        }

        // The fix arrives later through the callback, so SUCCESS only means the request was
        // started, not that a location was stored.
        retrieveLocationData();

        return Result.SUCCESS;
    }

    public void retrieveLocationData() {
        if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (LocationModel.areLocationServicesEnabled() == false) {
                LocationModel.storeNoLocation(); // The service isn't enabled, so store no location
            } else {
                this.fusedLocation = new FusedLocation(BaseApplication.getAppContext(), new FusedLocation.Callback() {
                    @Override
                    public void onLocationResult(Location location) {
                        LocationModel.storeNewLocationIfValid(new MyLocation(location));
                        // The payload is read back from LocationModel rather than taken from the
                        // new fix, so it can be the user's address-based location when no sensor
                        // location is stored.
                        MyEvent event = new MyEvent(MyEvent.KEY_EVENT_LOCATION_UPDATE, LocationModel.getLastKnownLocation());
                        EventBus.getDefault().post(event);
                    }
                });

                if (this.fusedLocation != null) {
                    this.fusedLocation.getLastKnownLocation(0, 0);
                }
            }
        } else { // Location permission not granted
            LocationModel.storeNoLocation(); // Clear any location info that we may have had
        }
    }
}
