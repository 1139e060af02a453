package gg.allabex.app.custom.floorplan;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.custom.floorplan.filtering.FloorPlanFilterCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * One floor plan: the background image drawn at width x height plan units, its colours, the items
 * pinned on it and the filter categories. Read with Jackson from the server and passed between
 * fragments with Gson, so the field names are the JSON names.
 */
public class FloorPlanObject extends BaseObject {

    protected int id;
    protected String name;
    protected String shortDescription;
    /**
     * Kept as sent by the server; only copied, never read as a date.
     */
    protected String timestamp;
    protected String bgImage;
    protected String bgColor;
    protected String textColor;
    /**
     * The size of the plan in the units of the items' x and y.
     */
    protected int width;
    protected int height;
    protected ArrayList<FloorPlanItem> items = new ArrayList<>();
    protected List<FloorPlanFilterCategory> filterCategories;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ArrayList<FloorPlanItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<FloorPlanItem> items) {
        this.items = items;
    }

    public List<FloorPlanFilterCategory> getFilterCategories() {
        return filterCategories;
    }

    public void setFilterCategories(List<FloorPlanFilterCategory> filterCategories) {
        this.filterCategories = filterCategories;
    }
}
