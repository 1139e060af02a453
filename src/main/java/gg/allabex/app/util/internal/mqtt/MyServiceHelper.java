package gg.allabex.app.util.internal.mqtt;

import android.app.ActivityManager;
import android.content.Context;

import gg.allabex.app.base.BaseApplication;

public class MyServiceHelper {

    /**
     * True when a service of this class is among the running services the ActivityManager
     * reports.
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
