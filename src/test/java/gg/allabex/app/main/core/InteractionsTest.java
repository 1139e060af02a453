/*
 * Checks a user's screen under Robolectric, both by what it shows and by what the backend data
 * records after each tap. Each test logs in as alice and opens the screen of user 2. It taps the
 * row of interaction views, where the first view toggles Follow and the last opens the "more"
 * popup that popup() reads child by child. It answers the MaterialDialogs that Report and Block
 * open, then settles before reading CoreScreens.data() or CoreScreens.core(1).
 */
package gg.allabex.app.main.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;
import gg.allabex.app.main.base.advancedfeed.button.interaction.CoreObjectInteractionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static gg.allabex.app.AppDriver.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Interacting with a user: the interaction options of a user screen, as the server records them. */
@RunWith(RobolectricTestRunner.class)
public class InteractionsTest {
    /**
     * Runs after each test so the windows a test opened, such as popups and dialogs, are closed
     * through AppDriver.
     */
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    @Test
    public void followToggleNudgeReportThenBlockAndUnblock() {
        Activity bob = CoreScreens.open("alice", "password1", "app://user/2");
        List<CoreObjectInteractionView> row = CoreScreens.options(bob);
        // the buttons read their labels, no loading mask over them
        assertTrue(AppDriver.viewWithText(bob, "Follow").getHeight() > 0 && AppDriver.viewWithText(bob, "Message").getHeight() > 0);
        // The visible texts are passed as the failure message, so a failed check prints what the
        // screen did show.
        assertFalse(visibleTexts(bob).toString(), visibleTexts(bob).contains("Loading"));
        // The first view of the row is the Follow button: one tap should give a relationship with
        // rtId 1 from 1 to 2 whose active is 1, and a second tap sets active back to 0.
        CoreScreens.tap(bob, row.get(0));
        assertTrue(visibleTexts(bob).contains("Following"));
        assertEquals(1, relationship(1, 1, 2).path("active").asInt());
        CoreScreens.tap(bob, row.get(0));
        assertTrue(visibleTexts(bob).contains("Follow"));
        assertEquals(0, relationship(1, 1, 2).path("active").asInt());

        // the rest sit in the "more" popup: Wave, Post, Block, Report; the wave's conversation is offered
        CoreScreens.tap(bob, popup(bob, row.get(row.size() - 1)).get(0));
        assertTrue(visibleTexts(bob).toString(), visibleTexts(bob).contains("Open Conversation"));

        // The popup is opened again from the last row view before each pick, and its children are
        // read fresh; index 3 is Report in the Wave, Post, Block, Report order.
        CoreScreens.tap(bob, popup(bob, row.get(row.size() - 1)).get(3));
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        report.getInputEditText().setText("spam");
        AppDriver.tap(bob, report.getActionButton(DialogAction.POSITIVE));
        // Settling gives the report request time to reach the backend before its userInputs are
        // read.
        AppDriver.settle(800);
        assertTrue(CoreScreens.data().path("userInputs").toString().contains("spam"));

        // Index 2 is Block; once it is confirmed the screen finishes and core 1's blocked list
        // reads [2].
        CoreScreens.tap(bob, popup(bob, row.get(row.size() - 1)).get(2));
        AppDriver.tap(bob, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppDriver.settle(700);
        assertTrue(bob.isFinishing());
        assertEquals("[2]", CoreScreens.core(1).path("blocked").toString());

        // a blocked core offers Unblock instead of Block
        Activity blocked = CoreScreens.goTo(bob, "app://user/2");
        // The same index 2 now offers Unblock; confirming it empties core 1's blocked list to [].
        List<CoreObjectInteractionView> options = popup(blocked, last(CoreScreens.options(blocked)));
        CoreScreens.tap(blocked, options.get(2));
        AppDriver.tap(blocked, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppDriver.settle(700);
        assertEquals("[]", CoreScreens.core(1).path("blocked").toString());
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    private static CoreObjectInteractionView last(List<CoreObjectInteractionView> views) {
        return views.get(views.size() - 1);
    }

    /** Taps "more" and returns the interaction views of the popup it opens. */
    private static List<CoreObjectInteractionView> popup(Activity screen, CoreObjectInteractionView moreButton) {
        // The popup is taken as the application's latest PopupWindow, and each child of its
        // content view is cast, so any child that is not a CoreObjectInteractionView fails the
        // cast.
        CoreScreens.tap(screen, moreButton);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = (ViewGroup) window.getContentView();
        List<CoreObjectInteractionView> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add((CoreObjectInteractionView) list.getChildAt(i));
        }
        return views;
    }

    /**
     * Scans the backend's relationships in order and returns the first one that matches rtId, from
     * and to, or null when none does.
     */
    private static JsonNode relationship(int rtId, int from, int to) {
        for (JsonNode r : CoreScreens.data().path("relationships")) {
            if (r.path("rtId").asInt() == rtId && r.path("from").asInt() == from && r.path("to").asInt() == to) {
                return r;
            }
        }
        return null;
    }

    /**
     * The first report's arg1, arg2 and arg5 are joined with spaces, so a report against user 2
     * with the text spam reads "core 2 spam".
     */
    @Test
    public void aReportOnAUserIsFiledAgainstTheUser() {
        Activity bob = CoreScreens.open("alice", "password1", "app://user/2");
        // the "more" popup's Report
        CoreScreens.tap(bob, popup(bob, last(CoreScreens.options(bob))).get(3));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("spam");
        // Submit is tapped by its label here, not through the dialog's positive action button.
        AppDriver.clickText(bob, "Submit");
        AppDriver.settle(1500);
        JsonNode report = CoreScreens.data().path("reports").path(0);
        assertEquals("core 2 spam", report.path("arg1").asText() + " " + report.path("arg2").asText() + " " + report.path("arg5").asText());
    }
}
