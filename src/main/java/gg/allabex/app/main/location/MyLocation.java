package gg.allabex.app.main.location;

import android.location.Location;

/**
 * The app's own location value: a latitude and a longitude in degrees. Unlike
 * android.location.Location it is a plain object, so it can be kept in the preferences (as JSON)
 * as the last known location. Built from a sensor fix or from a profile address.
 */
public class MyLocation {

    private double latitude;
    private double longitude;

    public MyLocation() {
    }

    public MyLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
