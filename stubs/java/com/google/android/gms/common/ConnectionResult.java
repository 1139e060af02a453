// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services base, a host
// program on a phone, not here). The app only names the type in a connection-failed callback, and
// the maps stand-in reports SUCCESS.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {}
}
