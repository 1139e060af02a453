// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, not served at a
// support-library version): a camera change made by CameraUpdateFactory and applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** New target, or null to keep the current one. */
    final LatLng target;
    /** New zoom, or NaN to keep the current one. */
    final float zoom;
    /** Bounds to fit into the view (with padding in pixels), or null. */
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
