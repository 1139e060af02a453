package gg.allabex.app.custom.map;

import gg.allabex.app.base.BaseObject;

/**
 * A point of interest on a custom map. The text and URL properties default to "" because the
 * screens test them with isEmpty(). lat and longi are floats: they are printed with
 * Float.toString for the navigation link.
 */
public class MapItem extends BaseObject {

    protected String name = "";
    protected String shortDescription = "";
    protected String description = "";
    protected float lat;
    protected float longi;
    protected String imageUrl = "";
    protected String iconUrl = "";
    protected String bannerImageUrl = "";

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLongi() {
        return longi;
    }

    public void setLongi(float longi) {
        this.longi = longi;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }
}
