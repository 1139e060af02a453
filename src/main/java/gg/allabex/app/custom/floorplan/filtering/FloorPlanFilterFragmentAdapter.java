/*
 * Supplies the filter pager with one page per filter category of the floor plan, in list order,
 * each titled with its category's name. getItem builds a new FloorPlanFilterFragment through
 * newInstance every time the pager asks, and this state adapter may drop pages and rebuild them as
 * they leave and re-enter range, so each page gets its category afresh from here or from its saved
 * arguments.
 */
package gg.allabex.app.custom.floorplan.filtering;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import gg.allabex.app.custom.floorplan.FloorPlanActivity;
import gg.allabex.app.custom.floorplan.FloorPlanObject;

public class FloorPlanFilterFragmentAdapter extends FragmentStatePagerAdapter {

	FloorPlanObject floorPlanObject;
	private FloorPlanActivity floorPlanActivity;

	public FloorPlanFilterFragmentAdapter(FragmentManager fragmentManager,
	                                      FloorPlanObject floorPlanObject,
	                                      FloorPlanActivity floorPlanActivity) {
		super(fragmentManager);
		this.floorPlanObject = floorPlanObject;
		this.floorPlanActivity = floorPlanActivity;
	}

	@Override
	public Fragment getItem(int position) {
		return FloorPlanFilterFragment.newInstance(floorPlanObject.getFilterCategories().get(position), this.floorPlanActivity);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public int getCount() {
		return floorPlanObject.getFilterCategories().size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return floorPlanObject.getFilterCategories().get(position).getName();
	}
}
