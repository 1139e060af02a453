/*
 * Subscribes to and publishes on MQTT topics using the client that the service hands back. Each
 * action is wrapped in a connection callback and passed to MyMqttModel, which binds the service
 * and connects if needed. The action itself runs only inside onConnected. A successful subscribe
 * or publish also reschedules the keep-alive ping. Subscriptions are recorded in local storage so
 * that later subscribes to the same topic can be skipped.
 */
package gg.allabex.app.util.internal.mqtt;

import com.google.gson.Gson;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class MyMqttActionHelper {
    public static void subscribe(final BaseApplication baseApplication, final String topic) {
        final MyMqttConnectionCallback myMqttConnectionCallback = new MyMqttConnectionCallback() {
            @Override
            public void onConnected(MqttAsyncClient mqttClient) {
                try {
                    // QoS 1 asks for at-least-once delivery, so a handler may see the same message
                    // twice.
                    mqttClient.subscribe(topic, 1); //Requested topic, QOS
                    MyMqttModel.scheduleNextPing(baseApplication);
                    // The topic is recorded as soon as the request is issued; the asynchronous
                    // client does not wait here for the broker's acknowledgement.
                    MyMqttSubscriptionLocalStorage.storeSubscription(topic);
                } catch (MqttSecurityException e) {
                    MyLog.quickLog("Failed to subscribe to: " + topic + " with exception: " + e.toString());
                } catch (MqttException e) {
                    MyLog.quickLog("Failed to subscribe to: " + topic + " with exception: " + e.toString());
                }
            }

            @Override
            public void onConnectionFailed(Throwable exception) {
                MyLog.quickLog("Failed to subscribe to: " + topic + " with exception: " + exception.toString());
            }
        };

        // If there is no network, the service returns before connecting, so neither callback
        // branch runs and nothing is logged.
        MyMqttModel.getConnectedClientInstance(baseApplication, myMqttConnectionCallback);
    }

    public static void publish(final BaseApplication baseApplication, final String topic, final MyMqttMessage myMqttMessage, final MyMqttActionCallback myMqttActionCallback) {
        // The message is serialized once up front, so the publish and every failure log use the
        // same JSON text.
        final String message = new Gson().toJson(myMqttMessage, MyMqttMessage.class);

        final MyMqttConnectionCallback myMqttConnectionCallback = new MyMqttConnectionCallback() {
            @Override
            public void onConnected(MqttAsyncClient mqttClient) {
                try {
                    // Publishes at QoS 1 and not retained; getBytes uses the platform default
                    // charset.
                    mqttClient.publish(topic, message.getBytes(), 1, false);
                    MyMqttModel.scheduleNextPing(baseApplication);
                    if (myMqttActionCallback != null) {
                        // Success here means the publish was handed to the client, not that the
                        // broker received it.
                        myMqttActionCallback.onSuccess();
                    }
                } catch (MqttSecurityException e) {
                    MyLog.quickLog("Failed to publish to: " + topic + " with message: " + message + " and exception: " + e.toString());
                    if (myMqttActionCallback != null) {
                        myMqttActionCallback.onFailure();
                    }
                } catch (MqttException e) {
                    MyLog.quickLog("Failed to publish to: " + topic + " with message: " + message + " and exception: " + e.toString());
                    if (myMqttActionCallback != null) {
                        myMqttActionCallback.onFailure();
                    }
                }
            }

            @Override
            public void onConnectionFailed(Throwable exception) {
                MyLog.quickLog("Failed to publish to: " + topic + " with message: " + message + " and exception: " + exception.toString());
                if (myMqttActionCallback != null) {
                    myMqttActionCallback.onFailure();
                }
            }
        };

        // As with subscribe, a missing network means the action callback is never called, so a
        // caller waiting on it gets no answer.
        MyMqttModel.getConnectedClientInstance(baseApplication, myMqttConnectionCallback);
    }

    public static Boolean unsubscribe() {
        return false;
    }

    public static void subscribeIfNotAlreadySubscribed (final BaseApplication baseApplication, final String topic) {
        // Only the local records are checked, so a topic is subscribed again whenever its record
        // has been cleared.
        if (!MyMqttSubscriptionLocalStorage.doesSubscriptionExist(topic)) {
            subscribe(baseApplication, topic);
        }
    }

    public static void subscribeCurrentCoreId(final BaseApplication baseApplication) {
        //Remove all Subscriptions with wya/core/ prefix, then subscribe to the current Core ID
        MyMqttSubscriptionLocalStorage.clearSubscriptionsWithPrefix("wya/core/");

        // Requires an authenticated user. For example, core ID 5 gives topic wya/core/5; because
        // its record was just cleared above, the check in subscribeIfNotAlreadySubscribed passes
        // and a subscribe is always issued.
        String topicPrefix = "wya/core/";
        subscribeIfNotAlreadySubscribed(baseApplication, topicPrefix + MyMemory.getAuthenticatedUser().getUser().getCoreId());
    }
}
