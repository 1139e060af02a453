/*
 * Pairs a gallery name with its ordered images; GalleryContainer holds one of these per tab.
 */
package gg.allabex.app.custom.gallery;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One named gallery and its images, in display order.
 */
public class GalleryObject extends BaseObject {

    protected String name;
    /**
     * Starts as an empty list, so a gallery whose images are never set yields none rather than
     * null.
     */
    protected List<GalleryImage> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GalleryImage> getImages() {
        return images;
    }

    public void setImages(List<GalleryImage> images) {
        this.images = images;
    }
}
