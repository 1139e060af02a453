// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location, a
// host program on a phone, not here): the API a GoogleApiClient is built with, and the fused
// location client, which answers from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
