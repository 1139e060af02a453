package gg.allabex.app.main.base.feed.object;

/**
 * Typed "21". Header of the nearby feed: an icon, a link, and the coordinates shown as an address.
 */
public class HomeNearbyHeaderFeedItem extends FeedItem {

    protected String icon;
    protected String link;
    protected double latitude;
    protected double longitude;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
