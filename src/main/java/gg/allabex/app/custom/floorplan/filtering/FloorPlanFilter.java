package gg.allabex.app.custom.floorplan.filtering;

import gg.allabex.app.base.BaseObject;

/**
 * One filter checkbox. An item passes it when the item's property named by key (only "tags" is
 * read) contains value, ignoring case. pmfpfcId is the id of the category it belongs to.
 */
public class FloorPlanFilter extends BaseObject {

    protected int id;
    protected String pmfpfcId;
    protected String name;
    protected String key = "";
    protected String value = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPmfpfcId() {
        return pmfpfcId;
    }

    public void setPmfpfcId(String pmfpfcId) {
        this.pmfpfcId = pmfpfcId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
