package gg.allabex.app.main.home;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.base.postfeed.PostHeaderView;
import gg.allabex.app.main.core.group.GroupActivity;
import gg.allabex.app.main.core.user.UserActivity;
import gg.allabex.app.main.home.module.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** The drawer's row for the module with this title, the drawer list scrolled as a finger does (down, then back up) until the row shows whole. */
    static View moduleRow(DrawerHomeActivity home, String title) {
        RecyclerView modules = home.findViewById(R.id.rv_modules);
        View row = shownRow(modules, title);
        for (int direction : new int[]{1, -1}) {
            for (int i = 0; i < 20 && row == null && modules.canScrollVertically(direction); i++) {
                AppDriver.swipeUp(home, modules, direction * modules.getHeight() / 2);
                row = shownRow(modules, title);
            }
        }
        if (row == null) {
            throw new AssertionError("no drawer row " + title);
        }
        return row;
    }

    /** The row with this title that lies wholly within the drawer list, or null. */
    private static View shownRow(RecyclerView modules, String title) {
        for (View row : wholeRows(modules)) {
            if (title.equals(title(row))) {
                return row;
            }
        }
        return null;
    }

    /** The rows that lie wholly within the drawer list, top first. */
    private static List<View> wholeRows(RecyclerView modules) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < modules.getChildCount(); i++) {
            View row = modules.getChildAt(i);
            if (row.getTop() >= 0 && row.getBottom() <= modules.getHeight()) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_text)).getText().toString();
    }

    static String badge(DrawerHomeActivity home, String title) {
        View row = moduleRow(home, title);
        return row.findViewById(R.id.rl_badge_container).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.tv_badge)).getText().toString() : "";
    }

    /** Switches module as a finger does: opens the drawer by the toolbar's menu button, then taps the module's title. */
    public static void open(DrawerHomeActivity home, String title) {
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
        AppDriver.awaitText(home, "Welcome");
        openDrawer(home);
        // The rows read from the top as a finger scrolls the drawer list down.
        RecyclerView modules = home.findViewById(R.id.rv_modules);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 10 && titles.size() < 4; i++) {
            if (i > 0) {
                AppDriver.swipeUp(home, modules, modules.getHeight() / 2);
            }
            for (View row : wholeRows(modules)) {
                if (!titles.contains(title(row))) {
                    titles.add(title(row));
                }
            }
        }
        assertEquals(List.of("Home", "Messages", "Notifications", "Explore"), titles.subList(0, 4));
        // Alice has two conversations with unread messages and one unseen notification.
        assertEquals("2", badge(home, "Messages"));
        assertEquals("1", badge(home, "Notifications"));

        open(home, "Notifications");
        assertTrue(home.currentModuleFragment instanceof NotificationsFragment);
        AppDriver.awaitText(home, "Bob Baker started following you");

        // Marking all as read: the server pushes the new badges over MQTT.
        AppDriver.clickText(home, "Mark all notifications as read");
        openDrawer(home);
        for (int i = 0; i < 50 && !badge(home, "Notifications").isEmpty(); i++) {
            AppDriver.settle(200); // the push may take a while on a busy machine
        }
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

    @Test
    public void eachHomeTabOpensByATapAndAnEventOrGroupOpensItsScreen() {
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("carol", "password3");
        AppDriver.awaitText(home, "Welcome");
        AppDriver.clickText(home, "Posts");
        awaitOnScreen(home, "Anyone up for board games this week? @Board Game Night");
        // the post's header draws its author's name beside the avatar, the time at its right
        View header = AppDriver.viewWithText(home, "Anyone up for board games this week? @Board Game Night");
        while (!(header instanceof PostHeaderView)) {
            header = (View) header.getParent();
        }
        View name = header.findViewById(R.id.tv_display_name);
        assertEquals("Bob Baker", ((TextView) name).getText().toString());
        assertTrue(AppDriver.onScreen(name) && name.getLeft() >= header.findViewById(R.id.wyaiv_avatar_post_header).getRight());
        assertTrue(header.findViewById(R.id.tv_timestamp).getLeft() >= name.getRight());
        AppDriver.clickText(home, "People");
        awaitOnScreen(home, "Organises the spring meetup");
        AppDriver.clickText(home, "Events & groups");
        awaitOnScreen(home, "Board Game Night");
        AppDriver.clickText(home, "Board Game Night");
        Activity group = AppDriver.follow(home);
        assertTrue(String.valueOf(group), group instanceof GroupActivity);
        AppDriver.awaitText(group, "Board Game Night");
    }

    /** Lets the screen run until the view with this text lies on it (the pager slides to a tapped tab's page as it is drawn). */
    private static void awaitOnScreen(Activity activity, String text) {
        for (int i = 0; i < 30 && !AppDriver.onScreen(AppDriver.viewWithText(activity, text)); i++) {
            AppDriver.frames(activity, 100);
        }
        assertTrue(text + " is not on the screen", AppDriver.onScreen(AppDriver.viewWithText(activity, text)));
    }
}
