/*
 * Feed item for typeString "27" that describes a search and filter control. It records whether
 * each feature is enabled, the current query text and the filter dimensions now active.
 */
package gg.allabex.app.main.base.feed.object;

import gg.allabex.app.main.base.feed.filters.CoreFilterDimension;

import java.util.ArrayList;

public class SearchAndFilterFeedItem extends FeedItem {

    /**
     * Boxed Booleans, so each flag can be null as well as true or false; code that unboxes them
     * must check for null first.
     */
    protected Boolean searchEnabled;
    protected Boolean filteringEnabled;

    public Boolean getSearchEnabled() {
        return searchEnabled;
    }

    public void setSearchEnabled(Boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public Boolean getFilteringEnabled() {
        return filteringEnabled;
    }

    public void setFilteringEnabled(Boolean filteringEnabled) {
        this.filteringEnabled = filteringEnabled;
    }

    protected String currentSearchQuery;
    /**
     * The setter keeps the given list reference, so later changes to that list show through the
     * getter.
     */
    protected ArrayList<CoreFilterDimension> currentlyActiveFilterDimensions;

    public String getCurrentSearchQuery() {
        return currentSearchQuery;
    }

    public void setCurrentSearchQuery(String currentSearchQuery) {
        this.currentSearchQuery = currentSearchQuery;
    }

    public ArrayList<CoreFilterDimension> getCurrentlyActiveFilterDimensions() {
        return currentlyActiveFilterDimensions;
    }

    public void setCurrentlyActiveFilterDimensions(ArrayList<CoreFilterDimension> currentlyActiveFilterDimensions) {
        this.currentlyActiveFilterDimensions = currentlyActiveFilterDimensions;
    }

}
