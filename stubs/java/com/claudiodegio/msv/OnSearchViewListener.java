// Stand-in for com.claudiodegio.msv.OnSearchViewListener (MsvSearch, not served: no version in the
// registry): what MaterialSearchView reports.
package com.claudiodegio.msv;

public interface OnSearchViewListener {
    void onSearchViewShown();

    void onSearchViewClosed();

    boolean onQueryTextSubmit(String query);

    void onQueryTextChange(String newText);
}
