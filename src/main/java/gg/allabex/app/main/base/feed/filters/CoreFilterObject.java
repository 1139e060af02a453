/*
 * One selectable filter: a display name, a key, an operator and a value, plus an int id and a
 * timestamp, all held in plain fields with accessors. The adapter shows the name as the row text
 * and tells filters apart only by getEffectiveCoreFilterId.
 */
package gg.allabex.app.main.base.feed.filters;

import java.util.Date;

public class CoreFilterObject {

    protected int coreFilterCfdId;
    protected String coreFilterName;
    protected String coreFilterKey;
    protected String coreFilterOperator;
    protected String coreFilterValue;
    protected Date coreFilterTimestamp;

    /**
     * Plain concatenation with no separator: name "ab" with value "c" and name "a" with value "bc"
     * both give "abc" and count as one filter, and a null part appears as the text "null".
     */
    public String getEffectiveCoreFilterId() {
        return coreFilterName + coreFilterValue;
    }

    public int getCoreFilterCfdId() {
        return coreFilterCfdId;
    }

    public void setCoreFilterCfdId(int coreFilterCfdId) {
        this.coreFilterCfdId = coreFilterCfdId;
    }

    public String getCoreFilterName() {
        return coreFilterName;
    }

    public void setCoreFilterName(String coreFilterName) {
        this.coreFilterName = coreFilterName;
    }

    public String getCoreFilterKey() {
        return coreFilterKey;
    }

    public void setCoreFilterKey(String coreFilterKey) {
        this.coreFilterKey = coreFilterKey;
    }

    public String getCoreFilterOperator() {
        return coreFilterOperator;
    }

    public void setCoreFilterOperator(String coreFilterOperator) {
        this.coreFilterOperator = coreFilterOperator;
    }

    public String getCoreFilterValue() {
        return coreFilterValue;
    }

    public void setCoreFilterValue(String coreFilterValue) {
        this.coreFilterValue = coreFilterValue;
    }

    public Date getCoreFilterTimestamp() {
        return coreFilterTimestamp;
    }

    public void setCoreFilterTimestamp(Date coreFilterTimestamp) {
        this.coreFilterTimestamp = coreFilterTimestamp;
    }
}
