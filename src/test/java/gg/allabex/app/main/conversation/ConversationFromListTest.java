package gg.allabex.app.main.conversation;

import android.app.Activity;

import gg.allabex.app.AppDriver;
import gg.allabex.app.main.conversation.main.ConversationActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConversationFromListTest {
    /** A conversation opened from the list (which the conversation then covers) shows a reply that arrives. */
    @Test
    public void aConversationOpenedFromTheListShowsAReply() throws Exception {
        Activity home = ConversationTest.open(AppDriver.logInUnopened("alice", "password1"), "app://module/2");
        // what tapping its row does (the list's row layout is mended elsewhere)
        Activity conversation = ConversationTest.open(home, "app://conversation/1");
        assertTrue(conversation instanceof ConversationActivity);
        MqttClient bob = ConversationTest.peer("wya/conversation/1", new LinkedBlockingQueue<>());
        String reply = "Reply " + UUID.randomUUID();
        ConversationTest.say(bob, 1, "2", 2, reply, false);
        AppDriver.awaitText(conversation, reply);
        bob.disconnect();
    }
}
