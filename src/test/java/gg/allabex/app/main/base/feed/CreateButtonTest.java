/*
 * Opens feed container 7, expands its create menu, taps the menu's "New post" button and checks
 * that the new-post screen opens.
 */
package gg.allabex.app.main.base.feed;

import android.app.Activity;

import com.getbase.floatingactionbutton.FloatingActionButton;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.main.base.postfeed.CreatePostHeaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreateButtonTest {
    /** The posts feed's create menu opens on its "New post" button, which opens the new-post screen. */
    @Test
    public void theCreateMenuOffersANewPost() {
        AppDriver.logInUnopened("alice", "password1");
        Activity container = CustomDriver.open("app://feedcontainer/7");
        AppDriver.click(container, R.id.fab_expand_menu_button);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the menu opens with an animation
        // The button is found by its title, not by its id, among shown FloatingActionButton views;
        // shown is given a description string for its own reporting.
        AppDriver.tap(container, AppDriver.shown(container, "New post button",
                v -> v instanceof FloatingActionButton && "New post".equals(((FloatingActionButton) v).getTitle())));
        // follow returns the screen started from the container; it must be the new-post screen.
        assertTrue(AppDriver.follow(container) instanceof CreatePostHeaderActivity);
    }
}
