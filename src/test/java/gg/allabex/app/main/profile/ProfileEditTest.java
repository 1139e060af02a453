package gg.allabex.app.main.profile;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.JsonNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.core.CoreScreens;
import gg.allabex.app.main.profile.edit.ProfileEditActivity;
import gg.allabex.app.main.profile.openselect.OpenSelectActivity;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextFragment;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
        Activity edit = AppDriver.follow(null);
        assertTrue(edit instanceof ProfileEditActivity);
        AppDriver.clickText(edit, "About me");
        ProfileSurveyDetailTextFragment aboutMe = (ProfileSurveyDetailTextFragment) ProfileSurveyTest.page(edit, ProfileSurveyDetailTextFragment.class);
        ((EditText) aboutMe.getView().findViewById(R.id.met_text)).setText("Runs the river trail");
        ProfileSurveyTest.tap(aboutMe, R.id.fab_continue);
        assertEquals("Runs the river trail", carol().path("profile").path("3").asText());

        // carol has Music and Hiking; search, add "Kayaking", save
        MyLinkHelper.goToLink("app://editopenselectsubscriptions/5");
        Activity select = AppDriver.follow(edit);
        assertTrue(select instanceof OpenSelectActivity);
        ((EditText) select.findViewById(R.id.met_search_options)).setText("Kayaking");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the search waits a second after typing
        AppDriver.settle(1500);
        AppDriver.clickText(select, "Add New");
        AppDriver.settle(1000);
        AppDriver.click(select, R.id.rl_toolbar_logo);
        AppDriver.tap(select, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppDriver.settle(1000);
        String interests = carol().path("profile").path("5").asText();
        assertTrue(interests, interests.contains("\"osoId\":1") && interests.contains("\"osoId\":2") && interests.contains("Kayaking"));
    }

    private static JsonNode carol() {
        for (JsonNode c : Backend.start(Integer.getInteger("app.backend.port", 8089)).data().path("cores")) {
            if (c.path("coreId").asInt() == 3) {
                return c;
            }
        }
        return null;
    }
}
