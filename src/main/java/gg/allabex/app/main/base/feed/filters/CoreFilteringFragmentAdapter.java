/*
 * Supplies one CoreFilteringFragment page for each dimension in the feed object's dimension set,
 * with the dimension's name as the page title. getCount, getItem and getPageTitle each read the
 * same list live from feedObjectView, so they agree only while that list keeps its size and order.
 */
package gg.allabex.app.main.base.feed.filters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.github.florent37.materialviewpager.MaterialViewPager;

import gg.allabex.app.main.base.feed.FeedObjectView;

public class CoreFilteringFragmentAdapter extends FragmentStatePagerAdapter {

    private FeedObjectView feedObjectView;

    int oldPosition = -1;
    MaterialViewPager materialViewPager;

    public CoreFilteringFragmentAdapter(FragmentManager fm, FeedObjectView feedObjectView) {
        super(fm);
        this.feedObjectView = feedObjectView;
    }

    @Override
    public Fragment getItem(int position) {
        CoreFilterDimension coreFilterDimension = feedObjectView.getFeedObject().getFeedCoreFilterDimensionSet().getCoreFilterDimensionSetDimensions().get(position);
        // Each call creates a new fragment that holds a JSON copy of the dimension at this
        // position.
        return CoreFilteringFragment.newInstance(coreFilterDimension, feedObjectView);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override public int getCount() {
        return feedObjectView.getFeedObject().getFeedCoreFilterDimensionSet().getCoreFilterDimensionSetDimensions().size();
    }

    @Override public CharSequence getPageTitle(int position) {

        return feedObjectView.getFeedObject().getFeedCoreFilterDimensionSet().getCoreFilterDimensionSetDimensions().get(position).getCoreFilterDimensionName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged remove and rebuild every page, so the pages
        // take up a changed dimension set instead of keeping their old copies.
        return PagerAdapter.POSITION_NONE;
    }
}
