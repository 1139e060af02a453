package gg.allabex.app.main.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.JsonNode;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.base.advancedfeed.button.interaction.CoreObjectInteractionView;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the interaction options of a user screen, as the server records them. */
@RunWith(RobolectricTestRunner.class)
public class InteractionsTest {

    @Test
    public void followToggleNudgeReportThenBlockAndUnblock() {
        Activity bob = CoreScreens.open("alice", "password1", "app://user/2");
        List<CoreObjectInteractionView> row = CoreScreens.options(bob);
        CoreScreens.tap(row.get(0));
        assertTrue(visibleTexts(bob).contains("Following"));
        assertEquals(1, relationship(1, 1, 2).path("active").asInt());
        CoreScreens.tap(row.get(0));
        assertTrue(visibleTexts(bob).contains("Follow"));
        assertEquals(0, relationship(1, 1, 2).path("active").asInt());

        // the rest sit in the "more" popup: Wave, Post, Block, Report
        List<CoreObjectInteractionView> more = popup(bob, row.get(row.size() - 1));
        CoreScreens.tap(more.get(0));
        // the wave's conversation is offered
        assertTrue(CoreScreens.texts(more.get(0).getRootView()).contains("Open Conversation"));

        CoreScreens.tap(more.get(3));
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        report.getInputEditText().setText("spam");
        report.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.settle(1500);
        assertTrue(CoreScreens.data().path("userInputs").toString().contains("spam"));

        CoreScreens.tap(more.get(2));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.settle(1000);
        assertTrue(bob.isFinishing());
        assertEquals("[2]", CoreScreens.core(1).path("blocked").toString());

        // a blocked core offers Unblock instead of Block
        Activity blocked = CoreScreens.open("alice", "password1", "app://user/2");
        List<CoreObjectInteractionView> options = popup(blocked, last(CoreScreens.options(blocked)));
        CoreScreens.tap(options.get(2));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.settle(1000);
        assertEquals("[]", CoreScreens.core(1).path("blocked").toString());
    }

    private static CoreObjectInteractionView last(List<CoreObjectInteractionView> views) {
        return views.get(views.size() - 1);
    }

    private static List<CoreObjectInteractionView> popup(Activity screen, CoreObjectInteractionView moreButton) {
        CoreScreens.tap(moreButton);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = (ViewGroup) window.getContentView();
        List<CoreObjectInteractionView> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add((CoreObjectInteractionView) list.getChildAt(i));
        }
        return views;
    }

    private static JsonNode relationship(int rtId, int from, int to) {
        for (JsonNode r : CoreScreens.data().path("relationships")) {
            if (r.path("rtId").asInt() == rtId && r.path("from").asInt() == from && r.path("to").asInt() == to) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void aReportOnAUserIsFiledAgainstTheUser() {
        Activity bob = CoreScreens.open("alice", "password1", "app://user/2");
        // the "more" popup's Report (the flat option views hold their texts outside what takes the tap yet)
        CoreScreens.tap(popup(bob, last(CoreScreens.options(bob))).get(3));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("spam");
        AppDriver.clickText(bob, "Submit");
        AppDriver.settle(1500);
        JsonNode report = CoreScreens.data().path("reports").path(0);
        assertEquals("core 2 spam", report.path("arg1").asText() + " " + report.path("arg2").asText() + " " + report.path("arg5").asText());
    }
}
