package gg.allabex.app.util.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import gg.allabex.app.base.BaseApplication;

/**
 * Connectivity checks through the platform ConnectivityManager.
 */
public class NetworkModel {

    /**
     * True when the active network is connected.
     */
    public static boolean haveNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null && isNetworkConnected(connectivityManager.getActiveNetworkInfo());
    }

    /**
     * False for null (no network).
     */
    public static boolean isNetworkConnected(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isConnected();
    }
}
