/*
 * Logs in, opens feed 1 on a tall (h1200dp) screen and scrolls its list to item 9, the objective
 * list, then checks the list's texts. It then taps one objective and checks the dialog it opens:
 * two status rows, in order, with the user's current status coloured apart from the other.
 * tearDown runs after every test, pass or fail, so the dialog shown here is dealt with before the
 * next test starts.
 */
package gg.allabex.app.custom.objective;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ObjectiveTest {
    @After
    public void tearDown() {
        AppDriver.closeWindows();
    }

    @Test
    public void objectiveListShowsItsObjectivesAndATapShowsTheStatusesWithTheUsersOneMarked() {
        AppDriver.logInUnopened("alice", "password1");
        Activity feed = CustomDriver.open("app://feed/1");
        AppDriver.awaitText(feed, "Spring Meetup");
        RecyclerView list = ((UltimateRecyclerView) feed.findViewById(R.id.rv_feed_items)).mRecyclerView;
        // Position 9 is the ObjectiveListFeedItemView in feed 1's item order, as FeedTest lists
        // it.
        list.scrollToPosition(9);
        AppDriver.awaitText(feed, "Your first week");
        List<String> texts = AppDriver.visibleTexts(feed);
        assertTrue(texts.toString(), texts.containsAll(List.of("onboarding", "Three small steps",
                "Fill in your profile", "Add a picture and your home town", "Join a group")));

        AppDriver.clickText(feed, "Fill in your profile");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Collects every view with the tv_objective_title id under the dialog's decor view; the
        // asserts below rely on their order, To do first.
        List<android.view.View> rows = CustomDriver.all(dialog.getWindow().getDecorView(), R.id.tv_objective_title);
        assertEquals(2, rows.size());
        TextView toDo = (TextView) rows.get(0);
        TextView done = (TextView) rows.get(1);
        assertEquals("To do", toDo.getText().toString());
        assertEquals("Done", done.getText().toString());
        // The user's current status (To do) takes the primary colour, the other the text colour.
        assertEquals(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 100), toDo.getCurrentTextColor());
        // Alpha values differ as well as colours: 100 for the current status, 87 for the other.
        assertEquals(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87), done.getCurrentTextColor());
    }
}
