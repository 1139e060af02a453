/*
 * Supplies the groups pager with its page fragments from an array that can be swapped later, and
 * draws each tab as a custom text view. Tab titles come from getPageTitle by position. Unselected
 * tabs get a faded text colour and the selected tab the plain on-primary colour. getItemPosition
 * marks every page as gone, so setting a new array and then calling notifyDataSetChanged replaces
 * the shown pages.
 */
package gg.allabex.app.main.home.module.mygroups;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class MyGroupsFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider
{
  /**
   * getItem indexes this array directly, and its length is the page count, so an empty array means
   * no pages.
   */
  MyGroupsChildFragment[] myGroupsChildFragments;
  MyGroupsFragment myGroupsFragment;

  public MyGroupsFragmentAdapter(FragmentManager fragmentManager, MyGroupsChildFragment[] myGroupsChildFragments, MyGroupsFragment myGroupsFragment)
  {
    super(fragmentManager);

    this.myGroupsChildFragments = myGroupsChildFragments;
    this.myGroupsFragment = myGroupsFragment;
  }

  /*TABS*/
  @Override
  public View getCustomTabView(ViewGroup parent, int position)
  {
    // The inflater comes from the owning fragment's activity; when none is returned, the method
    // gives back null instead of a tab.
    LayoutInflater inflater = (LayoutInflater) myGroupsFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null)
    {
      View customTabView = inflater.inflate(R.layout.misc_pager_tab_text, null);

      TextView tv_pager_text = (TextView) customTabView.findViewById(R.id.tv_pager_text);

      tv_pager_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
      // Starts in the unselected colour, the same one tabUnselected applies.
      tv_pager_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
      tv_pager_text.setAllCaps(true);

      CharSequence pageTitle = getPageTitle(position);
      tv_pager_text.setText(pageTitle);

      return customTabView;
    }

    return null;
  }

  @Override
  public void tabSelected(View tab)
  {
    TextView tv_pager_text = (TextView) tab.findViewById(R.id.tv_pager_text);
    // The selected tab gets the full on-primary colour; tabUnselected restores the faded one.
    tv_pager_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
  }

  @Override
  public void tabUnselected(View tab)
  {
    TextView tv_pager_text = (TextView) tab.findViewById(R.id.tv_pager_text);
    tv_pager_text.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54));
  }

  @Override
  public MyGroupsChildFragment getItem(int position)
  {
    // position must be below the current array's length.
    return myGroupsChildFragments[position];
  }

  @Override
  public int getCount()
  {
    return myGroupsChildFragments.length;
  }

  public MyGroupsFragment getMyGroupsFragment()
  {
    return myGroupsFragment;
  }

  public void setMyGroupsFragment(MyGroupsFragment myGroupsFragment)
  {
    this.myGroupsFragment = myGroupsFragment;
  }

  public MyGroupsChildFragment[] getMyGroupsChildFragments()
  {
    return myGroupsChildFragments;
  }

  public void setMyGroupsChildFragments(MyGroupsChildFragment[] myGroupsChildFragments)
  {

    // Only stores the array; the caller must then call notifyDataSetChanged, as start does, for
    // the pager to use it.
    this.myGroupsChildFragments = myGroupsChildFragments;
  }

  @Override
  public int getItemPosition(Object object)
  {
    return PagerAdapter.POSITION_NONE;  //lets notifyDataSetChanged replace the pages
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    // Titles are fixed by position, so the array must keep discover first and following second.
    // Position 0 gives Discover, 1 gives Following, and any other position gives an empty title.
    switch (position)
    {
      case 0:
        return "Discover";
      case 1:
        return "Following";
    }
    return "";
  }
}
