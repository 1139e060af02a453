/*
 * Receives the MyMqttService once it is bound and available.
 */
package gg.allabex.app.util.internal.mqtt;

public interface MyMqttServiceBindCallback {
    void onServiceBinded(MyMqttService myMqttService);
}
