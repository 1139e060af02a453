/*
 * Holds one filter dimension: two int ids, a name, a map of string config values, a timestamp and
 * the list of CoreFilterObject entries that CoreFilterAdapter shows as rows. All state sits in
 * plain protected fields, which Gson writes and reads when CoreFilteringFragment passes a
 * dimension through its arguments as JSON.
 */
package gg.allabex.app.main.base.feed.filters;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CoreFilterDimension {

    /**
     * Fields that the JSON lacks stay at their defaults after Gson reads it: 0 for the ints and
     * null for the others.
     */
    protected int coreFilterDimensionId;
    protected int coreFilterDimensionTypeId;
    protected String coreFilterDimensionName;
    protected HashMap<String, String> coreFilterDimensionConfigValues;
    protected Date coreFilterDimensionTimestamp;
    protected ArrayList<CoreFilterObject> coreFilterDimensionFilters;

    public int getCoreFilterDimensionId() {
        return coreFilterDimensionId;
    }

    public void setCoreFilterDimensionId(int coreFilterDimensionId) {
        this.coreFilterDimensionId = coreFilterDimensionId;
    }

    public int getCoreFilterDimensionTypeId() {
        return coreFilterDimensionTypeId;
    }

    public void setCoreFilterDimensionTypeId(int coreFilterDimensionTypeId) {
        this.coreFilterDimensionTypeId = coreFilterDimensionTypeId;
    }

    public String getCoreFilterDimensionName() {
        return coreFilterDimensionName;
    }

    public void setCoreFilterDimensionName(String coreFilterDimensionName) {
        this.coreFilterDimensionName = coreFilterDimensionName;
    }

    public HashMap<String, String> getCoreFilterDimensionConfigValues() {
        return coreFilterDimensionConfigValues;
    }

    public void setCoreFilterDimensionConfigValues(HashMap<String, String> coreFilterDimensionConfigValues) {
        this.coreFilterDimensionConfigValues = coreFilterDimensionConfigValues;
    }

    public Date getCoreFilterDimensionTimestamp() {
        return coreFilterDimensionTimestamp;
    }

    public void setCoreFilterDimensionTimestamp(Date coreFilterDimensionTimestamp) {
        this.coreFilterDimensionTimestamp = coreFilterDimensionTimestamp;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * dimension; the list is null until it is set or filled by Gson.
     */
    public ArrayList<CoreFilterObject> getCoreFilterDimensionFilters() {
        return coreFilterDimensionFilters;
    }

    public void setCoreFilterDimensionFilters(ArrayList<CoreFilterObject> coreFilterDimensionFilters) {
        this.coreFilterDimensionFilters = coreFilterDimensionFilters;
    }
}
