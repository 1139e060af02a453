/*
 * Delivers push messages to the app's messaging service as the host would and checks the
 * notifications it posts. deliver resolves the service that the manifest declares for an action,
 * runs it with string extras and lets the app settle. push fills in the fields of a conversation
 * message. The tests read posted notifications through Robolectric's notification manager shadow
 * and fire their content and delete intents. The token test reads and resets the fcmToken of the
 * signed-in auth in the Backend's data.
 */
package gg.allabex.app.util.internal.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.iid.FirebaseInstanceId;

import gg.allabex.app.AppDriver;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.main.core.user.UserActivity;
import gg.allabex.app.util.internal.MyMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Hands an Intent of the given action to the service the manifest names for it, as the host does. */
    static void deliver(String action, String... extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        // Extras come as name, value pairs, with index i the name and i+1 its value. For example,
        // ("id","31","groupId","3") puts id=31 and groupId=3. An odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Because the intent carries the package, resolveService finds the service declared for
        // this action. Its class is loaded by name and taken through create and startCommand, the
        // calls the system makes when starting a service.
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
        AppDriver.settle(300);
    }

    static void push(String id, String groupId, String message, String link) throws Exception {
        // Every push uses categoryId 6, an empty icon and the same title; only id, groupId,
        // message and link vary.
        deliver("com.google.firebase.MESSAGING_EVENT", "id", id, "groupId", groupId, "categoryId", "6",
                "title", "Bob Baker", "message", message, "icon", "", "link", link);
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void pushesOfAConversationShowOneNotificationThatOpensIt() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        push("11", "-1000001", "Are you coming?", "app://conversation/1");
        push("12", "-1000001", "Bring snacks", "app://conversation/1");

        // The notification is looked up under the groupId. Both pushes share that group, so a size
        // of 1 shows the second push updated the first notification rather than adding one.
        Notification shown = notifications().getNotification(-1000001);
        assertEquals(1, notifications().size());
        assertEquals("Message", RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel("6").getName());
        // The inbox-style lines hold both messages in the order they arrived.
        assertEquals("[Are you coming?, Bring snacks]", Arrays.toString(shown.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));

        shown.contentIntent.send();
        // send() only records the started intent. getNextStartedActivity takes it, AppDriver.start
        // launches it and follow returns the screen reached.
        Activity opened = AppDriver.follow(AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertTrue(opened instanceof ConversationActivity);
        assertTrue(AppDriver.visibleTexts(opened).contains("Bob Baker"));
        // Opening the conversation removed its notification.
        assertEquals(0, notifications().size());

        // The conversation is on screen: its next message shows no notification.
        push("13", "-1000001", "See you", "app://conversation/1");
        assertEquals(0, notifications().size());
    }

    @Test
    public void dismissingANotificationForgetsItsGroup() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        push("21", "-1000002", "First", "app://conversation/2");
        // Fires the delete intent as a dismiss would. The next push of the same group then shows
        // only its own line, not the earlier one.
        notifications().getNotification(-1000002).deleteIntent.send();
        AppDriver.settle(300);

        push("22", "-1000002", "Second", "app://conversation/2");
        CharSequence[] lines = notifications().getNotification(-1000002).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals("[Second]", Arrays.toString(lines));
    }

    @Test
    public void aNotificationObjectInTheDataShowsItsTextsAndLink() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        // A type 1 message carries a JSON data object instead of title and message extras. Its
        // text becomes the title, its subtext becomes the body and its link is opened on tap,
        // while the id is taken from groupId 3.
        deliver("com.google.firebase.MESSAGING_EVENT", "type", "1", "id", "31", "groupId", "3", "categoryId", "2", "data",
                "{\"notificationId\":2,\"notificationConfigValues\":{\"text\":\"Bob Baker started following you\",\"subtext\":\"Say hi\",\"image\":\"\",\"link\":\"app://user/2\"}}");
        AppDriver.settle(500);

        Notification shown = notifications().getNotification(3);
        assertEquals("Bob Baker started following you", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Say hi", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("Relationship", RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel("2").getName());
        shown.contentIntent.send();
        assertTrue(AppDriver.follow(AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())) instanceof UserActivity);
    }

    @Test
    public void theTokenIsSentAtLoginAndWhenRefreshed() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        ObjectNode auth = null;
        // Keeps the auth entry whose key matches the signed-in user's. If none matches, auth stays
        // null and the get below throws.
        for (JsonNode a : Backend.start(0).data().get("auths")) {
            if (a.get("authKey").asText().equals(MyMemory.getUserAuth().getAuthKey())) {
                auth = (ObjectNode) a;
            }
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, auth.get("fcmToken").asText());

        // Clears the stored token under the data lock, so the assertion below passes only if the
        // refresh event sends the token again.
        synchronized (Backend.start(0).data()) {
            auth.putNull("fcmToken");
        }
        // With the token cleared, this is the only path that can put it back, since no login
        // happens in between.
        deliver("com.google.firebase.INSTANCE_ID_EVENT");
        AppDriver.settle(700);
        assertEquals(token, auth.get("fcmToken").asText());
    }
}
