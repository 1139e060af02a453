/*
 * Drives the login screen against the server and checks where each outcome lands. Alice, whose
 * mandatory details are all present, reaches the home activity as core 1, and bob reaches the
 * profile survey. An empty password or a wrong one shows a toast, stays on the login activity and
 * leaves no authenticated user. Windows are closed after every test.
 */
package gg.allabex.app.main.login;

import android.app.Activity;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.util.internal.MyMemory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static gg.allabex.app.AppDriver.click;
import static gg.allabex.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Closes the windows each test opened before the next test starts.
     */
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    /** Logging in: a user whose mandatory profile details are all there goes home. */
    @Test
    public void aliceLogsInToHome() {
        assertTrue(AppDriver.logIn("alice", "password1") instanceof DrawerHomeActivity);
        assertEquals(1, MyMemory.getAuthenticatedUser().getUser().getCoreId());
    }

    /** Logging in: a mandatory profile detail missing sends the user to the profile survey. */
    @Test
    public void bobLogsInToTheProfileSurvey() {
        assertTrue(AppDriver.logIn("bob", "password2") instanceof ProfileSurveyActivity);
    }

    @Test
    public void emptyFieldOrWrongPasswordKeepsTheLoginFrame() {
        // The activity returned for the failed attempt is reused below for the retry on the same
        // screen.
        Activity login = AppDriver.logIn("alice", "");
        assertEquals("Please enter your username and password.", ShadowToast.getTextOfLatestToast());
        // Only the password field is retyped; the username from logIn stays in place, so this is
        // alice with a wrong password.
        type(login, R.id.met_password_cfl, "password2");
        click(login, R.id.fab_continue_cfl);
        AppDriver.settle(700);
        assertEquals("Error: Wrong username or password.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.follow(login) instanceof LoginActivity);
        // Null shows that neither failed attempt stored a user.
        assertNull(MyMemory.getAuthenticatedUser());
    }
}
