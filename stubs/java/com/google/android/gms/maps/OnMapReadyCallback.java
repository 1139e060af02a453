// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK, not served at a
// support-library version): receives the GoogleMap from MapView.getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
