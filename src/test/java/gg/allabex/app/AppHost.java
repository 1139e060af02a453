package gg.allabex.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: runs it from its launcher intent under Robolectric, follows the
 * activities it starts and prints the screen it reaches. Not a test (its name keeps it out of
 * `mvn test`); `start.sh` runs it with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() {
        Activity activity = AppDriver.launch();
        AppDriver.settle(Long.getLong("app.wait", 3000L));
        activity = AppDriver.follow(activity);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
