package gg.allabex.app.custom.map;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom map: its colours, the preset camera frames (the first one is the starting camera) and
 * the points of interest. Every property has a getter and a setter, because MapListAdapter and
 * MapItemActivity round-trip it through a plain ObjectMapper.
 */
public class MapObject extends BaseObject {

    protected String bgColor;
    protected String textColor;
    protected List<MapFrame> mapFrames = new ArrayList<>();
    protected List<MapItem> mapItems = new ArrayList<>();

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

    public List<MapFrame> getMapFrames() {
        return mapFrames;
    }

    public void setMapFrames(List<MapFrame> mapFrames) {
        this.mapFrames = mapFrames;
    }

    public List<MapItem> getMapItems() {
        return mapItems;
    }

    public void setMapItems(List<MapItem> mapItems) {
        this.mapItems = mapItems;
    }
}
