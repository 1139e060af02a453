package gg.allabex.app.util.internal.pageindicator;

/**
 * Implemented by a PagerAdapter that gives MyIconPagerIndicator one icon per page: a drawable
 * resource, or (when getIconResId returns 0) an image URL for the selected and unselected state.
 */
public interface MyIconPagerAdapter {
    int getIconResId(int position);

    String getIconSelectedUrl(int position);

    String getIconUnselectedUrl(int position);

    int getCount();
}
