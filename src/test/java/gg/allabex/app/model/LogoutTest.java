/*
 * Checks the sign-out and leave-community links and the Back key after signing out. Each test
 * starts from a logged-in home screen and ends with closeWindows. logOut reads the auth key before
 * the link, then checks that no auth entry in the Backend's data still carries it.
 * leaveTheCommunity checks the cleared community state and which screen starts next. The last test
 * checks that the screen follow returns after Back on the login screen is destroyed.
 */
package gg.allabex.app.model;

import android.app.Activity;
import android.view.View;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.login.LoginActivity;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    /** Log out: app://logout ends the session on the server, forgets the user and restarts at the login screen. */
    @Test
    public void logOut() {
        Activity home = AppDriver.logIn("alice", "password1");
        // The key is read before logging out, since afterwards getAuthenticatedUser is null, as
        // asserted below.
        String key = MyMemory.getAuthenticatedUser().getUserAuth().getAuthKey();
        MyLinkHelper.goToLink("app://logout");
        Activity login = AppDriver.follow(home);
        assertTrue(login instanceof LoginActivity);
        assertNull(MyMemory.getAuthenticatedUser());
        AppDriver.settle(1000);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_frame_splash_2).getVisibility());
        Backend backend = Backend.start(Integer.getInteger("app.backend.port", 8089));
        // Locks the data object while walking its auths, so a concurrent change to that list
        // cannot interleave with the loop.
        synchronized (backend.data()) {
            for (JsonNode auth : backend.data().get("auths")) {
                assertNotEquals(key, auth.path("authKey").asText());
            }
        }
    }

    /** Leave the community: app://leavecommunity forgets the community and restarts from the launcher; the user stays kept for that community. */
    @Test
    public void leaveTheCommunity() {
        Activity home = AppDriver.logIn("alice", "password1");
        MyLinkHelper.goToLink("app://leavecommunity");
        assertNull(MyMemory.getCommunity());
        assertEquals(-1, MyMemory.getSelectedCommunityId());
        // peekNextStartedActivity leaves the intent in Robolectric's started-activity queue,
        // unlike getNextStartedActivity, so follow(home) can still reach it.
        assertEquals("gg.allabex.app.main.login.PortalActivity", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        Activity login = AppDriver.follow(home);
        AppDriver.settle(1000);
        // After settling, the launcher screen goes on to the drawer home screen. This shows the
        // user was kept for the community.
        assertTrue(AppDriver.follow(login) instanceof DrawerHomeActivity);
    }

    /** After logging out, Back on the login screen leaves the app: the signed-out home screen is gone. */
    @Test
    public void backAfterLoggingOutLeavesTheApp() {
        Activity home = AppDriver.logIn("alice", "password1");
        MyLinkHelper.goToLink("app://logout");
        Activity login = AppDriver.follow(home);
        assertTrue(login instanceof LoginActivity);
        // The home screen is already destroyed, so Back on the login screen has no earlier screen
        // of the app to return to.
        assertTrue(home.isDestroyed());
        login.onBackPressed();
        assertTrue(AppDriver.follow(login).isDestroyed());
    }
}
