/*
 * Static entry points that reach the MQTT service through the application. getMyMqttService hands
 * back the bound service directly, or starts and binds it first, and each other method runs one
 * service call through it. Connecting, pinging and stopping all go through this path, so callers
 * never hold the service themselves.
 */
package gg.allabex.app.util.internal.mqtt;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.network.NetworkModel;

public class MyMqttModel {
    /**
     * Despite its name it returns nothing; the client arrives later through the callback, and the
     * call does exactly what resetMqtt does.
     */
    public static void getConnectedClientInstance(final BaseApplication baseApplication, final MyMqttConnectionCallback myMqttConnectionCallback) {
        resetMqtt(baseApplication, myMqttConnectionCallback);
    }

    public static int getClientId() {
        return MyMqttService.getClientId();
    }

    /**
     * Nothing is torn down here: the service reuses a connected client whose ID matches the
     * current user, and only creates or connects one when needed.
     */
    public static void resetMqtt(final BaseApplication baseApplication, final MyMqttConnectionCallback myMqttConnectionCallback) {
        getMyMqttService(baseApplication, new MyMqttServiceBindCallback() {
            @Override
            public void onServiceBinded(MyMqttService myMqttService) {
                myMqttService.getConnectedClientInstance(myMqttConnectionCallback);
            }
        });
    }

    public static void scheduleNextPing(final BaseApplication baseApplication) {
        getMyMqttService(baseApplication, new MyMqttServiceBindCallback() {
            @Override
            public void onServiceBinded(MyMqttService myMqttService) {
                myMqttService.scheduleNextPing();
            }
        });
    }

    public static void getMyMqttService(final BaseApplication baseApplication, MyMqttServiceBindCallback myMqttServiceBindCallback) {
        if (BaseApplication.getMyMqttService() != null) {
            // With a bound service, the callback runs at once on the calling thread.
            myMqttServiceBindCallback.onServiceBinded(BaseApplication.getMyMqttService());
        } else {
            // The callback is handed to the application before the service is started and bound,
            // and it runs only when the application invokes it.
            baseApplication.setMyMqttServiceBindCallback(myMqttServiceBindCallback);
            baseApplication.startMqttService();
            baseApplication.bindMqttService();
        }
    }

    public static void disconnectMqtt(BaseApplication baseApplication) {
        if (BaseApplication.getMyMqttService() != null) {
            // Stopping the service lets its onDestroy disconnect the client; if no service is
            // bound, nothing happens.
            BaseApplication.getMyMqttService().stopSelf();
        }
    }

    public static void ensureMqttIsConnectedIfNetworkConnectionExists(BaseApplication baseApplication) {
        if (NetworkModel.haveNetworkConnection()) {
            // A null callback is allowed, because every path in the service checks for null before
            // calling it.
            resetMqtt(baseApplication, null);
        }
    }
}
