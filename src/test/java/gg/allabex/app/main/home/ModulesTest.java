package gg.allabex.app.main.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.main.home.module.settings.SettingView;
import gg.allabex.app.main.home.module.settings.SettingsActivity;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.junit.Test;

import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static gg.allabex.app.main.home.HomeScreenTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ModulesTest {

    @Test
    public void eachHomeModuleShowsItsServerContent() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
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
    public void aSettingChangedIsCommittedAndRedrawn() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        open(home, "Settings");
        AppDriver.awaitText(home, "Replies to my posts");
        AppDriver.tap(home, switchOf(home, "Replies"));
        AppDriver.settle(1500);
        ObjectNode alice = (ObjectNode) Backend.start(0).data().get("cores").get(0);
        assertEquals("false", alice.get("settings").get("5").asText());
        assertFalse(switchOf(home, "Replies").isChecked());
        assertTrue(switchOf(home, "Posts").isChecked());

        MyLinkHelper.goToLink("app://settings/2");
        Activity settings = AppDriver.follow(home);
        assertTrue(settings instanceof SettingsActivity);
        AppDriver.awaitText(settings, "Privacy");
    }

    /** The switch of the shown settings row with this title. */
    static CompoundButton switchOf(Activity activity, String title) {
        SettingView row = find(activity.getWindow().getDecorView(), title);
        return (CompoundButton) ((ViewGroup) row.findViewById(gg.allabex.app.R.id.rl_item_container)).getChildAt(0);
    }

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
        AppDriver.settle(2000);
        assertTrue(row == find(settings.getWindow().getDecorView(), "Who can message me")); // no commit redrew the rows
        AppDriver.tap(settings, ((ViewGroup) row.findViewById(gg.allabex.app.R.id.rl_item_container)).getChildAt(0));
        AppDriver.clickText(settings, "Followers");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list takes the tap once its pressed state has shown
        AppDriver.settle(1500);
        assertEquals("Followers", Backend.start(0).data().get("cores").get(0).get("settings").get("8").asText());
        View redrawn = find(settings.getWindow().getDecorView(), "Who can message me");
        AppDriver.settle(2000);
        assertTrue(redrawn != row && redrawn == find(settings.getWindow().getDecorView(), "Who can message me"));
    }
}
