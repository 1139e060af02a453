/*
 * Registers a new user, dave, through the login activity's frames and hits each validation on the
 * way. These are a taken username, missing terms acceptance, a malformed phone number, a phone
 * number already in use, and a phone code made stale by a resend. The same login activity hosts
 * every frame until the final follow, which must land on the profile survey. The test ends by
 * finding dave's core in the server data by username and phone and comparing its coreId with the
 * authenticated user's.
 */
package gg.allabex.app.main.login;

import android.app.Activity;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.util.internal.MyMemory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import com.fasterxml.jackson.databind.JsonNode;

import static gg.allabex.app.AppDriver.click;
import static gg.allabex.app.AppDriver.settle;
import static gg.allabex.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    /**
     * One phone number shared by the registration request and both verification-code lookups, so
     * they all refer to the same pending code.
     */
    static final String PHONE = "+14155550104";

    /** Registering: username (validator), password, terms, phone (validator), code (resent), then the new user's profile survey. */
    @Test
    public void registerWithAResentPhoneCode() {
        Activity login = AppDriver.launch();
        click(login, R.id.fab_continue_cfs2);
        type(login, R.id.met_username_cfr1, "alice");
        click(login, R.id.fab_continue_cfr1);
        settle(700);
        assertEquals("That username is taken.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.met_username_cfr1, "dave");
        click(login, R.id.fab_continue_cfr1);
        settle(700);
        assertEquals("dave", ((TextView) login.findViewById(R.id.tv_username_cfr2)).getText().toString());

        type(login, R.id.met_password_cfr2, "password4");
        type(login, R.id.met_confirm_password_cfr2, "password4");
        type(login, R.id.met_phone_number_cfr2, PHONE);
        click(login, R.id.fab_continue_cfr2);
        // Asserted without settling, so the terms check has to show its toast at once.
        assertEquals("Please accept the terms to continue.", ShadowToast.getTextOfLatestToast());
        click(login, R.id.rl_accept_terms_container_cfr2);
        type(login, R.id.met_phone_number_cfr2, "+1555");
        click(login, R.id.fab_continue_cfr2);
        // Also asserted without settling: "+1555" has to be rejected before any request is waited
        // on.
        assertEquals("Invalid phone number.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.met_phone_number_cfr2, "+14155550101");
        click(login, R.id.fab_continue_cfr2);
        settle(700);
        // "+14155550101" must be refused by the server as already in use, which needs the settle
        // above.
        assertEquals("That phone number is already in use.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.met_phone_number_cfr2, PHONE);
        click(login, R.id.fab_continue_cfr2);
        settle(1000);
        assertEquals("We sent a code to " + PHONE + ".", ((TextView) login.findViewById(R.id.tv_message_cfpv)).getText().toString());

        Backend backend = Backend.start(Integer.getInteger("app.backend.port", 8089));
        // The first code is captured before resending; since it must be refused afterwards, the
        // resend has to replace it.
        String first = backend.verificationCode(PHONE);
        click(login, R.id.rl_tv_resend_code_button_container_cfpv);
        settle(700);
        type(login, R.id.met_code_cfpv, first);
        click(login, R.id.fab_continue_cfpv);
        settle(700);
        assertEquals("Error: That code is not right.", ShadowToast.getTextOfLatestToast());
        // Reads the code afresh, now the one issued by the resend.
        type(login, R.id.met_code_cfpv, backend.verificationCode(PHONE));
        click(login, R.id.fab_continue_cfpv);
        settle(700);
        assertTrue(AppDriver.follow(login) instanceof ProfileSurveyActivity);
        // Starting at -1 makes the final assertion fail if no core has both dave's username and
        // PHONE; the loop keeps the last matching core.
        int coreId = -1;
        synchronized (backend.data()) {
            for (JsonNode core : backend.data().get("cores")) {
                coreId = "dave".equals(core.path("username").asText()) && PHONE.equals(core.path("phone").asText()) ? core.get("coreId").asInt() : coreId;
            }
        }
        assertEquals(coreId, MyMemory.getAuthenticatedUser().getUser().getCoreId());
    }
}
