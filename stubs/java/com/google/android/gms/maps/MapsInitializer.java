// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK, not served at a
// support-library version). This map needs no Play services host, so initialising only checks the
// context and reports success.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return ConnectionResult.SUCCESS;
    }
}
