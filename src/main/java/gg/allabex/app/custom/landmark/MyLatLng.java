package gg.allabex.app.custom.landmark;

/**
 * One vertex of a landmark polygon; its JSON names are "lat" and "long".
 */
public class MyLatLng {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    // Named getLong/setLong so that the JSON property is "long".
    public double getLong() {
        return lng;
    }

    public void setLong(double lng) {
        this.lng = lng;
    }
}
