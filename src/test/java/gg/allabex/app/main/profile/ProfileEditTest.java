package gg.allabex.app.main.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** J25: edit one's profile from the own user screen, and choose open-select options by the app link. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void editAboutMeThenSearchAddSelectAndSaveInterests() {
        CoreScreens.logIn("carol", "password3");
        assertEquals(3, MyMemory.getCurrentCoreId());
        ProfileEditActivity.openForCurrentUser();
        Activity edit = AppDriver.follow(null);
        assertTrue(edit instanceof ProfileEditActivity);
        RecyclerView rows = edit.findViewById(R.id.rv_profile_edit);
        laidOut(rows).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_container).performClick();
        AppDriver.settle(500);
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
        RecyclerView options = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) select.findViewById(R.id.rv_options)).mRecyclerView;
        laidOut(options).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root).performClick();
        AppDriver.settle(1500);
        select.findViewById(R.id.rl_toolbar_logo).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.settle(1500);
        String interests = carol().path("profile").path("5").asText();
        assertTrue(interests, interests.contains("\"osoId\":1") && interests.contains("\"osoId\":2") && interests.contains("Kayaking"));
    }

    @Test
    public void aDateAndTimeDetailKeepsTheTimePicked() {
        CoreScreens.logIn("alice", "password1");
        ProfileEditActivity.openForCurrentUser();
        Activity edit = AppDriver.follow(null);
        RecyclerView rows = laidOut(edit.findViewById(R.id.rv_profile_edit)); // the flat list has no height yet
        for (int hour : new int[]{7, 19}) { // a morning and an afternoon time
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if ("Available from".equals(((TextView) row.findViewById(R.id.tv_profile_detail_label)).getText().toString())) {
                    row.findViewById(R.id.rl_container).performClick();
                }
            }
            AppDriver.settle(500);
            Fragment page = ProfileSurveyTest.page(edit, ProfileSurveyDetailDateTimeFragment.class);
            page.getView().findViewById(R.id.rl_date_edit_container).performClick(); // the flat page holds no field inside it yet
            AppDriver.settle(300);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 9, 3);
            AppDriver.tap(edit, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            page.getView().findViewById(R.id.rl_time_edit_container).performClick();
            AppDriver.settle(300);
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, 45);
            AppDriver.tap(edit, ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            ProfileSurveyTest.tap(page, R.id.fab_continue); // below the screen on the flat page yet
            assertEquals(new GregorianCalendar(2026, 9, 3, hour, 45).getTimeInMillis() / 60000, alice().path("profile").path("54").asLong() / 60000);
        }
    }

    @Test
    public void editingInterestsStartsFromTheOnesHeld() {
        CoreScreens.logIn("alice", "password1");
        MyLinkHelper.goToLink("app://editopenselectsubscriptions/5");
        Activity select = AppDriver.follow(null);
        AppDriver.awaitText(select, "Hiking");
        select.findViewById(R.id.rl_toolbar_logo).performClick(); // saved unchanged (the flat toolbar has no height yet)
        AppDriver.tap(select, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppDriver.settle(1500);
        assertTrue(alice().path("profile").path("5").asText().contains("\"value\":\"Hiking\""));
    }

    /** Lays a list out at a phone's size, so its rows exist whatever the stand-in layout gives it. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static JsonNode alice() {
        return Backend.start(0).data().path("cores").path(0);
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
