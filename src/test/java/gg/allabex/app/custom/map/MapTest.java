/*
 * Tests the map and landmark modules. Markers tapped on the map and rows tapped in the list open a
 * map item screen. A landmark map opens centred on its container, and a tapped marker shows its
 * name and description. Backing out before the reply crashes nothing, and a second map module
 * added to the seeded data shows its own items. Taps go through CustomDriver.tap, which projects a
 * latitude and longitude to screen pixels and sends a down and up pair just above that point.
 */
package gg.allabex.app.custom.map;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import backend.Backend;
import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.custom.landmark.LandmarkActivity;
import gg.allabex.app.main.home.DrawerHomeActivity;
import gg.allabex.app.main.home.HomeScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void mapItemsOnTheMapAndInTheListOpenTheirScreen() {
        AppDriver.logInUnopened("alice", "password1");
        Activity a = CustomDriver.open("app://map/id%3D1");
        assertTrue(a instanceof MapActivity);
        assertTrue(AppDriver.visibleTexts(a).containsAll(List.of("Riverside", "River Park", "Meetup spot", "Library", "Game night")));

        MapView map = a.findViewById(R.id.mapview);
        CustomDriver.tap(map, 47.605, -122.335);
        // These coordinates are where the Library marker sits. After the tap the name panel shows
        // it and the info button becomes visible.
        assertEquals("Library", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab_info).getVisibility());
        AppDriver.click(a, R.id.fab_info);
        Activity item = AppDriver.follow(a);
        assertTrue(item instanceof MapItemActivity);
        assertTrue(AppDriver.visibleTexts(item).contains("Board games every Tuesday."));

        // The list page belongs to the map screen `a`, so the click goes there and not to the item
        // screen opened above. follow(a) then picks up the next screen that `a` starts.
        AppDriver.clickText(a, "List of Locations");
        AppDriver.frames(a, 1000);
        AppDriver.clickText(a, "River Park");
        item = AppDriver.follow(a);
        assertTrue(AppDriver.visibleTexts(item).contains("Lawns and a playground by the river."));
    }

    /** Back pressed on the Map module before the server's map arrives: the late map crashes nothing. */
    @Test
    public void leavingTheMapModuleBeforeItsMapArrives() {
        AppDriver.logInUnopened("alice", "password1");
        assertTrue(CustomDriver.openAndLeaveBeforeTheReply("app://module/7").isDestroyed());
    }

    @Test
    public void landmarkMapOpensOnTheContainersCentre() {
        AppDriver.logInUnopened("alice", "password1");
        Activity a = CustomDriver.open("app://landmark/id%3D1");
        assertTrue(a instanceof LandmarkActivity);
        MapView map = a.findViewById(R.id.mv_main);
        // The centre is found by projecting the view's middle pixel back to coordinates. It is
        // then compared within 0.001 degrees.
        LatLng centre = CustomDriver.mapOf(map).getProjection().fromScreenLocation(new Point(map.getWidth() / 2, map.getHeight() / 2));
        assertEquals(47.6097, centre.latitude, 0.001);
        assertEquals(-122.3331, centre.longitude, 0.001);
    }

    @Test
    public void tappingALandmarksMarkerShowsItsName() {
        AppDriver.logInUnopened("alice", "password1");
        Activity a = CustomDriver.open("app://landmark/id%3D1");
        assertTrue(a instanceof LandmarkActivity);
        MapView map = a.findViewById(R.id.mv_main);
        CustomDriver.tap(map, 47.6101, -122.3421);
        // The name and description must appear as one visible text, joined by a newline.
        assertTrue(AppDriver.visibleTexts(a).toString(), AppDriver.visibleTexts(a).contains("River Park\nWhere the meetup happens."));
    }

    /** A community with two Map modules: each shows its map in its own pager. */
    @Test
    public void aSecondMapModuleShowsItsOwnMap() {
        Backend backend = Backend.start(0);
        synchronized (backend.data()) {
            ArrayNode modules = (ArrayNode) backend.data().get("modules");
            // The module at index 6 is copied and given id 70 and the title "Places". The change
            // is made under the lock on the backend's data, as the other edits to that data here
            // are.
            modules.add(((ObjectNode) modules.get(6).deepCopy()).put("id", "70").put("title", "Places"));
        }
        DrawerHomeActivity home = (DrawerHomeActivity) AppDriver.logIn("alice", "password1");
        HomeScreenTest.open(home, "Map");
        HomeScreenTest.open(home, "Places");
        assertTrue(AppDriver.visibleTexts(home).toString(), AppDriver.visibleTexts(home).containsAll(List.of("Riverside", "Library")));
        HomeScreenTest.open(home, "Map");
        // Back on Map, "Riverside" appears exactly once among the visible texts. So the Places
        // pager's items neither show alongside nor double the first map's.
        assertEquals(AppDriver.visibleTexts(home).toString(), 1, Collections.frequency(AppDriver.visibleTexts(home), "Riverside"));
    }
}
