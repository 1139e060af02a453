/*
 * Opens web page set 1 and checks that each tab's web view was told to load its own page URL, tab
 * by tab and back again. The pager keeps neighbour pages laid out beside the current one, so
 * shownPage picks the web view lying at the window's left edge. A second test leaves the Website
 * module before its pages arrive and expects the screen to be destroyed.
 */
package gg.allabex.app.custom.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /** The page the web view on the screen (not one beside it in the pager) was told to load. */
    private static String shownPage(Activity a) {
        // Each page in the pager holds its own wv_main view. With pages side by side, the shown
        // one starts at x = 0 and a neighbour at x = page width, e.g. 480 on a 480-px-wide pager.
        // Returns null if none sits at x = 0.
        for (View v : CustomDriver.all(a.findViewById(R.id.nsvp_main), R.id.wv_main)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (at[0] == 0) {
                // Robolectric's shadow records the last URL given to the web view; no page is
                // actually fetched.
                return shadowOf((WebView) v).getLastLoadedUrl();
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        AppDriver.logInUnopened("alice", "password1");
        Activity a = CustomDriver.open("app://webview/id%3D1");
        assertTrue(a instanceof WebViewActivity);
        assertTrue(AppDriver.visibleTexts(a).containsAll(List.of("About", "Opening hours")));

        assertEquals("http://cdn.app-assets.example/pages/about.html", shownPage(a));
        AppDriver.clickText(a, "Opening hours");
        // Runs frames for 1000 ms so that the pager has moved to the tapped tab before the check.
        AppDriver.frames(a, 1000);
        assertEquals("http://cdn.app-assets.example/pages/hours.html", shownPage(a));
        AppDriver.clickText(a, "About");
        AppDriver.frames(a, 1000);
        assertEquals("http://cdn.app-assets.example/pages/about.html", shownPage(a));
    }

    /** Back pressed on the Website module before the server's pages arrive: the late pages crash nothing. */
    @Test
    public void leavingTheWebsiteModuleBeforeItsPagesArrive() {
        AppDriver.logInUnopened("alice", "password1");
        assertTrue(CustomDriver.openAndLeaveBeforeTheReply("app://module/8").isDestroyed());
    }
}
