package gg.allabex.app.custom.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

import gg.allabex.app.base.BaseObject;

/**
 * One image of a gallery with its name and an HTML description ("" when there is none). It is an
 * AsymmetricItem because the gallery grid's AsymmetricGridViewAdapter lays out the adapter's items
 * by their spans; every image takes one cell.
 */
public class GalleryImage extends BaseObject implements AsymmetricItem {

    protected String name;
    protected String description = "";
    protected String image;

    public GalleryImage() {
    }

    protected GalleryImage(Parcel in) {
        name = in.readString();
        description = in.readString();
        image = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    // The spans are layout, not data: hidden from Jackson so the JSON keeps name, description and
    // image only.
    @JsonIgnore
    @Override
    public int getColumnSpan() {
        return 1;
    }

    @JsonIgnore
    @Override
    public int getRowSpan() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
    }

    public static final Parcelable.Creator<GalleryImage> CREATOR = new Parcelable.Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
