package gg.allabex.app.custom.landmark;

import gg.allabex.app.base.BaseObject;

/**
 * A landmark: a marker at lat/longi and an outline. polygon is JSON text, an array of vertices
 * such as [{"lat":1.5,"long":2.5},...], parsed into MyLatLng.
 */
public class LandmarkObject extends BaseObject {

    protected String name = "";
    protected String description;
    protected double lat;
    protected double longi;
    protected String polygon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }
}
