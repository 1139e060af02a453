/*
 * Supplies one grid cell per image of a single gallery, filling each cell with the image's name,
 * an optional HTML description and the picture loaded from its URL. The image list is read from
 * the gallery object on every call, not from the array the base adapter was built with, so the
 * count and contents follow that object. Cells are recycled when the list view hands one back, so
 * every per-item property has to be set on both the fresh and the recycled path. Tapping a picture
 * opens the full-screen browser for the whole gallery.
 */
package gg.allabex.app.custom.gallery;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class GalleryAdapter extends ArrayAdapter<GalleryImage> {
    private GalleryObject galleryObject;
    private GalleryFragment galleryFragment;
    private final LayoutInflater layoutInflater;

    public GalleryAdapter(Context context, GalleryObject objects, GalleryFragment galleryFragment) {
        super(context, 0, objects.getImages());
        galleryObject = objects;
        this.galleryFragment = galleryFragment;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Counts the gallery object's own list, so the positions passed to getView always index that
     * same list.
     */
    public int getCount() {
        return galleryObject.getImages().size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position runs from 0 to getCount() minus one, for example 0 to 4 for five images.
        final GalleryImage currentItem = galleryObject.getImages().get(position);

        RelativeLayout contentView;
        ImageView iv_gallery_item;
        TextView tv_name;
        TextView tv_description;

        // IMPORT XML LAYOUT
        if (convertView == null) {
            contentView = (RelativeLayout) layoutInflater.inflate(R.layout.misc_gallery_item, parent, false);
            tv_name = (TextView) contentView.findViewById(R.id.tv_name);
            tv_description = (TextView) contentView.findViewById(R.id.tv_description);
            iv_gallery_item = (ImageView) contentView.findViewById(R.id.iv_gallery_item);
            // Typefaces are set only on freshly inflated cells; a recycled cell already carries
            // them.
            tv_name.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
            tv_description.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT));
        } else {
            contentView = (RelativeLayout) convertView;
            tv_name = (TextView) contentView.findViewById(R.id.tv_name);
            tv_description = (TextView) contentView.findViewById(R.id.tv_description);
            iv_gallery_item = (ImageView) contentView.findViewById(R.id.iv_gallery_item);
        }
        tv_name.setText(currentItem.getName());
        // getDescription must not return null here, because isEmpty is called on its result
        // directly.
        if (!currentItem.getDescription().isEmpty()) {
            tv_description.setText(Html.fromHtml(currentItem.getDescription()));
            // a recycled view may have been hidden for an earlier item
            tv_description.setVisibility(View.VISIBLE);
        } else {
            tv_description.setVisibility(View.GONE);
        }
        // Runs for fresh and recycled cells alike, so a reused cell shows this item's picture
        // rather than the previous one.
        MyImageParser.urlToImageView(currentItem.getImage(), iv_gallery_item);

        iv_gallery_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole gallery is passed, not the tapped image, so the browser opens on its
                // first page whichever cell was tapped.
                GalleryBrowseActivity.openForGallery(galleryObject);
            }
        });

        return contentView;
    }
}
