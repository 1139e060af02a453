// Stand-in for com.google.android.gms.maps.model.VisibleRegion (Google Maps SDK, not served at a
// support-library version): the part of the map the camera shows, as bounds.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
