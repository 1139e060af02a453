/*
 * Feeds a two-page pager: page 0 is the floor plan and page 1 is the list of locations. Both pages
 * are built from one filtered copy of the floor plan. The copy is computed from the full floor
 * plan and the activity's currently checked filters, at construction and again on each
 * updateItems. instantiateItem records both page fragments and wires the list page to the activity
 * and to the floor plan page, so a list selection can drive the map.
 */
package gg.allabex.app.custom.floorplan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import gg.allabex.app.custom.floorplan.filtering.FloorPlanFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FloorPlanFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * The unfiltered source. Every refilter starts from it, so unchecking filters can bring items
     * back.
     */
    FloorPlanObject floorPlanObject;
    /**
     * Rebuilt on each filter pass. newInstance serializes it into both pages' arguments.
     */
    FloorPlanObject filteredFloorPlanObject;
    FloorPlanActivity floorPlanActivity;
    /**
     * The constructor replaces this empty list right away.
     */
    ArrayList<FloorPlanItem> filteredFloorPlanItems = new ArrayList<>();

    private FloorPlanFragment currentFloorPlanFragment;
    private FloorPlanItemListFragment currentFloorPlanItemListFragment;

    public FloorPlanFragmentAdapter(FragmentManager fragmentManager, FloorPlanObject floorPlanObject, FloorPlanActivity floorPlanActivity) {
        super(fragmentManager);
        this.floorPlanObject = floorPlanObject;

        this.floorPlanActivity = floorPlanActivity;
        // Items must be filtered before the object is built, since the object takes the filtered
        // list.
        filteredFloorPlanItems = filterFloorPlanItems(floorPlanObject, floorPlanActivity);
        filteredFloorPlanObject = filteredFloorPlanObject(floorPlanObject, filteredFloorPlanItems);
    }

    /**
     * Copies every shown top-level field from the source and substitutes the given item list.
     */
    private FloorPlanObject filteredFloorPlanObject(FloorPlanObject floorPlanObject, ArrayList<FloorPlanItem> filteredFloorPlanItems) {
        FloorPlanObject filteredFloorPlanObject = new FloorPlanObject();

        filteredFloorPlanObject.setId(floorPlanObject.getId());
        filteredFloorPlanObject.setName(floorPlanObject.getName());
        filteredFloorPlanObject.setShortDescription(floorPlanObject.getShortDescription());

        filteredFloorPlanObject.setBgColor(floorPlanObject.getBgColor());
        filteredFloorPlanObject.setTextColor(floorPlanObject.getTextColor());
        filteredFloorPlanObject.setBgImage(floorPlanObject.getBgImage());

        filteredFloorPlanObject.setWidth(floorPlanObject.getWidth());
        filteredFloorPlanObject.setHeight(floorPlanObject.getHeight());

        filteredFloorPlanObject.setTimestamp(floorPlanObject.getTimestamp());

        filteredFloorPlanObject.setFilterCategories(floorPlanObject.getFilterCategories());

        filteredFloorPlanObject.setItems(filteredFloorPlanItems);

        return filteredFloorPlanObject;
    }

    /**
     * Within one filter category a match on any checked filter is enough; across categories, every
     * category must match. Example: checked "food" and "drink" in category 1 and "outdoor" in
     * category 2. Tags "Food, Indoor" give category 1 a count of 1 and category 2 a count of 0, so
     * the item is dropped.
     */
    private ArrayList<FloorPlanItem> filterFloorPlanItems(FloorPlanObject floorPlanObject, final FloorPlanActivity floorPlanActivity) {
        // With no checked filters, the source's item list is returned as given by getItems,
        // without per-item copies.
        if (floorPlanActivity.currentlyCheckedFilters == null || floorPlanActivity.currentlyCheckedFilters.isEmpty()) {
            return floorPlanObject.getItems();
        }

        // new filtered floor plan items array
        ArrayList<FloorPlanItem> filteredFloorPlanItems = new ArrayList<>();

        // go through all floor plan items
        for (final FloorPlanItem floorPlanItem: floorPlanObject.getItems()) {
            // whether the item matches every filter category
            boolean addFloorPlanItemToFilteredFloorPlanItems = true;
            // Per-item count of matching filters, keyed by filter category id.
            final Map<String, Integer> filterMatch = new HashMap<>();

            // go through all checked filters
            for (FloorPlanFilter filter: floorPlanActivity.currentlyCheckedFilters) {

                // Seeding 0 makes every checked category appear in the map even with no match, so
                // the zero check below can reject the item.
                if (filterMatch.get(filter.getPmfpfcId()) == null) {
                    filterMatch.put(filter.getPmfpfcId(), 0);
                }

                // get value based on filter key
                String filterValueAsString = "";
                // Only the "tags" key reads item data. A filter with another key is tested against
                // an empty string, which contains only an empty value.
                if (filter.getKey().equals("tags")) {
                    filterValueAsString = floorPlanItem.getTags();
                }

                // filter should be a contained in value
                if (filterValueAsString.toLowerCase().contains(filter.getValue().toLowerCase())) {
                    // The match is a case-insensitive substring test.
                    filterMatch.put(filter.getPmfpfcId(), filterMatch.get(filter.getPmfpfcId()) + 1);
                }
            }

            // iterate through all filter filterMatches
            for (Iterator<Map.Entry<String, Integer>> it = filterMatch.entrySet().iterator(); it.hasNext(); ) {

                // Stops at the first category with no match.
                Map.Entry<String, Integer> entry = it.next();
                // if any filter category doesn't have a single filter match, do not add it to the filtered floor plan items array
                if (entry.getValue() == 0) {
                    addFloorPlanItemToFilteredFloorPlanItems = false;
                    break;
                }
                // don't need filterMatches anymore
                else {
                    it.remove();
                }
            }

            if (addFloorPlanItemToFilteredFloorPlanItems) {
                // Kept items are rebuilt field by field into new objects, not taken from the
                // source list.
                FloorPlanItem filteredFloorPlanItem = new FloorPlanItem();

                filteredFloorPlanItem.setId(floorPlanItem.getId());
                filteredFloorPlanItem.setName(floorPlanItem.getName());
                filteredFloorPlanItem.setShortDescription(floorPlanItem.getShortDescription());

                filteredFloorPlanItem.setGotoLink(floorPlanItem.getGotoLink());
                filteredFloorPlanItem.setThumbUrl(floorPlanItem.getThumbUrl());

                filteredFloorPlanItem.setX(floorPlanItem.getX());
                filteredFloorPlanItem.setY(floorPlanItem.getY());

                filteredFloorPlanItem.setSize(floorPlanItem.getSize());
                filteredFloorPlanItem.setSizeType(floorPlanItem.getSizeType());

                filteredFloorPlanItem.setIcon(floorPlanItem.getIcon());

                filteredFloorPlanItem.setTags(floorPlanItem.getTags());
                filteredFloorPlanItems.add(filteredFloorPlanItem);
            }
        }

        return filteredFloorPlanItems;
    }

    /**
     * Pages already created keep their old data until the pager rebuilds them. Because
     * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds both from the new
     * filtered object.
     */
    public void updateItems() {
        filteredFloorPlanItems = filterFloorPlanItems(floorPlanObject, floorPlanActivity);
        filteredFloorPlanObject = filteredFloorPlanObject(floorPlanObject, filteredFloorPlanItems);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            // Stored so that the list page, built later, can forward selections to this fragment.
            currentFloorPlanFragment = FloorPlanFragment.newInstance(filteredFloorPlanObject);

            return currentFloorPlanFragment;
        }
        else if (position == 1) {
            FloorPlanItemListFragment floorPlanItemListFragment = FloorPlanItemListFragment.newInstance(filteredFloorPlanObject);
            floorPlanItemListFragment.setFloorPlanActivity(floorPlanActivity);
            // This is null if page 1 is built before page 0. instantiateItem rewires it once page
            // 0 exists.
            floorPlanItemListFragment.setFloorPlanFragment(currentFloorPlanFragment);

            return floorPlanItemListFragment;
        }

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Restored pages skip getItem, and the pages may be built in either order, so the list
        // page is wired here once both pages are known.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            currentFloorPlanFragment = (FloorPlanFragment) item;
        }
        else if (position == 1) {
            currentFloorPlanItemListFragment = (FloorPlanItemListFragment) item;
        }
        // Rewiring runs on every instantiation of either page. The list page therefore always
        // points at the latest floor plan fragment, or at null until page 0 appears.
        if (currentFloorPlanItemListFragment != null) {
            currentFloorPlanItemListFragment.setFloorPlanActivity(floorPlanActivity);
            currentFloorPlanItemListFragment.setFloorPlanFragment(currentFloorPlanFragment);
        }
        return item;
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as stale, so both are recreated after a data change.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count is fixed at two. getItem and getPageTitle return null for any other
        // position.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Floor Plan";
        }
        else if (position == 1) {
            return "List of Locations";
        }

        return null;
    }
}
