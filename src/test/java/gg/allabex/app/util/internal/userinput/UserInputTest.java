/*
 * Checks that user inputs triggered by links are saved in Realm and sent to the Backend, and that
 * a failed send is retried later. stored reads the Realm record by uihId and arg1. received
 * searches the Backend's userInputs under the data lock. clickText walks a view tree to tap a
 * label. The retry test breaks connections by pointing the proxy port at a closed socket. It then
 * ages the failed record past ten minutes, so the next input's commit sends it as well.
 */
package gg.allabex.app.util.internal.userinput;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;
import gg.allabex.app.util.internal.MyRealmHelper;
import gg.allabex.app.util.internal.fcm.PushTest;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Date;

import backend.Backend;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInputTest {

    static UserInput stored(int uihId, String arg1) {
        // get(0) throws if no record matches. If several match, the first of findAll is taken.
        return MyRealmHelper.getRealm().where(UserInput.class).equalTo("uihId", uihId).equalTo("arg1", arg1).findAll().get(0);
    }

    static JsonNode received(int uihId, String arg1) {
        synchronized (Backend.start(0).data()) {
            for (JsonNode in : Backend.start(0).data().get("userInputs")) {
                if (in.get("uihId").asInt() == uihId && in.get("arg1").asText().equals(arg1)) {
                    return in;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth first. At a TextView whose text equals the given one, it walks up the parents
     * to the first view with a click listener, clicks it and returns performClick's result.
     * Otherwise it recurses into the children and stops at the first success. A matching label
     * with no clickable ancestor yields false for that branch.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void markingNotificationsReadIsStoredCommittedAndMarked() {
        AppDriver.logInUnopened("alice", "password1");
        MyLinkHelper.goToLink("app://feed/5");
        Activity feed = AppDriver.follow(null);
        assertTrue(clickText(feed.getWindow().getDecorView(), "Mark all notifications as read"));
        AppDriver.settle(700);

        // These tests show status 1 after a send the server received and status 2 after a failed
        // one.
        assertEquals(1, stored(1, "").getCommitStatus());
        assertEquals(1, received(1, "").get("uId").asInt());
        assertTrue(Backend.start(0).data().get("notifications").get(1).get("seen").asBoolean());
    }

    @Test
    public void aFailedCommitIsRetriedOnALaterOne() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        String proxyPort = System.getProperty("http.proxyPort");
        // Binding port 0 and then closing the socket gives a local port with no listener, so
        // requests through that proxy fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", Integer.toString(closed.getLocalPort()));
        }
        // Evicts pooled connections so that no connection already open skips the changed proxy
        // setting.
        com.squareup.okhttp.ConnectionPool.getDefault().evictAll();
        try {
            MyLinkHelper.goToLink("app://userinput/uihId%3D3%26arg1%3Doffline");
            AppDriver.settle(700);
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
        UserInput offline = stored(3, "offline");
        assertEquals(2, offline.getCommitStatus());
        assertNull(received(3, "offline"));

        // A commit in flight for less than ten minutes is not sent again; one older is.
        MyLinkHelper.goToLink("app://userinput/uihId%3D3%26arg1%3Dsoon");
        AppDriver.settle(700);
        // The failed record was last tried less than ten minutes ago, so the commit for the second
        // input did not send it.
        assertNull(received(3, "offline"));
        Realm realm = MyRealmHelper.getRealm();
        realm.beginTransaction();
        // Backdates the last attempt by 11 minutes, past the ten-minute limit. The write is inside
        // a Realm transaction, as Realm requires for changing a managed object.
        offline.setLastCommitAttemptDate(new Date(System.currentTimeMillis() - 11 * 60 * 1000));
        realm.commitTransaction();

        MyLinkHelper.goToLink("app://userinput/uihId%3D3%26arg1%3Dlater%26arg5%3Dnote");
        AppDriver.settle(700);
        // The commit for the newest input also sent the earlier failed one, now marked 1.
        assertEquals(1, stored(3, "offline").getCommitStatus());
        assertEquals(1, stored(3, "later").getCommitStatus());
        assertEquals("note", received(3, "later").get("arg5").asText());
    }
}
