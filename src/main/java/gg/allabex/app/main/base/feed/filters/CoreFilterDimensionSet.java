/*
 * Groups the dimensions of one filter set under an id, a name and a timestamp.
 * CoreFilteringFragmentAdapter reads coreFilterDimensionSetDimensions to decide how many pages
 * there are, which dimension each page holds and each page's title, and takes the list's order as
 * the page order.
 */
package gg.allabex.app.main.base.feed.filters;

import java.util.ArrayList;
import java.util.Date;

public class CoreFilterDimensionSet {

    protected int coreFilterDimensionSetId;
    protected String coreFilterDimensionSetName;

    protected ArrayList<CoreFilterDimension> coreFilterDimensionSetDimensions;
    protected Date coreFilterDimensionSetTimestamp;

    public int getCoreFilterDimensionSetId() {
        return coreFilterDimensionSetId;
    }

    public void setCoreFilterDimensionSetId(int coreFilterDimensionSetId) {
        this.coreFilterDimensionSetId = coreFilterDimensionSetId;
    }

    public String getCoreFilterDimensionSetName() {
        return coreFilterDimensionSetName;
    }

    public void setCoreFilterDimensionSetName(String coreFilterDimensionSetName) {
        this.coreFilterDimensionSetName = coreFilterDimensionSetName;
    }

    /**
     * Returns the stored list itself; an empty list gives a pager with no pages, and a null one
     * makes the pager adapter throw when it asks for the count.
     */
    public ArrayList<CoreFilterDimension> getCoreFilterDimensionSetDimensions() {
        return coreFilterDimensionSetDimensions;
    }

    public void setCoreFilterDimensionSetDimensions(ArrayList<CoreFilterDimension> coreFilterDimensionSetDimensions) {
        this.coreFilterDimensionSetDimensions = coreFilterDimensionSetDimensions;
    }

    public Date getCoreFilterDimensionSetTimestamp() {
        return coreFilterDimensionSetTimestamp;
    }

    public void setCoreFilterDimensionSetTimestamp(Date coreFilterDimensionSetTimestamp) {
        this.coreFilterDimensionSetTimestamp = coreFilterDimensionSetTimestamp;
    }
}
