/*
 * Conversation screen tests pair the app with a real MQTT broker, whose address comes from the
 * app.broker property, and with the backend's data. Each test opens a conversation by its app
 * link. A second paho client then plays another user, receiving what the app sends or publishing
 * in the app's message format, and the backend or local storage is checked for the result. The
 * cases are sending and receiving while open, dropping a message that carries the app's own client
 * id, storing a message that arrives while the app is stopped, loading older messages on scroll,
 * and refusing input in a read-only channel. ConversationFromListTest and ConversationsModuleTest
 * reuse the package-level helpers.
 */
package gg.allabex.app.main.conversation;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.util.internal.mqtt.MyMqttConnectionCallback;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    static Activity open(Activity from, String link) {
        // The link starts a screen from the current one, and follow returns that newly started
        // activity.
        MyLinkHelper.goToLink(link);
        return AppDriver.follow(from);
    }

    /** The visible texts once a frame has been drawn. */
    static List<String> shown(Activity activity) {
        AppDriver.settle(300);
        // Advancing the main looper's clock by 50 ms lets a pending frame run before texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return AppDriver.visibleTexts(activity);
    }

    /**
     * Waits until the app's broker client is connected: it connects as the conversation opens, and
     * the app drops a message sent while that connect runs ("Already attempting to connect").
     */
    static void awaitBroker() {
        // The flag is atomic because the callback may not run on the test thread.
        AtomicBoolean connected = new AtomicBoolean();
        // At most 50 rounds of about 200 ms each; if the client never connects, this returns
        // without failing.
        for (int i = 0; i < 50 && !connected.get(); i++) {
            BaseApplication.getMyMqttService().getConnectedClientInstance(new MyMqttConnectionCallback() {
                @Override
                public void onConnected(MqttAsyncClient client) {
                    connected.set(true);
                }

                // A failed attempt is ignored, and the next round simply asks again.
                @Override
                public void onConnectionFailed(Throwable exception) {
                }
            });
            AppDriver.settle(200);
        }
    }

    /** Another MQTT client (a second user's app) listening on a topic. */
    static MqttClient peer(String topic, BlockingQueue<String> got) throws Exception {
        // A random "peer-" client id keeps each peer from clashing with the app or with other
        // peers, and MemoryPersistence keeps no files.
        MqttClient client = new MqttClient(System.getProperty("app.broker"), "peer-" + UUID.randomUUID(), new MemoryPersistence());
        client.connect();
        // Subscribes at QoS 1 and queues each payload decoded as UTF-8, so a test can poll for
        // what arrived.
        client.subscribe(topic, 1, (t, m) -> got.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
        return client;
    }

    /** Publishes a message as the app does: a list of inputs wrapped in MyMqttMessage. */
    static void say(MqttClient client, int cvId, String clientId, int uId, String text, boolean senderReceives) throws Exception {
        JsonObject values = new JsonObject();
        values.addProperty("message_content", text);
        JsonObject input = new JsonObject();
        input.addProperty("id", 0);
        input.addProperty("cvuihId", 1);
        input.addProperty("uId", uId);
        input.addProperty("cvId", cvId);
        input.add("configValues", values);
        input.addProperty("createdLocally", true);
        input.addProperty("unixTimeCreated", System.currentTimeMillis());
        input.addProperty("randomIdString", UUID.randomUUID().toString());
        JsonObject message = new JsonObject();
        // The tests pass "2" for another client and "1" for the app's own id, which
        // ownEchoIsDropped expects the app to ignore.
        message.addProperty("clientId", clientId);
        message.addProperty("messageType", 1);
        // The field holds the input list as a JSON string, such as "[{\"id\":0,...}]", not as a
        // nested array.
        message.addProperty("message", "[" + input + "]");
        message.addProperty("shouldSendingClientReceive", senderReceives);
        // Publishes to wya/conversation/<cvId> at QoS 1, not retained; for cvId 1 that is the
        // topic peer subscribes to.
        client.publish("wya/conversation/" + cvId, new Gson().toJson(message).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** Whether the backend stored this text in conversation cvId. */
    static boolean backendHas(int cvId, String text) {
        // The backend port comes from the app.backend.port property, falling back to 8089.
        ObjectNode data = Backend.start(Integer.getInteger("app.backend.port", 8089)).data();
        synchronized (data) {
            for (JsonNode conversation : data.get("conversations")) {
                if (conversation.get("id").asInt() == cvId) {
                    // A plain substring match on the serialized inputs, so it only finds texts
                    // that need no JSON escaping; the tests use a word plus a UUID. An unknown
                    // cvId gives false.
                    return conversation.get("inputs").toString().contains("\"message_content\":\"" + text + "\"");
                }
            }
        }
        return false;
    }

    @Test
    public void messageTypedReachesOtherClientsAndOthersArriveWhileOpen() throws Exception {
        Activity conversation = open(AppDriver.logInUnopened("alice", "password1"), "app://conversation/1");
        // The seeded last message shows once the conversation has loaded.
        assertTrue(shown(conversation).contains("Great, see you there!"));

        BlockingQueue<String> bobSees = new LinkedBlockingQueue<>();
        MqttClient bob = peer("wya/conversation/1", bobSees);
        String mine = "Typed " + UUID.randomUUID();
        // The broker must be connected before sending, or the app drops the message.
        awaitBroker();
        AppDriver.type(conversation, R.id.et_main, mine);
        AppDriver.click(conversation, R.id.rl_iv_et_main);
        String got = null;
        // Up to 100 rounds of settling and polling; the loop keeps going past any message that is
        // not this text.
        for (int i = 0; i < 100 && (got == null || !got.contains(mine)); i++) { // the app sends as its main thread runs
            AppDriver.settle(50);
            got = bobSees.poll(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("the other client gets the message", got != null && got.contains(mine));
        AppDriver.awaitText(conversation, mine);
        // The extra settle gives the app's store request time to reach the backend.
        AppDriver.settle(500);
        assertTrue("the backend stored it", backendHas(1, mine));

        String reply = "Reply " + UUID.randomUUID();
        // A message from client "2" and user 2 must show in alice's open conversation.
        say(bob, 1, "2", 2, reply, false);
        AppDriver.awaitText(conversation, reply);
        bob.disconnect();
    }

    @Test
    public void ownEchoIsDropped() throws Exception {
        Activity conversation = open(AppDriver.logInUnopened("alice", "password1"), "app://conversation/1");
        MqttClient bob = peer("wya/conversation/1", new LinkedBlockingQueue<>());
        String echo = "Echo " + UUID.randomUUID();
        // Client id "1" marks this as the app's own echo, so it must not appear.
        say(bob, 1, "1", 2, echo, false);
        AppDriver.settle(1000);
        assertFalse(shown(conversation).contains(echo));

        bob.disconnect();
    }

    @Test
    public void messageReceivedInTheBackgroundIsStoredAndShownOnReturn() throws Exception {
        Activity login = AppDriver.logInUnopened("alice", "password1");
        awaitBroker(); // the conversation subscribes to its topic as it opens
        Activity conversation = open(login, "app://conversation/1");
        shown(conversation);
        for (ActivityController<? extends Activity> c : AppDriver.controllers.values()) {
            // Pausing and stopping every tracked activity stands for the user leaving the app.
            c.pause().stop(); // the user leaves the app
        }
        MqttClient bob = peer("wya/conversation/1", new LinkedBlockingQueue<>());
        String away = "Away " + UUID.randomUUID();
        say(bob, 1, "2", 2, away, false);
        String stored = "";
        // Polls local storage for up to 50 rounds of 200 ms, serializing conversation 1 each time
        // and checking for the text.
        for (int i = 0; i < 50 && !stored.contains(away); i++) {
            AppDriver.settle(200);
            stored = MyJSONWrite.writeAsString(ConversationLocalStorageModel.getConversation(1, (BaseApplication) conversation.getApplication()));
        }
        bob.disconnect();
        assertTrue("kept in local storage", stored.contains(away));

        // Bringing the same controller back to started and resumed shows the stored message on
        // return.
        AppDriver.controllers.get(conversation).start().resume();
        assertTrue(shown(conversation).contains(away));
    }

    @Test
    public void olderMessagesLoadOnScroll() {
        Activity conversation = open(AppDriver.logInUnopened("alice", "password1"), "app://conversation/1");
        RecyclerView messages = conversation.findViewById(R.id.rv_messages);
        // Three times the list scrolls to its last item and then settles, which is where older
        // pages load here, until "Earlier note 1" is reached.
        for (int i = 0; i < 3; i++) {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            shown(conversation);
        }
        assertTrue(shown(conversation).toString(), shown(conversation).contains("Earlier note 1"));
    }

    @Test
    public void readOnlyChannelRefusesOthersInput() {
        // Conversation 3 is the read-only channel in these tests.
        Activity channel = open(AppDriver.logInUnopened("alice", "password1"), "app://conversation/3");
        String text = "Not allowed " + UUID.randomUUID();
        AppDriver.type(channel, R.id.et_main, text);
        AppDriver.click(channel, R.id.rl_iv_et_main);
        AppDriver.settle(1000);
        assertEquals("You can't message this conversation.", ShadowToast.getTextOfLatestToast());
        // The refusal happens before anything is stored, so the backend never gets the text.
        assertFalse(backendHas(3, text));
    }
}
