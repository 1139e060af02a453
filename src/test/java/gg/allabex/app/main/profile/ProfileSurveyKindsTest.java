/*
 * Logs in as erin, who lands on the profile survey, and steps through one page of each detail
 * kind, driving each page's own controls and continue button. Results from outside screens are fed
 * back through the activity's shadow. The gallery pick and the place picker go through answer, and
 * the open-select screen is started from its intent and its result returned. LinkedIn goes through
 * the web view client, with a redirect fetched over HTTP. After the end page, erin's server
 * profile is checked key by key, and because shown asserts each page's kind, the page order is
 * part of the test.
 */
package gg.allabex.app.main.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.profile.openselect.OpenSelectActivity;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.main.profile.survey.ProfileSurveyEndFragment;
import gg.allabex.app.main.profile.survey.ProfileSurveyStartFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailAddressFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailCheckboxFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailDateFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailDateTimeFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailImageFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailLinkedInFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailOpenSelectFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextConfirmFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static gg.allabex.app.main.profile.ProfileSurveyTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile survey: a user lacks every mandatory detail kind; the survey asks each, one by one, and submits them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSurveyKindsTest {

    @Test
    public void everyDetailKindIsFilledAndSubmitted() throws Exception {
        Activity survey = AppDriver.logIn("erin", "password4");
        assertTrue(survey instanceof ProfileSurveyActivity);
        // Each shown call asserts the expected page kind, so a survey that asks the details in
        // another order fails at that page rather than at the end.
        tap(shown(survey, ProfileSurveyStartFragment.class), R.id.fab_continue);

        // text with confirmation: a mismatch keeps the page
        Fragment email = shown(survey, ProfileSurveyDetailTextConfirmFragment.class);
        ((EditText) email.getView().findViewById(R.id.met_text)).setText("erin@example.org");
        ((EditText) email.getView().findViewById(R.id.met_text_confirm)).setText("erin@example.com");
        tap(email, R.id.fab_continue);
        assertTrue(email.isVisible());
        ((EditText) email.getView().findViewById(R.id.met_text_confirm)).setText("erin@example.org");
        tap(email, R.id.fab_continue);

        // image: chosen from the gallery, uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Fragment photo = shown(survey, ProfileSurveyDetailImageFragment.class);
        tap(photo, R.id.tv_tap_here);
        AppDriver.clickText(survey, "Choose from gallery");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a list takes a tap once its pressed state has shown
        // A real 40×30 PNG is written to the app's cache directory so the upload has an actual
        // image file to read; its file URI becomes the gallery result.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // answer takes the next activity started for a result, here the gallery pick, and returns
        // this intent with RESULT_OK.
        answer(survey, new Intent().setData(Uri.fromFile(png)));
        AppDriver.awaitText(survey, "Remove this picture"); // the uploaded picture shows
        tap(photo, R.id.fab_continue);

        Fragment date = shown(survey, ProfileSurveyDetailDateFragment.class);
        tap(date, R.id.rl_date_edit_container);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2021, 2, 14);
        // Date picker months count from zero, so (2021, 2, 14) is 14 March, matching the
        // GregorianCalendar built for key "53" at the end.
        AppDriver.tap(survey, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(date, R.id.fab_continue);

        Fragment dateTime = shown(survey, ProfileSurveyDetailDateTimeFragment.class);
        tap(dateTime, R.id.rl_date_edit_container);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 5, 1);
        AppDriver.tap(survey, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(dateTime, R.id.rl_time_edit_container);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(18, 30);
        // The 18:30 pick is not checked to the minute; the end check only requires the stored
        // value to fall within the chosen day.
        AppDriver.tap(survey, ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(dateTime, R.id.fab_continue);

        // address: the place picker's answer
        Fragment address = shown(survey, ProfileSurveyDetailAddressFragment.class);
        tap(address, R.id.tv_tap_here);
        // The place picker's reply is built from its name, address, latitude and longitude extras;
        // key "55" is later checked for the name and the latitude.
        answer(survey, new Intent().putExtra(PlacePicker.EXTRA_NAME, "North Library").putExtra(PlacePicker.EXTRA_ADDRESS, "1 Main St")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 47.7).putExtra(PlacePicker.EXTRA_LONGITUDE, -122.3));
        AppDriver.settle(500);
        tap(address, R.id.fab_continue);

        // checkbox (two answers), then radio (one)
        choose(shown(survey, ProfileSurveyDetailCheckboxFragment.class), "English", "French");
        // The second checkbox-kind page takes one answer, stored as "M" alone, while the first
        // stores its two answers joined by a semicolon.
        choose(shown(survey, ProfileSurveyDetailCheckboxFragment.class), "M");

        // open select: the option screen's selection comes back to the page
        Fragment skills = shown(survey, ProfileSurveyDetailOpenSelectFragment.class);
        AppDriver.clickText(survey, "Choose skills");
        // Unlike answer, this intent is actually started so the real selection screen builds its
        // own result, which is then handed back to the survey by hand.
        ShadowActivity.IntentForResult pick = shadowOf(survey).getNextStartedActivityForResult();
        Activity select = AppDriver.start(pick.intent);
        AppDriver.clickText(select, "Hiking");
        AppDriver.click(select, R.id.rl_toolbar_logo);
        // Tapping the toolbar logo must finish the select screen; its result code and intent are
        // read from its shadow on the next line.
        assertTrue(select instanceof OpenSelectActivity && select.isFinishing());
        shadowOf(survey).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppDriver.settle(500);
        tap(skills, R.id.fab_continue);

        // LinkedIn: a redirect with another request's state is refused; the sign-in page's own
        // redirect hands the app a code, which it trades for the access token
        Fragment linkedIn = shown(survey, ProfileSurveyDetailLinkedInFragment.class);
        tap(linkedIn, R.id.tv_linkedin_signin);
        WebView page = linkedIn.getView().findViewById(R.id.wv_linkedin_sign_in);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://riverside.example/linkedin?code=forged&state=other");
        assertEquals(View.VISIBLE, linkedIn.getView().findViewById(R.id.rl_linkedin_button_sign_in).getVisibility());
        tap(linkedIn, R.id.tv_linkedin_signin);
        // The URL last loaded in the web view is fetched directly with redirects off, so the 302
        // and its Location header can be passed to the client as the web view would receive them.
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, http.getHeaderField("Location"));
        // Settled before the completed-sign-in row is checked, since the token exchange follows
        // the redirect.
        AppDriver.settle(2000);
        assertEquals(View.VISIBLE, linkedIn.getView().findViewById(R.id.rl_linkedin_button_sign_in_complete).getVisibility());
        tap(linkedIn, R.id.fab_continue);

        // The end page's done button submits the answers; the server values are read only after
        // it.
        tap(shown(survey, ProfileSurveyEndFragment.class), R.id.fab_done);
        JsonNode p = erin().path("profile");
        assertEquals("erin@example.org", p.path("51").asText());
        // The image value must be an http URL under core/core/4 with a word-character file name
        // ending in .png; 4 is erin's coreId, as erin() uses.
        assertTrue(p.path("52").asText().matches("http://.*/core/core/4/\\w+\\.png"));
        assertEquals(new GregorianCalendar(2021, 2, 14).getTimeInMillis(), p.path("53").asLong());
        long day = new GregorianCalendar(2026, 5, 1).getTimeInMillis();
        // Only the day is pinned: the value must lie in [midnight, midnight + 86400000 ms); for
        // example, 18:30 adds 66600000 ms to midnight, which is inside the range.
        assertTrue(p.path("54").asLong() >= day && p.path("54").asLong() < day + 86400000L);
        assertTrue(p.path("55").asText().contains("\"name\":\"North Library\"") && p.path("55").asText().contains("\"latitude\":47.7"));
        // The two checkbox answers are stored joined by a semicolon.
        assertEquals("English;French", p.path("56").asText());
        assertEquals("M", p.path("57").asText());
        // The open-select value must contain osoId 2 after only "Hiking" was picked.
        assertTrue(p.path("58").asText().contains("\"osoId\":2"));
        // The LinkedIn value must have the length and alphabet of a hyphenated lowercase UUID.
        assertTrue(p.path("59").asText().matches("[0-9a-f-]{36}"));
    }

    /** The survey page on screen now, which must be of this kind. */
    private static Fragment shown(Activity survey, Class<? extends Fragment> kind) {
        // Only fragments with a view and the user-visible hint set count; the first such fragment
        // is taken, and its class must equal kind exactly, not a subclass.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) survey).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                assertEquals(kind, f.getClass());
                return f;
            }
        }
        // Reached when no fragment is visible, for example if the survey has already closed.
        throw new AssertionError("no page shown");
    }

    private static void answer(Activity survey, Intent result) {
        // Each call consumes one pending start-for-result from the shadow, so it must follow the
        // tap that started the outside screen.
        ShadowActivity.IntentForResult asked = shadowOf(survey).getNextStartedActivityForResult();
        shadowOf(survey).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    /** Taps each of these answers' rows, then the page's continue button. */
    private static void choose(Fragment page, String... answers) {
        for (String answer : answers) {
            AppDriver.clickText(page.getActivity(), answer);
        }
        tap(page, R.id.fab_continue);
    }

    /**
     * Finds erin by coreId 4, the same id checked in the uploaded image path.
     */
    private static JsonNode erin() {
        for (JsonNode c : Backend.start(Integer.getInteger("app.backend.port", 8089)).data().path("cores")) {
            if (c.path("coreId").asInt() == 4) {
                return c;
            }
        }
        return null;
    }
}
