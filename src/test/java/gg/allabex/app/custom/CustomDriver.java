package gg.allabex.app.custom;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Signs in through the login screen and opens the custom modules through the app's own links. */
public class CustomDriver {

    /** Follows an in-app link as the app does and opens the activity it starts. */
    public static Activity open(String link) {
        MyLinkHelper.goToLink(link);
        AppDriver.settle(1500);
        return AppDriver.follow(null);
    }

    /**
     * Follows an in-app link, then presses back on the screen it opens before the server answers
     * (its answer is held until the screen is gone), lets the late answer arrive, and returns that screen.
     */
    public static Activity openAndLeaveBeforeTheReply(String link) {
        Activity opened;
        synchronized (Backend.start(0).data()) {
            opened = open(link);
            opened.onBackPressed();
            AppDriver.follow(opened);
        }
        AppDriver.settle(1500);
        return opened;
    }

    /** The map a MapView hands out (the stand-in keeps markers and camera). */
    public static GoogleMap mapOf(MapView view) {
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        AppDriver.settle(100);
        return map[0];
    }

    /** Taps the map where the given place is shown, as a finger would. */
    public static void tap(MapView view, double lat, double lng) {
        Point p = mapOf(view).getProjection().toScreenLocation(new LatLng(lat, lng));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
        AppDriver.settle(300);
    }

    /** Every view with the given id under root, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
