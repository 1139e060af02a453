/*
 * Signals whether a publish succeeded or failed, without any detail.
 */
package gg.allabex.app.util.internal.mqtt;

public interface MyMqttActionCallback {
    void onSuccess();
    void onFailure();
}
