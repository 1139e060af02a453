/*
 * Lets a host react when the user picks a navigation drawer entry by position.
 */
package gg.allabex.app.main.home.navigationdrawer;

public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
