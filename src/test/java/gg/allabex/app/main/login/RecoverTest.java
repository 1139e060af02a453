/*
 * Walks carol through account recovery on the recover activity reached from the login frame, with
 * one rejected attempt at each server-checked step. The request step first fails with a phone
 * number that matches no account. The code step fails with a code that differs from the one the
 * server issued. The new-password step fails with a mismatched confirmation, after which the
 * stored password must still be the old one, as read by storedPassword from the server's data.
 */
package gg.allabex.app.main.login;

import android.app.Activity;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.home.DrawerHomeActivity;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static gg.allabex.app.AppDriver.click;
import static gg.allabex.app.AppDriver.settle;
import static gg.allabex.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecoverTest {
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    /** Recovering an account: the login frame's recover button, then request (username and phone), code, new password (a confirmation that does not match keeps the old one), and in. */
    @Test
    public void recoverCarolsAccount() {
        Activity login = AppDriver.launch();
        // The login button opens the login frame, and its recover button then starts the recover
        // activity that follow picks up.
        click(login, R.id.rl_tv_login_button_container_cfs2);
        click(login, R.id.rl_tv_recover_button_container_cfl);
        Activity recover = AppDriver.follow(login);
        assertTrue(recover instanceof RecoverActivity);

        type(recover, R.id.met_username_cfr1, "carol");
        type(recover, R.id.met_phone_number_cfr1, "+14155550101");
        click(recover, R.id.fab_continue_cfr1);
        settle(700);
        assertEquals("Error: No account matches that username and phone number.", ShadowToast.getTextOfLatestToast());
        type(recover, R.id.met_phone_number_cfr1, "+14155550103");
        click(recover, R.id.fab_continue_cfr1);
        settle(700);

        // Read only after the request step has been accepted, since the code is issued for that
        // request.
        String code = Backend.start(Integer.getInteger("app.backend.port", 8089)).recoveryCode("carol");
        // Picks a code that is sure to be wrong: "000001" if the issued code is "000000",
        // otherwise "000000".
        type(recover, R.id.met_code_cfr2, code.equals("000000") ? "000001" : "000000");
        click(recover, R.id.fab_continue_cfr2);
        settle(700);
        assertEquals("Error: That code is not right.", ShadowToast.getTextOfLatestToast());
        type(recover, R.id.met_code_cfr2, code);
        click(recover, R.id.fab_continue_cfr2);
        settle(700);

        type(recover, R.id.met_password_cfr3, "password4");
        type(recover, R.id.met_confirm_password_cfr3, "password5");
        click(recover, R.id.fab_continue_cfr3);
        settle(700);
        assertEquals("Passwords do not match.", ShadowToast.getTextOfLatestToast());
        // Confirms the rejected confirmation left carol's stored password unchanged.
        assertEquals("password3", storedPassword("carol"));

        // The new password equals the old one, so storedPassword would still read password3
        // afterwards.
        type(recover, R.id.met_password_cfr3, "password3");
        type(recover, R.id.met_confirm_password_cfr3, "password3");
        click(recover, R.id.fab_continue_cfr3);
        settle(700);
        assertTrue(AppDriver.follow(recover) instanceof DrawerHomeActivity);
    }

    /**
     * Scans the cores under the data node's lock and returns the password of the first one whose
     * username matches, or null when none does; path() on an absent field gives a missing node, so
     * such a core fails the match rather than throwing.
     */
    private static String storedPassword(String username) {
        Backend backend = Backend.start(Integer.getInteger("app.backend.port", 8089));
        synchronized (backend.data()) {
            for (JsonNode core : backend.data().get("cores")) {
                if (username.equals(core.path("username").asText())) {
                    return core.path("password").asText();
                }
            }
        }
        return null;
    }
}
