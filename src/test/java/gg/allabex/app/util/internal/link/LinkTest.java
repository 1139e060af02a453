/*
 * Checks how MyLinkHelper.goToLink routes links and how the app handles deep-link intents from
 * outside. follow passes a link to goToLink, settles, and takes the next intent Robolectric
 * recorded. Each call therefore consumes one started screen, and follow returns null if none was
 * started. The tests cover every in-app link form against its activity class and extras, unknown
 * or malformed links, and the web-view link with its encoded url and title. They also cover http
 * deep links resolved through the manifest, including ids that are not numbers.
 */
package gg.allabex.app.util.internal.link;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.webview.WebViewActivity;
import gg.allabex.app.main.core.user.UserActivity;
import gg.allabex.app.util.internal.fcm.PushTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    /** Follows the link as the app does and returns the intent of the screen it starts, or null. */
    static Intent follow(String link) {
        MyLinkHelper.goToLink(link);
        AppDriver.settle(500);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void everyInAppLinkFormOpensItsScreen() {
        AppDriver.logInUnopened("alice", "password1");
        // Each row pairs a link with its activity class name under the app package. %3D and %26 in
        // some links are the URL-encoded = and & of a key=value parameter string.
        String[][] links = {
                {"app://article/1", "main.base.article.ArticleActivity"},
                {"app://createpostheader/11", "main.base.postfeed.CreatePostHeaderActivity"},
                {"app://conversation/1", "main.conversation.main.ConversationActivity"},
                {"app://user/2", "main.core.user.UserActivity"},
                {"app://event/10", "main.core.event.EventActivity"},
                {"app://group/11", "main.core.group.GroupActivity"},
                {"app://tournament/13", "main.core.tournament.TournamentActivity"},
                {"app://postheader/1", "main.base.postfeed.PostHeaderActivity"},
                {"app://feed/1/new", "main.base.feed.FeedActivity"},
                {"app://feedcontainer/1", "main.base.feed.FeedContainerActivity"},
                {"app://settings/11", "main.home.module.settings.SettingsActivity"},
                {"app://notification/2", "main.base.notification.NotificationActivity"},
                {"app://webview/id%3D1", "custom.webview.WebViewActivity"},
                {"app://qrcode", "custom.qr.QRCodeActivity"},
                {"app://floorplan/id%3D1", "custom.floorplan.FloorPlanActivity"},
                {"app://survey/id%3D1", "custom.survey.SurveyActivity"},
                {"app://map/id%3D1", "custom.map.MapActivity"},
                {"app://landmark/id%3D1", "custom.landmark.LandmarkActivity"},
                {"app://editopenselectsubscriptions/5", "main.profile.openselect.OpenSelectActivity"},
                {"app://page/1", "main.page.PageActivity"},
                {"app://search", "main.search.SearchActivity"},
                {"app://qrscanner", "custom.qr.QRScannerActivity"},
                {"app://eventcheckin/10", "custom.qr.EventCheckInScannerActivity"},
                {"app://module/2", "main.home.DrawerHomeActivity"},
        };
        for (String[] link : links) {
            Intent started = follow(link[0]);
            // started is null when the link opened nothing, which makes the row fail. The link is
            // the assertion message, so a failing row names itself.
            assertEquals(link[0], "gg.allabex.app." + link[1], started == null ? null : started.getComponent().getClassName());
        }
        // A regex pulls the digits that follow "coreId": out of the user JSON extra, so
        // ..."coreId":2,... becomes 2. Without a coreId, replaceAll leaves the whole string and
        // the assertion fails.
        assertEquals("2", follow("app://user/2").getStringExtra("userJsonString").replaceAll(".*\"coreId\":(\\d+).*", "$1"));
        assertEquals("new", follow("app://feed/1/new").getStringExtra("params"));

        Intent browser = follow("example.org/x");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/x", browser.getDataString());
    }

    @Test
    public void unknownOrMalformedLinksOpenNothing() {
        AppDriver.logInUnopened("alice", "password1");
        // The empty string is checked too: every entry in the list must start no screen.
        for (String link : new String[]{"app://nothing/1", "app://user/abc", "app://conversation/x1", "app://webview/novalue", ""}) {
            assertNull(link, follow(link));
        }
    }

    @Test
    public void aDeepLinkOpensItsScreenAndAnUnknownOneNothing() {
        AppDriver.logInUnopened("alice", "password1");
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package makes resolveActivity pick the app's own activity for this deep
        // link. setClassName then makes the intent explicit for AppDriver.start.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://deeplink.example/user/2")).setPackage(app.getPackageName());
        AppDriver.start(view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name));
        // follow is given null because no screen of the app was open before the deep-link
        // activity.
        Activity user = AppDriver.follow(null);
        assertTrue(user instanceof UserActivity);
        assertEquals("2", user.getIntent().getStringExtra("coreId"));
        assertTrue(AppDriver.visibleTexts(user).contains("Bob Baker"));

        AppDriver.start(new Intent(view).setData(Uri.parse("http://deeplink.example/nothing/2")));
        // An unknown deep-link path starts no further screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** app://webview/url=…&title=… opens that page under that title. */
    @Test
    public void aWebViewLinkOpensItsOwnPageUnderItsTitle() {
        AppDriver.logInUnopened("alice", "password1");
        // The url and title form one encoded path segment that decodes to url=...&title=....
        MyLinkHelper.goToLink("app://webview/url%3Dhttp%3A%2F%2Fcdn.app-assets.example%2Fpages%2Fhours.html%26title%3DOur%20hours");
        Activity web = AppDriver.follow(null);
        assertTrue(web instanceof WebViewActivity);
        AppDriver.awaitText(web, "Our hours");
        assertEquals("http://cdn.app-assets.example/pages/hours.html", shadowOf((WebView) web.findViewById(R.id.wv_main)).getLastLoadedUrl());
    }

    /** A deep link whose id is not a number shows its warning and closes its screen. */
    @Test
    public void aDeepLinkWithAnUnknownIdWarnsAndCloses() {
        AppDriver.logInUnopened("alice", "password1");
        Application app = RuntimeEnvironment.getApplication();
        String[][] links = {{"http://deeplink.example/event/spring", "Invalid parameter. Must be numeric ID."},
                {"http://deeplink.example/article/intro", "Invalid article ID provided."}};
        for (String[] link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])).setPackage(app.getPackageName());
            AppDriver.start(view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name));
            Activity opened = AppDriver.follow(null);
            // Each id that is not a number gives its own toast text. The opened screen is already
            // destroyed once follow returns.
            assertEquals(link[1], ShadowToast.getTextOfLatestToast());
            assertTrue(opened.isDestroyed());
        }
    }
}
