/*
 * Receives the connected client, or the exception when a connection attempt fails.
 */
package gg.allabex.app.util.internal.mqtt;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

public interface MyMqttConnectionCallback {
    void onConnected(MqttAsyncClient mqttAsyncClient);
    void onConnectionFailed(Throwable exception);
}
