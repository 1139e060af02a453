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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Test
    public void eachTabLoadsItsPage() throws Exception {
        CustomDriver.signIn();
        Activity a = CustomDriver.open("app://webview/id%3D1");
        assertTrue(a instanceof WebViewActivity);
        assertTrue(AppDriver.visibleTexts(a).containsAll(List.of("About", "Opening hours")));

        List<String> loaded = new ArrayList<>();
        for (View v : CustomDriver.all(a.findViewById(R.id.nsvp_main), R.id.wv_main)) {
            loaded.add(shadowOf((WebView) v).getLastLoadedUrl());
        }
        assertEquals(List.of("http://cdn.app-assets.example/pages/about.html", "http://cdn.app-assets.example/pages/hours.html"), loaded);
        try (InputStream in = new URL(loaded.get(1)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>hours</h1>"));
        }
    }
}
