/*
 * Checks alice's home modules and settings screens against the in-process Backend. One test
 * switches modules with HomeScreenTest.open and waits for each module's server text. Two tests tap
 * setting switches or selects and read the new value from the first core of
 * Backend.start(0).data(). They tell that a commit redrew the rows because find() then returns a
 * different SettingView instance. tapSwitch and switchOf are reused by other tests, and they
 * depend on the row layout holding the control as the first child of rl_item_container.
 */
package gg.allabex.app.main.home;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.home.module.settings.SettingView;
import gg.allabex.app.main.home.module.settings.SettingsActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;

import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static gg.allabex.app.main.home.HomeScreenTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    @Test
    public void eachHomeModuleShowsItsServerContent() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        // Waiting for the home content first means the drawer is opened only after the first
        // module has loaded.
        AppDriver.awaitText(home, "Spring Meetup");
        open(home, "Explore");
        AppDriver.awaitText(home, "Articles");
        open(home, "Discover");
        AppDriver.awaitText(home, "Getting started");
        open(home, "Today");
        AppDriver.awaitText(home, "Anyone up for board games this week? @Board Game Night");
        open(home, "Notifications");
        AppDriver.awaitText(home, "Bob Baker started following you");
    }

    @Test
    public void eachSettingChangedIsCommittedAndRedrawn() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        open(home, "Settings");
        // each switch row of alice's settings: its title, its key and the value a tap turns it to
        String[][] rows = {{"Posts", "1", "false"}, {"Messages", "2", "false"}, {"Followers", "3", "false"},
                {"Reactions", "4", "false"}, {"Replies", "5", "false"}, {"Advanced chat lists", "6", "true"},
                {"Attachments", "7", "false"}};
        // For each row the switch is tapped and the stored setting compared; for example Posts
        // under key 1 must read "false" afterwards, with the row's title as the failure message.
        for (String[] row : rows) {
            tapSwitch(home, row[0]);
            // The backend data is read again after each tap, because every commit changes the
            // first core's settings.
            ObjectNode alice = (ObjectNode) Backend.start(0).data().get("cores").get(0);
            assertEquals(row[0], row[2], alice.get("settings").get(row[1]).asText());
        }
        for (String[] row : rows) { // the rows drawn from the last commit's answer show every change
            assertEquals(row[0], Boolean.parseBoolean(row[2]), switchOf(home, row[0]).isChecked());
        }

        // The settings screen is also reachable by its app link, which opens a SettingsActivity
        // showing Privacy.
        MyLinkHelper.goToLink("app://settings/2");
        Activity settings = AppDriver.follow(home);
        assertTrue(settings instanceof SettingsActivity);
        AppDriver.awaitText(settings, "Privacy");
    }

    /**
     * Taps the switch of the shown settings row with this title as a finger does, first swiping the
     * rows up until the switch shows whole; then waits until the server's answer redraws the rows.
     */
    public static void tapSwitch(Activity activity, String title) {
        AppDriver.awaitText(activity, title);
        SettingView row = find(activity.getWindow().getDecorView(), title);
        View rows = (View) activity.findViewById(R.id.ll_settings).getParent();
        Rect shown = new Rect();
        // A switch counts as wholly shown when its visible rectangle is as tall as the switch
        // itself; up to 10 swipes of 100 are made, with a second of frames after each one.
        for (int i = 0; i < 10 && !(switchOf(row).getGlobalVisibleRect(shown) && shown.height() == switchOf(row).getHeight()); i++) {
            AppDriver.swipeUp(activity, rows, 100);
            AppDriver.frames(activity, 1000); // the fling runs out before a finger taps
        }
        AppDriver.tap(activity, switchOf(row));
        // Polls up to 50 times, 200 ms apart (10 s in all), until find returns a different
        // SettingView for the title; the identity check tells that the server's answer redrew the
        // rows.
        for (int i = 0; i < 50 && find(activity.getWindow().getDecorView(), title) == row; i++) {
            AppDriver.settle(200);
        }
    }

    /** The switch of the shown settings row with this title. */
    static CompoundButton switchOf(Activity activity, String title) {
        return switchOf(find(activity.getWindow().getDecorView(), title));
    }

    /**
     * The switch is taken as the first child of the row's rl_item_container.
     */
    private static CompoundButton switchOf(SettingView row) {
        return (CompoundButton) ((ViewGroup) row.findViewById(R.id.rl_item_container)).getChildAt(0);
    }

    /**
     * A depth-first search in child order that returns the first shown SettingView with this
     * title, or null when there is none.
     */
    private static SettingView find(android.view.View v, String title) {
        if (v instanceof SettingView && v.isShown() && title.equals(((SettingView) v).getTitle())) {
            return (SettingView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SettingView found = find(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theSettingsScreenCommitsNothingUntilASelectChangesThenOnce() {
        Activity home = AppDriver.logIn("alice", "password1");
        MyLinkHelper.goToLink("app://settings/2");
        Activity settings = AppDriver.follow(home);
        AppDriver.awaitText(settings, "Who can message me");
        SettingView row = find(settings.getWindow().getDecorView(), "Who can message me");
        // After two idle seconds the row must still be the same instance, so opening the screen
        // committed nothing.
        AppDriver.settle(2000);
        assertTrue(row == find(settings.getWindow().getDecorView(), "Who can message me")); // no commit redrew the rows
        // Tapping the row's control opens its select, and Followers is then picked from the list.
        AppDriver.tap(settings, ((ViewGroup) row.findViewById(gg.allabex.app.R.id.rl_item_container)).getChildAt(0));
        AppDriver.clickText(settings, "Followers");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list takes the tap once its pressed state has shown
        AppDriver.settle(1500);
        // The select's choice is stored under setting key 8 of the first core.
        assertEquals("Followers", Backend.start(0).data().get("cores").get(0).get("settings").get("8").asText());
        View redrawn = find(settings.getWindow().getDecorView(), "Who can message me");
        AppDriver.settle(2000);
        // The redraw must be a new instance, and it must stay the same for two more seconds, so
        // the change was committed once.
        assertTrue(redrawn != row && redrawn == find(settings.getWindow().getDecorView(), "Who can message me"));
    }
}
