package gg.allabex.app.custom.gallery;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload of the gallery module: its galleries, one tab each.
 */
public class GalleryContainer extends BaseObject {

    protected List<GalleryObject> galleries = new ArrayList<>();

    public List<GalleryObject> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<GalleryObject> galleries) {
        this.galleries = galleries;
    }
}
