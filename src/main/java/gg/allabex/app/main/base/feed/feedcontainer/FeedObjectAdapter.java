/*
 * Pages a list of FeedObject entries through a pager, building one FeedObjectView per page and
 * supplying custom tab views for a PagerSlidingTabStrip. instantiateItem creates each page view
 * from the feed object at that position, gives it the hosting fragment, adds it to the container
 * and records it in feedObjectViews, while destroyItem only detaches the view. Tab labels come
 * from each feed object's "title" config value. The tab callbacks switch a label between the
 * on-primary color and that color with alpha 54 applied.
 */
package gg.allabex.app.main.base.feed.feedcontainer;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.object.FeedObject;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

public class FeedObjectAdapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

    /**
     * Backing list, kept by reference from the caller; getCount and getPageTitle index into it
     * directly by pager position.
     */
    protected ArrayList<FeedObject> feedObjects = new ArrayList<FeedObject>();

    protected BaseActivity hostingActivity;

    /**
     * Collects each page view built by instantiateItem, in creation order; getFeedObjectViews
     * exposes this list.
     */
    protected ArrayList<FeedObjectView> feedObjectViews = new ArrayList<FeedObjectView>();


    protected BaseFragment hostingFragment;

    /**
     * The list is stored without copying, so later edits to the caller's list change the pages
     * once the pager is notified.
     */
    public FeedObjectAdapter(ArrayList<FeedObject> feedObjects, BaseActivity hostingActivity, BaseFragment hostingFragment) {
        this.feedObjects = feedObjects;
        this.hostingActivity = hostingActivity;
        this.hostingFragment = hostingFragment;


    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == object;

    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE marks every existing page as gone, so each notifyDataSetChanged makes the
        // pager destroy and re-instantiate all current pages and pick up the changed feed objects.
        return POSITION_NONE;
    }


    /* Builds a new FeedObjectView for the feed object at the given position and adds it to the pager */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        FeedObject feedObject = feedObjects.get(position);

        FeedObjectView feedObjectView = new FeedObjectView(hostingActivity);

        feedObjectView.setHostingFragment(hostingFragment);

        feedObjectView.initWithFeedObject(feedObject, hostingActivity);

        // The view is added to the container as PagerAdapter requires, and the same view is
        // returned below as the page key that isViewFromObject matches.
        container.addView(feedObjectView);

        feedObjectViews.add(feedObjectView);

        return feedObjectView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The object is the page key from instantiateItem, which is the view itself, hence the
            // cast; any exception from the removal is ignored.
            container.removeView((View) object);
        } catch (Exception e) {
        }
    }


    /* Number of pages, one per feed object */
    @Override
    public int getCount() {

        return feedObjects.size();

    }


    /* Tab name is taken from the feed object's "title" config value */
    @Override
    public CharSequence getPageTitle(int position) {
        // The value is cast rather than converted, so the stored "title" must already be a
        // CharSequence such as a String.
        return (CharSequence) feedObjects.get(position).getConfigValues().get("title");
    }


    @Override
    public View getCustomTabView(ViewGroup parent, int position) {

        // Builds a fresh tab view for each position. It inflates misc_pager_tab_text without a
        // parent, sets the H1 typeface and the unselected color (on-primary with alpha 54), forces
        // caps and fills in getPageTitle. It returns null only when the inflater service is
        // unavailable.
        LayoutInflater inflater = (LayoutInflater) hostingActivity.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View customView = inflater.inflate(R.layout.misc_pager_tab_text, null);
            TextView tv_pager_tab = (TextView) customView.findViewById(R.id.tv_pager_text);
            tv_pager_tab.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));

            tv_pager_tab.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));

            tv_pager_tab.setAllCaps(true);
            tv_pager_tab.setText(getPageTitle(position));
            return customView;
        }
        return null;
    }

    @Override
    public void tabSelected(View tab) {

        // The selected tab gets the plain on-primary color from getColor, replacing the alpha
        // variant applied when the tab was built.
        TextView cv = (TextView) tab.findViewById(R.id.tv_pager_text);
        cv.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    }

    @Override
    public void tabUnselected(View tab) {
        TextView cv = (TextView) tab.findViewById(R.id.tv_pager_text);
        // Uses the same color and alpha as getCustomTabView, so an unselected tab looks like a
        // freshly built one.
        cv.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));

    }

    public ArrayList<FeedObject> getFeedObjects() {
        return feedObjects;
    }

    /**
     * Only the reference is replaced; the pager shows the change after notifyDataSetChanged is
     * called on this adapter.
     */
    public void setFeedObjects(ArrayList<FeedObject> feedObjects) {
        this.feedObjects = feedObjects;
    }

    public ArrayList<FeedObjectView> getFeedObjectViews() {
        return feedObjectViews;
    }

    public void setFeedObjectViews(ArrayList<FeedObjectView> feedObjectViews) {
        this.feedObjectViews = feedObjectViews;
    }
}
