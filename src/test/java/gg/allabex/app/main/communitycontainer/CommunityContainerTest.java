/*
 * One test opens the community container screen through ContainerOne, which reports a
 * community_container_id of "1" instead of the build's value. It checks that the communities the
 * server lists are shown, and that tapping one opens the login screen and records that community
 * as selected. Windows are closed after each test.
 */
package gg.allabex.app.main.communitycontainer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.login.LoginActivity;
import gg.allabex.app.util.internal.MyMemory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommunityContainerTest {
    @After
    public void closeWindows() {
        // Closing windows after each test keeps them from carrying over into the next.
        AppDriver.closeWindows();
    }

    /** The screen as a build whose community_container_id is 1 has it (the default, -1, has none). */
    public static class ContainerOne extends CommunityContainerActivity {
        Resources resources;

        @Override
        public Resources getResources() {
            // The wrapper is built on first use and reused, so every call returns the same
            // Resources.
            if (resources == null) {
                Resources r = super.getResources();
                resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only this one string id is replaced; every other id falls through to the
                        // real resources.
                        return id == R.string.community_container_id ? "1" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    /** Choosing a community: the container's communities from the server; tapping one opens its login screen. */
    @Test
    public void chooseACommunity() {
        // The servers must be running before the screen starts, because it asks them for the
        // community list.
        AppDriver.startServers();
        Activity container = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ContainerOne.class));
        AppDriver.settle(700);
        List<String> texts = AppDriver.visibleTexts(container);
        assertTrue(texts.toString(), texts.contains("Choose your community") && texts.contains("Riverside Community"));

        AppDriver.clickText(container, "Riverside Community");
        assertTrue(AppDriver.follow(container) instanceof LoginActivity);
        // The tapped community's id (1) is now both the selected id and the stored community.
        assertEquals(1, MyMemory.getSelectedCommunityId());
        assertEquals(1, MyMemory.getCommunity().getId());
    }
}
