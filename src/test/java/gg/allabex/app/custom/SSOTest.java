package gg.allabex.app.custom;

import android.app.Activity;
import android.webkit.WebView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.main.home.DrawerHomeActivity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SSOTest {
    @After
    public void closeWindows() {
        AppDriver.closeWindows();
    }

    static final String ROOT = "http://dev.app-backend.example/app/sso/";

    /**
     * Single sign-on: a community with a sign-in page (config sso_url) opens it from splash 2; the
     * user its response page shows is logged in. No web engine runs here: the test plays the page
     * loads and the page script's call to the app's bridge.
     */
    @Test
    public void signInOnTheCommunitysPage() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("app.backend.port", 8089));
        ObjectNode config = (ObjectNode) backend.data().get("communities").get(0).get("configValues");
        synchronized (backend.data()) {
            config.put("sso_url", ROOT + "login").put("sso_response_url", ROOT + "complete");
        }
        try {
            Activity login = AppDriver.launch();
            AppDriver.click(login, R.id.fab_continue_cfs2);
            Activity sso = AppDriver.follow(login);
            assertTrue(sso instanceof SSOActivity);
            WebView web = sso.findViewById(R.id.wv_main);
            ShadowWebView page = shadowOf(web);
            assertEquals(ROOT + "login", page.getLastLoadedUrl());

            // a wrong password leads back to the sign-in form: the app reads no user from it and stays
            load(sso, post(ROOT + "complete", "username=alice&password=wrong"));
            assertFalse(page.getLastLoadedUrl().startsWith("javascript:"));
            assertFalse(sso.isFinishing());

            load(sso, post(ROOT + "complete", "username=alice&password=password1"));
            assertTrue(sso.isFinishing());
            shadowOf(login).callOnActivityResult(SSOActivity.KEY_SSO_ACTIVITY_RESULT, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
            AppDriver.settle(700);
            assertTrue(AppDriver.follow(login) instanceof DrawerHomeActivity);
        } finally {
            synchronized (backend.data()) {
                config.remove("sso_url");
                config.remove("sso_response_url");
            }
        }
    }

    /**
     * The page a form's post ends on finishes loading in the app's web view; where the app's script
     * then reads the page, the page's body goes to the app's bridge.
     */
    static void load(Activity sso, String[] urlAndHtml) throws Exception {
        WebView web = sso.findViewById(R.id.wv_main);
        ShadowWebView page = shadowOf(web);
        web.loadUrl(urlAndHtml[0]); // the engine follows the form to its page
        page.getWebViewClient().onPageFinished(web, urlAndHtml[0]);
        if (page.getLastLoadedUrl().startsWith("javascript:window.android.onUrlChange(")) {
            String html = urlAndHtml[1];
            Object bridge = page.getJavascriptInterface("android");
            Method onUrlChange = bridge.getClass().getMethod("onUrlChange", String.class);
            onUrlChange.setAccessible(true);
            onUrlChange.invoke(bridge, html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>")));
        }
        AppDriver.settle(700);
    }

    /** Posts a form as the page would, through the JVM's proxy setting (the stand-in): the page it ends on and its text. */
    static String[] post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new String[] {c.getURL().toString(), html};
    }
}
