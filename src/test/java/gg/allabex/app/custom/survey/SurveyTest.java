/*
 * Drives survey 1 from its intro, through three questions (two of tapped choices, one typed), to
 * its ending message, then reads the answers the activity recorded. tapOption waits until the
 * question frame shows enough answer rows before tapping one. A second test checks that an unknown
 * survey id opens no screen.
 */
package gg.allabex.app.custom.survey;

import android.app.Activity;
import android.view.View;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    private static void tapOption(Activity a, int index) {
        // The predicate accepts only the fl_questions view holding more than index answer rows, so
        // tapping index 2 waits until at least three answers are shown.
        View questions = AppDriver.shown(a, "answer " + index, v -> v.getId() == R.id.fl_questions && CustomDriver.all(v, R.id.tv_answer).size() > index);
        AppDriver.tap(a, CustomDriver.all(questions, R.id.tv_answer).get(index));
    }

    @Test
    public void surveyAnsweredQuestionByQuestionEndsOnItsMessage() {
        AppDriver.logInUnopened("alice", "password1");
        // id%3D1 is the percent-encoded form of id=1.
        SurveyActivity a = (SurveyActivity) CustomDriver.open("app://survey/id%3D1");
        assertTrue(AppDriver.visibleTexts(a).containsAll(java.util.List.of("Welcome survey", "3 questions total")));
        AppDriver.click(a, R.id.b_start);

        // Continue stays disabled until an answer is chosen: a tap on it moves nothing.
        AppDriver.click(a, R.id.b_continue);
        // No toast may appear at all after the disabled Continue button is tapped.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.visibleTexts(a).contains("Question 1 of 3"));

        // The taps on the first two questions must leave "The web" and "Walks|Games" recorded, as
        // the final assertion expects; several choices are joined by "|".
        tapOption(a, 0);
        tapOption(a, 1);
        AppDriver.click(a, R.id.b_continue);
        assertTrue(AppDriver.visibleTexts(a).contains("What would you like more of?"));
        tapOption(a, 2);
        tapOption(a, 0);
        tapOption(a, 1);
        tapOption(a, 2);
        AppDriver.click(a, R.id.b_continue);
        assertTrue(AppDriver.visibleTexts(a).contains("Question 3 of 3"));
        AppDriver.type(a, R.id.met_open_response, "More walks");
        AppDriver.click(a, R.id.b_continue);
        // Settles 700 ms so that the final frame has replaced the survey frame before the
        // visibility checks.
        AppDriver.settle(700);

        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_final_frame).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_survey_frame).getVisibility());
        assertEquals("Thanks for taking part!", ((android.widget.TextView) a.findViewById(R.id.tv_ending_message)).getText().toString());
        String[] answers = new String[3];
        for (int i = 0; i < 3; i++) {
            // Reads the activity's surveyAnswers directly; getArg1 of each of the three entries is
            // compared as one joined string.
            answers[i] = a.surveyAnswers.get(i).getArg1();
        }
        assertEquals("[The web, Walks|Games, More walks]", java.util.Arrays.toString(answers));
    }

    @Test
    public void unknownSurveyOpensNothing() {
        AppDriver.logInUnopened("alice", "password1");
        // An unknown survey id (99) yields null from open.
        assertEquals(null, CustomDriver.open("app://survey/id%3D99"));
    }
}
