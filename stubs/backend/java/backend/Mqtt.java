// Backend stand-in (the app's server can't be had): its link to the MQTT broker (mosquitto on
// 127.0.0.1, port from -Dbackend.mqtt.port or $BACKEND_MQTT_PORT, default 1883) through the
// served Paho client. It keeps the conversation inputs the app publishes on wya/conversation/<id>
// and publishes new conversations (type 2) and badges (type 3) on wya/core/<coreId>.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Mqtt implements MqttCallbackExtended {

    static final String CLIENT_ID = "backend";

    private final Backend backend;
    private MqttClient client;
    private volatile boolean closed;
    /** Publishes run here, never under the data lock (a QoS 1 publish waits for the broker). */
    private final ExecutorService out = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "backend-mqtt-publish");
        t.setDaemon(true);
        return t;
    });

    Mqtt(Backend backend) {
        this.backend = backend;
    }

    static int port() {
        String p = System.getProperty("backend.mqtt.port", System.getenv("BACKEND_MQTT_PORT"));
        return p == null || p.isEmpty() ? 1883 : Integer.parseInt(p.trim());
    }

    /** Connects in the background and keeps reconnecting; HTTP works without a broker. */
    void connect() {
        Thread t = new Thread(() -> {
            boolean told = false;
            while (!closed) {
                try {
                    MqttClient c = new MqttClient("tcp://127.0.0.1:" + port(), CLIENT_ID + "-" + backend.store.token().substring(0, 8), new MemoryPersistence());
                    c.setCallback(this);
                    MqttConnectOptions o = new MqttConnectOptions();
                    o.setAutomaticReconnect(true);
                    o.setCleanSession(true);
                    o.setConnectionTimeout(5);
                    client = c;
                    c.connect(o);
                    return;
                } catch (Exception e) {
                    client = null;
                    if (!told) {
                        backend.log("broker not reachable on port " + port() + " (" + e.getMessage() + "), retrying every 2 s");
                        told = true;
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "backend-mqtt-connect");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        closed = true;
        out.shutdownNow();
        try {
            if (client != null) {
                client.disconnectForcibly(500);
                client.close();
            }
        } catch (Exception ignored) {
        }
    }

    boolean connected() {
        return client != null && client.isConnected();
    }

    void publish(String topic, int messageType, JsonNode message) {
        byte[] payload = Json.write(Json.obj("clientId", CLIENT_ID, "messageType", messageType, "message", Json.write(message),
                "shouldSendingClientReceive", true)).getBytes(StandardCharsets.UTF_8);
        out.execute(() -> {
            try {
                if (connected()) {
                    client.publish(topic, payload, 1, false);
                } else {
                    backend.log("not connected, dropped message for " + topic);
                }
            } catch (Exception e) {
                backend.log("publish to " + topic + " failed: " + e);
            }
        });
    }

    /** Sends the badge counts of each user (core id) on their core topic. */
    void pushBadges(List<Integer> coreIds) {
        synchronized (backend.store.db) {
            for (int coreId : coreIds) {
                ObjectNode u = backend.store.core(coreId);
                if (u != null && "USER".equals(Json.str(u, "coreType"))) {
                    publish("wya/core/" + coreId, 3, backend.store.badges(u, List.of(1, 2)));
                }
            }
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        backend.log("broker connected at " + serverURI);
        try {
            client.subscribe("wya/conversation/+", 1);
        } catch (Exception e) {
            backend.log("subscribe failed: " + e);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        backend.log("broker connection lost: " + cause);
    }

    /** Keeps the inputs a client published (type 1) for getConversationUserInputs. */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            String[] parts = topic.split("/");
            JsonNode env = Json.parse(new String(message.getPayload(), StandardCharsets.UTF_8));
            if (parts.length < 3 || env == null || Json.num(env, "messageType") != 1 || CLIENT_ID.equals(Json.str(env, "clientId"))) {
                return;
            }
            JsonNode inputs = Json.parse(Json.str(env, "message"));
            List<Integer> notify;
            synchronized (backend.store.db) {
                ObjectNode cv = backend.store.conversation(Integer.parseInt(parts[2]));
                if (cv == null || inputs == null) {
                    return;
                }
                boolean stored = false;
                for (ObjectNode in : Json.objects(inputs)) {
                    int uId = Json.num(in, "uId");
                    if (backend.store.participant(cv, uId)) {
                        stored |= backend.store.addInput(cv, uId, Json.num(in, "cvuihId"), in.get("configValues"),
                                Json.str(in, "randomIdString"), in.path("unixTimeCreated").asLong()) != null;
                    }
                }
                if (!stored) {
                    return;
                }
                notify = Json.ints(cv.get("participants"));
            }
            backend.log("stored inputs from " + topic);
            pushBadges(notify);
        } catch (Exception e) {
            backend.log("bad message on " + topic + ": " + e);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
