/*
 * Stores one named camera preset (position and zoom) of a custom map; MapObject keeps these in
 * mapFrames and uses the first as the starting camera.
 */
package gg.allabex.app.custom.map;

import gg.allabex.app.base.BaseObject;

/**
 * A named preset camera position of a custom map.
 */
public class MapFrame extends BaseObject {

    protected String name;
    /**
     * The position is lat and longi as doubles and zoom a float, each 0 until set.
     */
    protected double lat;
    protected double longi;
    protected float zoom;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
}
