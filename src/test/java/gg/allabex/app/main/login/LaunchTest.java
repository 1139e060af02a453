package gg.allabex.app.main.login;

import android.app.Activity;
import android.view.View;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensLoginWithItsSplash() {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof LoginActivity);
        // A warm backend prepares the community within the first settle, so the splash may have
        // moved on to its second frame already.
        assertTrue(activity.findViewById(R.id.rl_frame_splash).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.rl_frame_splash_2).getVisibility() == View.VISIBLE);
    }
}
