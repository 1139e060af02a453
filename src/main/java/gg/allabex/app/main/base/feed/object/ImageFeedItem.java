package gg.allabex.app.main.base.feed.object;

/**
 * Typed "24". A full-width image; its alt text is the config value "alt_text".
 */
public class ImageFeedItem extends FeedItem {

    protected String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
