package gg.allabex.app.custom.floorplan.filtering;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of filters on a floor plan. Filters of one category are OR'd, categories are AND'd.
 */
public class FloorPlanFilterCategory extends BaseObject {

    protected String name;
    protected List<FloorPlanFilter> filters = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FloorPlanFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<FloorPlanFilter> filters) {
        this.filters = filters;
    }
}
