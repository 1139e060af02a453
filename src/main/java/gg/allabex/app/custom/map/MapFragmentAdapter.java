/*
 * Supplies the map screen's two pages, both built from the same MapObject: position 0 is a
 * MapMapFragment titled "Map", and position 1 is a MapListFragment titled "List of Locations".
 * Because getCount returns 2, the pager only asks for positions 0 and 1.
 */
package gg.allabex.app.custom.map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class MapFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Passed to each page's newInstance, so both tabs show the same map.
     */
    MapObject mapObject;

    public MapFragmentAdapter(FragmentManager fm, MapObject mapObject) {
        super(fm);
        this.mapObject = mapObject;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return MapMapFragment.newInstance(mapObject);
        } else if (position == 1) {
            return MapListFragment.newInstance(mapObject);
        } else {
            return null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return "Map";
        } else if (position == 1) {
            return "List of Locations";
        }

        return null;
    }

}
