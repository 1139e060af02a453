package gg.allabex.app.main.profile;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.fasterxml.jackson.databind.JsonNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.profile.survey.ProfileSurveyActivity;
import gg.allabex.app.main.profile.survey.ProfileSurveyEndFragment;
import gg.allabex.app.main.profile.survey.ProfileSurveyStartFragment;
import gg.allabex.app.main.profile.survey.detail.ProfileSurveyDetailTextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static gg.allabex.app.AppDriver.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile survey: after login, the survey asks for the mandatory detail bob lacks, validates it and submits it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSurveyTest {

    @Test
    public void missingMandatoryDetailIsAskedValidatedAndSubmitted() {
        Activity survey = AppDriver.logIn("bob", "password2");
        assertTrue(survey instanceof ProfileSurveyActivity);
        tap(page(survey, ProfileSurveyStartFragment.class), R.id.fab_continue);

        // only the empty mandatory detail is asked; the validator refuses it empty
        Fragment homeTown = page(survey, ProfileSurveyDetailTextFragment.class);
        assertTrue(visibleTexts(survey).contains("Where do you live?"));
        tap(homeTown, R.id.fab_continue);
        assertEquals("This can't be empty.", ((MaterialEditText) homeTown.getView().findViewById(R.id.met_text)).getHelperText());
        assertTrue(page(survey, ProfileSurveyDetailTextFragment.class).isVisible());

        ((EditText) homeTown.getView().findViewById(R.id.met_text)).setText("  Lakeside ");
        tap(homeTown, R.id.fab_continue);
        tap(page(survey, ProfileSurveyEndFragment.class), R.id.fab_done);
        assertEquals("Lakeside", bob().path("profile").path("4").asText());
    }

    private static JsonNode bob() {
        for (JsonNode c : Backend.start(Integer.getInteger("app.backend.port", 8089)).data().path("cores")) {
            if (c.path("coreId").asInt() == 2) {
                return c;
            }
        }
        return null;
    }

    /** The survey page of that kind the pager holds now. */
    static Fragment page(Activity activity, Class<? extends Fragment> kind) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** Taps the page's view with this id (its continue button, say) as a finger does, and waits while the next page slides in. */
    static void tap(Fragment page, int id) {
        AppDriver.tap(page.getActivity(), page.getView().findViewById(id));
        AppDriver.settle(1200);
        AppDriver.frames(page.getActivity(), 1500); // the next page slides in
    }
}
