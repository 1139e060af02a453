/*
 * Holds one item placed on a floor plan as plain bean properties; FloorPlanObject keeps these in
 * its items list, and the x/y position places each one in plan units.
 */
package gg.allabex.app.custom.floorplan;

import gg.allabex.app.base.BaseObject;

/**
 * One booth or room on a floor plan. x and y are in plan units (see FloorPlanObject width and
 * height), y counted from the bottom. tags is a comma-separated list that the filters search.
 */
public class FloorPlanItem extends BaseObject {

    protected int id;
    /**
     * The text properties start as "" rather than null, so an item whose input omits them still
     * gives a non-null String; thumbUrl and sizeType have no default and stay null.
     */
    protected String name = "";
    protected String shortDescription = "";
    protected String icon = "";
    protected String thumbUrl;
    protected String gotoLink = "";
    /**
     * Because tags is never null by default, a case-insensitive contains test works on an item
     * without tags; "Food,Drinks" holds "drink" once both are lower-cased.
     */
    protected String tags = "";
    protected float x;
    /**
     * Since y counts from the bottom, on a plan of height 1000 an item with y = 200 sits 800 units
     * below the top edge.
     */
    protected float y;
    protected float size;
    protected String sizeType;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getGotoLink() {
        return gotoLink;
    }

    public void setGotoLink(String gotoLink) {
        this.gotoLink = gotoLink;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }
}
