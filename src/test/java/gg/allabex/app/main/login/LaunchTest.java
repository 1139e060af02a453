package gg.allabex.app.main.login;

import android.app.Activity;
import android.view.View;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    /** Launching: the launcher routes to the login screen, whose splash gives way to splash 2 with the community's texts from the server. */
    @Test
    public void launcherOpensLoginWithItsSplash() {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof LoginActivity);
        AppDriver.settle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_frame_splash_2).getVisibility());
        assertTrue(AppDriver.visibleTexts(activity).contains("Join your neighbours on Riverside."));
    }
}
