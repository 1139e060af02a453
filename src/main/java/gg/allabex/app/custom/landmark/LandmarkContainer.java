/*
 * Carries the landmark screen's start camera and its landmark list as bean properties.
 */
package gg.allabex.app.custom.landmark;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Landmark screen payload: the starting camera (lat, longi, zoom) and the landmarks.
 */
public class LandmarkContainer extends BaseObject {

    /**
     * Unset, lat, longi and zoom stay 0, the Java default for these number fields.
     */
    protected double lat;
    protected double longi;
    protected float zoom;
    /**
     * landmarks starts as an empty list, so a payload without landmarks gives an empty list, not
     * null, unless setLandmarks is given null.
     */
    protected List<LandmarkObject> landmarks = new ArrayList<>();

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLongi() {
        return longi;
    }

    public void setLongi(double longi) {
        this.longi = longi;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public List<LandmarkObject> getLandmarks() {
        return landmarks;
    }

    public void setLandmarks(List<LandmarkObject> landmarks) {
        this.landmarks = landmarks;
    }
}
