/*
 * Supplies one gallery fragment per gallery in a container, as pager pages titled with the
 * gallery's name. The constructor builds every fragment up front from the container's list.
 * getItem indexes that fragment list while getCount and getPageTitle index the container's
 * galleries by the same position, so both lists must keep the same length and order.
 */
package gg.allabex.app.custom.gallery;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GalleryFragmentAdapter extends FragmentStatePagerAdapter {
    // data objects
    ArrayList<GalleryFragment> galleryFragments = new ArrayList<>();

    // shared objects
    GalleryContainer galleryContainer;
    FragmentManager fragmentManager;

    // CONSTRUCTOR
    public GalleryFragmentAdapter(FragmentManager fm, GalleryContainer galleryContainer) {
        super(fm);
        this.galleryContainer = galleryContainer;
        this.fragmentManager = fm;

        // get sub-fragments
        for (GalleryObject galleryObject : galleryContainer.getGalleries()) {
            // Each fragment receives its own gallery, serialized into its arguments.
            GalleryFragment galleryFragment = GalleryFragment.newInstance(galleryObject);
            galleryFragments.add(galleryFragment);
        }
    }

    @Override
    public GalleryFragment getItem(int position) {
        return galleryFragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return galleryContainer.getGalleries().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title comes from the gallery at the same position as the fragment getItem returns.
        return galleryContainer.getGalleries().get(position).getName();
    }
}
