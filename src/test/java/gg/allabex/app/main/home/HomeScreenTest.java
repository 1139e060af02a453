package gg.allabex.app.main.home;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.core.user.UserActivity;
import gg.allabex.app.main.home.module.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough for every drawer row
public class HomeScreenTest {

    /** The drawer's row for the module with this title. */
    static View moduleRow(DrawerHomeActivity home, String title) {
        RecyclerView modules = home.findViewById(R.id.rv_modules);
        for (int p = 0; p < modules.getAdapter().getItemCount() && !rowShown(modules, title); p++) {
            modules.scrollToPosition(p);
            AppDriver.settle(50);
        }
        for (int i = 0; i < modules.getChildCount(); i++) {
            View row = modules.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    private static boolean rowShown(RecyclerView modules, String title) {
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (title.equals(((TextView) modules.getChildAt(i).findViewById(R.id.tv_text)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    static String badge(DrawerHomeActivity home, String title) {
        View row = moduleRow(home, title);
        return row.findViewById(R.id.rl_badge_container).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.tv_badge)).getText().toString() : "";
    }

    /** Switches module as a finger does: opens the drawer by the toolbar's menu button, then taps the module's title. */
    static void open(DrawerHomeActivity home, String title) {
        openDrawer(home);
        AppDriver.tap(home, moduleRow(home, title).findViewById(R.id.tv_text));
        slide(home, false);
        AppDriver.settle(1500);
    }

    /** Opens the drawer by the toolbar's menu button, unless it shows, and lets it slide open. */
    public static void openDrawer(DrawerHomeActivity home) {
        for (int i = 0; i < home.toolbar.getChildCount() && !home.dl_home.isDrawerVisible(GravityCompat.START); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) {
                AppDriver.tap(home, home.toolbar.getChildAt(i));
            }
        }
        slide(home, true);
    }

    /** Lets the drawer slide until it lies wholly on (or off) the screen. */
    private static void slide(DrawerHomeActivity home, boolean open) {
        View drawer = home.findViewById(R.id.fl_navigation_drawer_container);
        for (int i = 0; i < 50 && drawer.getLeft() != (open ? 0 : -drawer.getWidth()); i++) {
            AppDriver.frames(home, 100);
        }
        AppDriver.frames(home, 100); // the last frame after the slide, and the drawer at rest
    }

    @Test
    public void drawerListsModulesInServerOrderSwitchesAndUpdatesBadges() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        RecyclerView modules = home.findViewById(R.id.rv_modules);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(((TextView) modules.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        assertEquals(List.of("Home", "Messages", "Notifications", "Explore"), titles);
        AppDriver.awaitText(home, "Welcome");
        // Alice has two conversations with unread messages and one unseen notification.
        assertEquals("2", badge(home, "Messages"));
        assertEquals("1", badge(home, "Notifications"));

        open(home, "Notifications");
        assertTrue(home.currentModuleFragment instanceof NotificationsFragment);
        AppDriver.awaitText(home, "Bob Baker started following you");

        // Marking all as read: the server pushes the new badges over MQTT.
        AppDriver.clickText(home, "Mark all notifications as read");
        AppDriver.settle(2000);
        assertEquals("", badge(home, "Notifications"));
        assertEquals("2", badge(home, "Messages"));
    }

    @Test
    public void drawerHeaderOpensTheOwnProfile() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        AppDriver.awaitText(home, "Welcome");
        openDrawer(home);
        AppDriver.clickText(home, "Tap here to view profile");
        Activity profile = AppDriver.follow(home);
        assertTrue(String.valueOf(profile), profile instanceof UserActivity);
        AppDriver.awaitText(profile, "Organises the spring meetup");
    }
}
