// Stand-in for com.google.android.gms.location.places.Place (Google Places API, not served: no
// play-services-places version is available, and play-services-location 16.0.0 has no places
// package): a picked place as PlacePicker.getPlace returns it.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
