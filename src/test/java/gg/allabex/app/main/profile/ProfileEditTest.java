package gg.allabex.app.main.profile;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

    /** Lays a list out at a phone's size, so its rows exist whatever the stand-in layout gives it. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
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
