/*
 * Supplies the My Events pager with its child pages and the tab strip with custom tab views.
 * setMyEventsChildFragments replaces the page array, and getItemPosition reports every page as
 * gone, so a notifyDataSetChanged rebuilds the pages from the new array. Tabs are inflated text
 * views, dimmed when unselected and full colour when selected, with labels from getPageTitle.
 */
package gg.allabex.app.main.home.module.myevents;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class MyEventsFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider{
    MyEventsFragment myEventsFragment;
    MyEventsChildFragment[] myEventsChildFragments;

    public MyEventsFragmentAdapter(FragmentManager fm,MyEventsChildFragment myEventsChildFragments[],MyEventsFragment myEventsFragment) {
        super(fm);
        this.myEventsChildFragments = myEventsChildFragments;
        this.myEventsFragment = myEventsFragment;
    }

    public View getCustomTabView(ViewGroup parent, int position) {
        // Needs myEventsFragment to be attached to an activity. When the system returns no
        // inflater, the tab view is null.
        LayoutInflater inflater = (LayoutInflater)myEventsFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null){
            View tab = inflater.inflate(R.layout.misc_pager_tab_text, null);

            TextView tv = (TextView)tab.findViewById(R.id.tv_pager_text);
            tv.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
            // The unselected colour is the on-primary palette colour with 54 given as alpha, the
            // same value tabUnselected restores.
            tv.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),54));
            tv.setAllCaps(true);

            tv.setText(getPageTitle(position));

            return tab;
        }
        else{
            return null;
        }
    }

    public void tabSelected(View tab){
        TextView tv = (TextView)tab.findViewById(R.id.tv_pager_text);
        // Selection switches to the full on-primary colour, and tabUnselected switches back.
        tv.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    }

    public void tabUnselected(View tab){
        TextView tv = (TextView)tab.findViewById(R.id.tv_pager_text);
        tv.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary),54));
    }

    @Override
    public MyEventsChildFragment getItem(int i) {
        // No bounds check is made here; the pager only asks for indices below getCount, which is
        // the array's length.
        return this.myEventsChildFragments[i];
    }

    @Override
    public int getCount() {
        return this.myEventsChildFragments.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object means no page keeps its slot across
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public MyEventsFragment getMyEventsFragment() {
        return myEventsFragment;
    }

    public void setMyEventsFragment(MyEventsFragment myEventsFragment) {
        this.myEventsFragment = myEventsFragment;
    }

    public MyEventsChildFragment[] getMyEventsChildFragments() {
        return myEventsChildFragments;
    }

    public void setMyEventsChildFragments(MyEventsChildFragment[] myEventsChildFragments) {
        this.myEventsChildFragments = myEventsChildFragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have labels, and any other position gets an empty title.
        switch(position){
            case 0:
                return "Discover";
            case 1:
                return "Following";
        }
        return "";
    }
}
