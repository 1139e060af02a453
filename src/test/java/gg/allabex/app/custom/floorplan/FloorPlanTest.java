/*
 * Drives the floor plan module through its screens. Each test signs in without opening the home
 * screen, opens the plan through its in-app link, works the toolbar's filter sheet and the
 * location list by tapping and clicking text, and then checks which location names and details the
 * plan's pager holds. Steps that switch between the plan and the list page run a second of frames
 * after each click. This lets the page change and the selection finish before the next lookup
 * looks for its target.
 */
package gg.allabex.app.custom.floorplan;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import gg.allabex.app.AppDriver;
import gg.allabex.app.R;
import gg.allabex.app.custom.CustomDriver;
import gg.allabex.app.main.core.group.GroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloorPlanTest {

    /**
     * Collects the text of every view with the given id anywhere under the main pager, in layout
     * order, with no check of whether it is on screen. Each match is cast to TextView, so the id
     * must name text views. An empty list comes back where the pager holds none.
     */
    private static List<String> texts(Activity a, int id) {
        List<String> out = new ArrayList<>();
        for (View v : CustomDriver.all(a.findViewById(R.id.vp_main), id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    @Test
    public void filteredItemOpensItsLink() {
        AppDriver.logInUnopened("alice", "password1");
        FloorPlanActivity a = (FloorPlanActivity) CustomDriver.open("app://floorplan/id%3D1");
        // containsAll leaves the order and any further locations unchecked here. The exact list is
        // checked only after filtering.
        assertTrue(texts(a, R.id.tv_name).containsAll(List.of("Community hall", "Cafe", "Library")));

        // The toolbar's Filter action shows its icon, named "Filter" for a finger that looks for it.
        AppDriver.tap(a, AppDriver.shown(a, "Filter action", v -> "Filter".equals(String.valueOf(v.getContentDescription()))));
        // The filter sheet is shown and offers two checkboxes for the seeded data.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_filtering_bottom_sheet).getVisibility());
        assertEquals(2, CustomDriver.all(a.findViewById(R.id.vp_filtering), R.id.cb_checkbox).size());
        // Clicking "Games" toggles its checkbox, and fab_filter applies the choice. Cafe then
        // drops out, and the remaining names are checked in order.
        AppDriver.clickText(a, "Games");
        AppDriver.click(a, R.id.fab_filter);
        assertEquals(List.of("Community hall", "Library"), texts(a, R.id.tv_name));

        AppDriver.clickText(a, "List of Locations");
        // Without these frames the list page may not yet be in place when the next clickText looks
        // for "Library".
        AppDriver.frames(a, 1000);
        AppDriver.clickText(a, "Library");
        AppDriver.frames(a, 1000);
        assertTrue(texts(a, R.id.tv_short_description).contains("Books and games"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab_goto).getVisibility());
        AppDriver.click(a, R.id.fab_goto);
        // The goto button's result is read from the application's next started activity, by class
        // name, rather than followed to a screen.
        assertEquals(GroupActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen turns with the filters shown: the filter pages the recreated screen restores still list and apply their filters. */
    @Test
    public void filtersWorkAfterTheScreenTurns() {
        AppDriver.logInUnopened("alice", "password1");
        FloorPlanActivity a = (FloorPlanActivity) CustomDriver.open("app://floorplan/id%3D1");
        AppDriver.tap(a, AppDriver.shown(a, "Filter action", v -> "Filter".equals(String.valueOf(v.getContentDescription()))));
        // recreate hands back the new activity, so `a` is rebound. Every later lookup must go
        // through the recreated screen and its restored filter pages.
        a = (FloorPlanActivity) AppDriver.recreate(a);
        AppDriver.tap(a, AppDriver.shown(a, "Filter action", v -> "Filter".equals(String.valueOf(v.getContentDescription()))));
        AppDriver.clickText(a, "Games");
        AppDriver.click(a, R.id.fab_filter);
        assertEquals(List.of("Community hall", "Library"), texts(a, R.id.tv_name));
    }

    /** Filtering while the list page is shown (after a first pick): a location tapped in the new list still opens its details on the plan. */
    @Test
    public void listFilteredWhileShownSelectsOnThePlan() {
        AppDriver.logInUnopened("alice", "password1");
        FloorPlanActivity a = (FloorPlanActivity) CustomDriver.open("app://floorplan/id%3D1");
        AppDriver.clickText(a, "List of Locations");
        AppDriver.frames(a, 1000);
        AppDriver.clickText(a, "Cafe");
        AppDriver.frames(a, 1000);
        AppDriver.clickText(a, "List of Locations");
        AppDriver.frames(a, 1000);

        AppDriver.tap(a, AppDriver.shown(a, "Filter action", v -> "Filter".equals(String.valueOf(v.getContentDescription()))));
        AppDriver.clickText(a, "Games");
        AppDriver.click(a, R.id.fab_filter);
        AppDriver.frames(a, 1000);
        AppDriver.clickText(a, "Library");
        AppDriver.frames(a, 1000);

        // The description is read inside the bottom container. This makes sure it is the selected
        // location's panel being checked, not some other tv_short_description under the pager.
        View panel = a.findViewById(R.id.rl_bottom_container);
        assertEquals("Books and games", ((TextView) panel.findViewById(R.id.tv_short_description)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab_goto).getVisibility());
    }
}
