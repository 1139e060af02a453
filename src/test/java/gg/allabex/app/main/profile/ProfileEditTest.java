/*
 * Edits profiles through the profile edit activity and checks the results in the server's data.
 * Carol, core 3, saves a text detail, then reaches the open-select screen for detail 5 by an app
 * link. There she searches, adds a new option and confirms the save dialog, and her earlier
 * options must survive beside it. Alice sets a date-and-time detail twice, at hour 7 and hour 19,
 * and the stored value must match each to the minute.
 */
package gg.allabex.app.main.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.JsonNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.core.CoreScreens;
import gg.allabex.app.main.profile.edit.ProfileEditActivity;
import gg.allabex.app.main.profile.openselect.OpenSelectActivity;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailDateTimeFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextFragment;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing one's profile: edit it from the own user screen, and choose open-select options by the app link. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void editAboutMeThenSearchAddSelectAndSaveInterests() {
        CoreScreens.logIn("carol", "password3");
        assertEquals(3, MyMemory.getCurrentCoreId());
        ProfileEditActivity.openForCurrentUser();
        // openForCurrentUser is static, so no starting activity is passed to follow.
        Activity edit = AppDriver.follow(null);
        assertTrue(edit instanceof ProfileEditActivity);
        AppDriver.clickText(edit, "About me");
        ProfileSurveyDetailTextFragment aboutMe = (ProfileSurveyDetailTextFragment) ProfileSurveyTest.page(edit, ProfileSurveyDetailTextFragment.class);
        ((EditText) aboutMe.getView().findViewById(R.id.met_text)).setText("Runs the river trail");
        // Continuing the text page sends the detail; profile key "3" must then hold the typed
        // text.
        ProfileSurveyTest.tap(aboutMe, R.id.fab_continue);
        assertEquals("Runs the river trail", carol().path("profile").path("3").asText());

        // carol has Music and Hiking; search, add "Kayaking", save
        MyLinkHelper.goToLink("app://editopenselectsubscriptions/5");
        // The link opens the open-select screen as a new activity started from the edit screen.
        Activity select = AppDriver.follow(edit);
        assertTrue(select instanceof OpenSelectActivity);
        ((EditText) select.findViewById(R.id.met_search_options)).setText("Kayaking");
        // Idling exactly the delay and then settling lets the search's reply arrive before "Add
        // New" is looked for.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the search waits a second after typing
        AppDriver.settle(1500);
        AppDriver.clickText(select, "Add New");
        AppDriver.settle(1000);
        // The toolbar logo asks to save, and the dialog's positive button confirms it; only then
        // is profile key "5" read.
        AppDriver.click(select, R.id.rl_toolbar_logo);
        AppDriver.tap(select, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppDriver.settle(1000);
        String interests = carol().path("profile").path("5").asText();
        // the options carol held stay, whole (by name), beside the new one
        assertTrue(interests, interests.contains("\"value\":\"Hiking\"") && interests.contains("\"value\":\"Music\"") && interests.contains("Kayaking"));
    }

    /** A date-and-time detail stores the date and the time picked, in the morning and in the afternoon. */
    @Test
    public void aDateAndTimeDetailKeepsTheTimePicked() {
        CoreScreens.logIn("alice", "password1");
        ProfileEditActivity.openForCurrentUser();
        Activity edit = AppDriver.follow(null);
        // The same detail is set twice, once before noon and once after; a time kept in
        // twelve-hour form would give 7 on the second pass and fail the assertion.
        for (int hour : new int[]{7, 19}) {
            // Swipes at most five times, stopping as soon as the row is visible.
            for (int i = 0; i < 5 && !AppDriver.visibleTexts(edit).contains("Available from"); i++) { // further down the list
                AppDriver.swipeUp(edit, edit.findViewById(R.id.rv_profile_edit), 200);
            }
            AppDriver.clickText(edit, "Available from");
            Fragment page = ProfileSurveyTest.page(edit, ProfileSurveyDetailDateTimeFragment.class);
            AppDriver.click(edit, R.id.rl_date_edit_container);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 9, 3);
            // Date picker months count from zero, so (2026, 9, 3) is 3 October, the same
            // convention GregorianCalendar uses in the assertion.
            AppDriver.tap(edit, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            AppDriver.click(edit, R.id.rl_time_edit_container);
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, 45);
            AppDriver.tap(edit, ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            ProfileSurveyTest.tap(page, R.id.fab_continue);
            // Both sides are divided by 60000 to whole minutes, so seconds stored with the value
            // do not matter; for example, 19:45:30 and 19:45:00 give the same quotient. Alice is
            // read as entry 0 of "cores".
            assertEquals(new GregorianCalendar(2026, 9, 3, hour, 45).getTimeInMillis() / 60000,
                    Backend.start(0).data().path("cores").path(0).path("profile").path("54").asLong() / 60000);
        }
    }

    /**
     * Finds carol by coreId 3 rather than by position; a null result would throw at the caller's
     * path call.
     */
    private static JsonNode carol() {
        for (JsonNode c : Backend.start(Integer.getInteger("app.backend.port", 8089)).data().path("cores")) {
            if (c.path("coreId").asInt() == 3) {
                return c;
            }
        }
        return null;
    }
}
