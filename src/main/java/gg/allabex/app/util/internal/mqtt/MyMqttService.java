/*
 * Owns the MQTT client and keeps it connected for the signed-in user. getConnectedClientInstance
 * builds a client whose ID is the user ID and replaces it when the user changes. connectClient
 * logs in with the user's auth ID and key, while the connecting flag stops overlapping attempts.
 * Two alarms keep the connection alive: a repeating 15 s alarm restarts the service, which
 * reconnects each time, and a one-shot wake-up alarm every 1200 s fires PingSender to publish a
 * keep-alive. Incoming payloads are parsed and passed to MyMqttMessageProcessor, and
 * network-change events either reconnect or stop the service.
 */
package gg.allabex.app.util.internal.mqtt;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.network.NetworkModel;

import java.util.Calendar;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMqttService extends IntentService {
    /**
     * Broadcast action that ties the alarm set in scheduleNextPing to the PingSender registered in
     * onStartCommand.
     */
    public static final String MQTT_PING_ACTION = "gg.allabex.app.mqtt.ping";

    /**
     * Resolved once, when the class loads.
     */
    public static final String serverUri = MyUrlConfig.getMyURL(MyUrlConfig.MOSQUITTO_BROKER).getUrl();

    /**
     * Replaced whenever the user ID changes, because its client ID must equal that ID.
     */
    MqttAsyncClient mqttClient = null;
    /**
     * Records whether the last lookup built a new client.
     */
    protected Boolean newClientInstanceCreated= false;
    /**
     * Paho reads both values in seconds, so a connect attempt may take up to 1000 s and the
     * keep-alive is 1200 s (20 minutes); scheduleNextPing reuses 1200 for its alarm.
     */
    public static final int connectionTimeout= 1000;
    public static final int keepAliveInterval= 1200;
    /**
     * False, so the broker keeps the subscriptions and queued QoS 1 messages for this client ID
     * across reconnects.
     */
    public static final Boolean cleanSession = false;

    /**
     * Guards against overlapping connect calls; it is cleared in both connect listener branches
     * and when connect throws.
     */
    Boolean connecting = false;
    /**
     * Held per instance, so the repeating service alarm is set once per service object.
     */
    Boolean started = false;
    private PingSender pingSender;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    public MyMqttService() {
        super(MyMqttService.class.getSimpleName());
    }

    //START Get Methods
    public synchronized void getConnectedClientInstance(final MyMqttConnectionCallback myMqttConnectionCallback) {
        // Synchronized because it is reached from the main thread and from the intent worker
        // thread, and it may swap mqttClient. Without a network it returns before doing anything,
        // so the callback is never called.
        if (!NetworkModel.haveNetworkConnection()) {
            return;
        }

        // Example: user ID 42 gives client ID "42". After a switch to user 7, the old client is
        // disconnected and a new client "7" is built. With no user auth the ID is "-1".
        if (mqttClient == null || !mqttClient.getClientId().equals((Integer.toString(getClientId())))) {
            //Create a new instance of the MqttAsyncClient if one is not instantiated OR if the instantiated instance uses the wrong clientId
            if (mqttClient != null) {
                try {
                    // Disconnect errors are ignored, so a broken old client cannot block building
                    // the new one.
                    mqttClient.disconnect();
                } catch (Exception e) {

                }
            }
            mqttClient = createNewClient(serverUri, Integer.toString(getClientId()));
            if (mqttClient != null) {
                newClientInstanceCreated = true;
            } else {
                MyLog.quickLog("Failed to create MqttClient in " + "getConnectedClientInstance()");
            }
        } else {
            newClientInstanceCreated = false;
        }

        if (mqttClient != null) {
            connectClientInstanceIfNotConnected(myMqttConnectionCallback);
        } else {
            MyLog.quickLog("Did not attempt to connect MqttClient because current instance is null in " + "getConnectedClientInstance()");
        }
    }

    public void connectClientInstanceIfNotConnected (final MyMqttConnectionCallback myMqttConnectionCallback) {
        // An already connected client is handed back at once, without touching the connecting
        // flag.
        if (mqttClient != null && mqttClient.isConnected()) {
            if(myMqttConnectionCallback != null) {
                myMqttConnectionCallback.onConnected(mqttClient);
            }
        } else {
            connectClientInstance(myMqttConnectionCallback);
        }
    }

    public void connectClientInstance(MyMqttConnectionCallback myMqttConnectionCallback) {
        connectClient(mqttClient, cleanSession, connectionTimeout, keepAliveInterval, myMqttConnectionCallback);
    }

    public void connectClient (final MqttAsyncClient mqttClient, Boolean cleanSession, int connectionTimeout, int keepAliveInterval, final MyMqttConnectionCallback myMqttConnectionCallback) {
        if (mqttClient == null) {
            MyLog.quickLog("connectClient called but mqttClient is null. Cancelling call.");
            return;
        }

        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(cleanSession);
        options.setConnectionTimeout(connectionTimeout);
        options.setKeepAliveInterval(keepAliveInterval);

        try {
            // The username is the auth record's numeric ID as text (42 becomes "42") and the
            // password is the auth key. With no authenticated user, the exception is swallowed and
            // the connect goes ahead without credentials.
            options.setUserName(Integer.toString(MyMemory.getAuthenticatedUser().getUserAuth().getId()));
            options.setPassword(MyMemory.getAuthenticatedUser().getUserAuth().getAuthKey().toCharArray());
        } catch (Exception e) {

        }

        try {
            // Exactly one of four cases runs: start a connect; report a set flag on a connected
            // client; report a connect already in progress; or report that the client is already
            // connected. Only the first reaches the broker.
            if (connecting == false && mqttClient.isConnected() == false) {
                connecting = true; //Set to false on onSuccess or onFailure of mqttClient.connect

                mqttClient.connect(options, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken mqttToken) {
                        connecting = false;
                        if (myMqttConnectionCallback != null) {
                            myMqttConnectionCallback.onConnected(mqttClient);
                        }
                        // A fresh connection starts the keep-alive alarm chain that PingSender
                        // then keeps going.
                        scheduleNextPing();
                    }

                    @Override
                    public void onFailure(IMqttToken mqttToken, Throwable exception) {
                        connecting = false;
                        if (myMqttConnectionCallback != null) {
                            myMqttConnectionCallback.onConnectionFailed(exception);
                        }
                    }
                });
            } else if (connecting == true && mqttClient.isConnected() == true) {
                //Should not run unless developer overrides connecting flag
                if (myMqttConnectionCallback != null) {
                    myMqttConnectionCallback.onConnectionFailed(new Exception("ERROR - connecting flag is true but client is already connected"));
                }
            } else if (connecting == true) {
                if (myMqttConnectionCallback != null) {
                    myMqttConnectionCallback.onConnectionFailed(new Exception("Already attempting to connect MqttClient"));
                }
            } else {
                if (mqttClient.isConnected() == true) {
                    if (myMqttConnectionCallback != null) {
                        myMqttConnectionCallback.onConnectionFailed(new Exception("Attempted to connect MqttClient when already connected"));
                    }
                }
            }
        } catch (final MqttException e) {
            // Reset here because the listener never runs when connect throws; a stuck flag would
            // make every later call report a connect already in progress.
            connecting = false;
            MyLog.quickLog("Failed to connect client with ClientID: " + mqttClient.getClientId() + " to serverURI: " + mqttClient.getServerURI() + " due to exception: " + e.toString());
            if (myMqttConnectionCallback != null) {
                myMqttConnectionCallback.onConnectionFailed(e);
            }
        }
    }

    /**
     * Builds a client bound to the given broker and ID and installs the message callback; it
     * returns null if the constructor throws, which the caller checks.
     */
    public MqttAsyncClient createNewClient(String serverUri, String clientId) {
        MqttAsyncClient mqttAsyncClient = null;

        try {
            //Without a MemoryPersistence, MqttAsyncClient's constructor would use file based persistence
            mqttAsyncClient = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            mqttAsyncClient.setCallback(new MqttCallback() {

                @Override
                public void connectionLost(Throwable cause) {
                    MyLog.quickLog("Mqtt Message Receive failed with: " + cause.toString());
                }

                @Override
                public void messageArrived(final String topic, MqttMessage mqttMessage) throws Exception {
                    // The payload is read as a string, which must be the JSON of a MyMqttMessage.
                    String payload = mqttMessage.toString();

                    MyJSONParse.asyncParse(payload, MyMqttMessage.class, new MyAdvancedJSONParseCallback() {
                        @Override
                        public void onParseFinished(Object retrieved) {
                            final MyMqttMessage myMqttMessage = (MyMqttMessage) retrieved;

                            // The topic is split on '/', so wya/conversation/17 becomes [wya,
                            // conversation, 17], the shape processMessage expects.
                            MyMqttMessageProcessor.processMessage(topic.split("/"), myMqttMessage, (BaseApplication) getApplication());
                        }

                        @Override
                        public void onParseFailed(Exception exception) {
                            MyLog.quickLog("Failed to parse Mqtt Message with exception: " + exception.toString());
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken deliveryToken) {
                }
            });

            newClientInstanceCreated = true;
        } catch (MqttException exception) {
            MyLog.quickLog("Mqtt Client creation failed with exception: " + exception.toString());
        }

        return mqttAsyncClient;
    }
    //END Get Methods

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder whose only job is to return this service instance.
        return new MyMqttServiceBinder();
    }

    public class MyMqttServiceBinder extends Binder {
        public MyMqttService getService() {
            return MyMqttService.this;
        }
    }

    /**
     * Static, so the model and the processor can read the ID without a service instance; it is -1
     * when no user auth is held.
     */
    public static int getClientId () {
        if (MyMemory.getUserAuth() != null) {
            return MyMemory.getUserAuth().getUserId();
        } else {
            return -1;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A connection is attempted on every start command, before the intent is queued for
        // onHandleIntent.
        getConnectedClientInstance(new MyMqttConnectionCallback() {
            @Override
            public void onConnected(MqttAsyncClient mqttAsyncClient) {
                //Blank
            }

            @Override
            public void onConnectionFailed(Throwable exception) {
                //Blank
            }
        });
        // scheduleNextPing and onHandleIntent both use this field directly, so it has to be set
        // here before either runs.
        alarmManager = (AlarmManager) BaseApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        // Registered once per instance, so repeated start commands do not add duplicate receivers.
        if (pingSender == null) {
            pingSender = new PingSender();
            registerReceiver(pingSender, new IntentFilter(MQTT_PING_ACTION));
        }
        // IntentService's own handling calls onStart, which registers with EventBus and queues the
        // intent for onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!started) {
            started = true;
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on later
            // calls, so a new instance replaces the existing alarm rather than adding a second
            // one.
            pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // ELAPSED_REALTIME does not wake the device. The first trigger is 15000 ms after boot,
            // which has normally passed, so it fires promptly and then every 15 s, each time
            // starting this service again with the same intent.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, 15000, 15000, pendingIntent);
        }

        getConnectedClientInstance(new MyMqttConnectionCallback() {
            @Override
            public void onConnected(MqttAsyncClient mqttAsyncClient) {
                //Blank
            }

            @Override
            public void onConnectionFailed(Throwable exception) {
                //Blank
            }
        });
    }

    public void scheduleNextPing() {
        // Sets a one-shot wake-up alarm 1200 s from now that broadcasts MQTT_PING_ACTION to
        // PingSender; for example, a call at 10:00:00 fires at 10:20:00. The same request code and
        // flag mean each call replaces the previous ping alarm, and the call also overwrites the
        // pendingIntent field set in onHandleIntent.
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(MQTT_PING_ACTION), PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar wakeUpTime = Calendar.getInstance();
        wakeUpTime.add(Calendar.SECOND, keepAliveInterval);
        alarmManager.set(AlarmManager.RTC_WAKEUP, wakeUpTime.getTimeInMillis(), pendingIntent);
    }

    /**
     * Sends a small QoS 1 publish on the keepalive topic as traffic for the broker; a failed
     * publish triggers a disconnect and a reconnect attempt.
     */
    public class PingSender extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                mqttClient.publish("keepalive", "p".getBytes(), 1, false);
            } catch (MqttException e) {
                MyLog.quickLog("MQTT ping failed");

                try {
                    mqttClient.disconnect();
                } catch (MqttException e1) {
                    MyLog.quickLog("Client failed to disconnect in PingSender with exception: " + e1.toString());
                }
                getConnectedClientInstance(new MyMqttConnectionCallback() {
                    @Override
                    public void onConnected(MqttAsyncClient mqttAsyncClient) {
                        //Blank
                    }

                    @Override
                    public void onConnectionFailed(Throwable exception) {
                        //Blank
                    }
                });
            }
            // Rescheduled whether or not the ping worked, so the pings continue every 1200 s.
            scheduleNextPing();
        }
    }

    @Subscribe
    public void onEvent(MyEvent myEvent) {
        // Only network-change events are handled. With a connection, the client is checked and
        // reconnected through the model; without one, the service stops itself and onDestroy then
        // disconnects.
        if (myEvent.getEventId() == MyEvent.KEY_EVENT_NETWORK_INFO_UPDATE) {
            if (NetworkModel.haveNetworkConnection()) {
                MyMqttModel.resetMqtt((BaseApplication) getApplication(), new MyMqttConnectionCallback() {
                    @Override
                    public void onConnected(MqttAsyncClient mqttAsyncClient) {
                        //Blank
                    }

                    @Override
                    public void onConnectionFailed(Throwable exception) {
                        //Blank
                    }
                });
            } else {
                MyMqttModel.disconnectMqtt((BaseApplication) getApplication());
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // onStart runs on every start command, so this check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Any failure, including a client that was never created, is swallowed so shutdown
            // still reaches the EventBus unregister.
            mqttClient.disconnect();
        } catch (Exception e) {

        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void logImportantVariables () {
        // Logs the connecting flag and the client's connection state for debugging.
        MyLog.quickLog("Connecting: " + Boolean.toString(connecting));
        if (mqttClient != null) {
            MyLog.quickLog("mqttClient: Exists | " + Boolean.toString(mqttClient.isConnected()));
        } else {
            MyLog.quickLog("mqttClient: Null | N/A");
        }
    }
}
