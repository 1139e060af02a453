/*
 * Feeds the banner pager on the item detail screen with image pages. When the item has a banner
 * image URL there are two pages: the banner at position 0 and a static map of the item's location
 * at position 1. Without a banner URL there is a single page, the static map.
 */
package gg.allabex.app.custom.map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;

public class MapItemBannerAdapter extends FragmentStatePagerAdapter {

    MapItem mapItem;

    public MapItemBannerAdapter(FragmentManager fm, MapItem mapItem) {
        super(fm);
        this.mapItem = mapItem;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 shows the banner only when its URL is non-empty; every other case falls
        // through to the static map.
        if (position == 0 && !mapItem.getBannerImageUrl().isEmpty()) {
            new MapItemBannerFragment();
            return MapItemBannerFragment.newInstance(mapItem.getBannerImageUrl());
        } else {
            // Builds a Static Maps API request centred on the item at zoom 15 and 700x500 pixels,
            // with a red marker at the same point. %7C is the URL-encoded "|" between the marker
            // style and its position. For lat 10.5 and longi 20.25, "10.5,20.25" appears in both
            // center and markers. The key is read from the google_maps_key string resource.
            String geometry = "https://maps.googleapis.com/maps/api/staticmap?center=" + Double.toString(mapItem.getLat()) + "," + Double.toString(mapItem.getLongi()) + "&zoom=15&size=700x500&markers=color:red%7C" + Double.toString(mapItem.getLat()) + "," + Double.toString(mapItem.getLongi()) + "&key=" + BaseApplication.getAppContext().getResources().getString(R.string.google_maps_key);
            new MapItemBannerFragment();
            return MapItemBannerFragment.newInstance(geometry);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Must agree with getItem: with one page, position 0 takes the static map branch.
        if (mapItem.getBannerImageUrl().isEmpty()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

}
