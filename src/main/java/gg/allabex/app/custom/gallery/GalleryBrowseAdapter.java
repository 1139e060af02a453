/*
 * Pager adapter that shows one page per image of a gallery, each built from the same item layout
 * the grid uses. instantiateItem inflates a fresh page and adds it to the pager; destroyItem
 * removes it. The page view itself serves as the key object, which isViewFromObject compares by
 * identity. Pages are never reused, so each one is styled from scratch.
 */
package gg.allabex.app.custom.gallery;

import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.MyTheme;

public class GalleryBrowseAdapter extends PagerAdapter {
    private GalleryObject galleryObject;

    public GalleryBrowseAdapter(
            GalleryObject object) {
        this.galleryObject = object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position lies within 0 to getCount() minus one, which the pager derives from this same
        // image list.
        GalleryImage item = this.galleryObject.getImages().get(position);

        // The view is both added to the container and returned as this page's key.
        View view = getView(item, container, LayoutInflater.from(BaseApplication.getAppContext()));
        container.addView(view);
        return view;
    }

    public View getView(GalleryImage item, ViewGroup parent, LayoutInflater layoutInflater) {
        RelativeLayout contentView;
        ImageView iv_gallery_item;
        TextView tv_name;
        TextView tv_description;

        // IMPORT XML LAYOUT
        contentView = (RelativeLayout) layoutInflater.inflate(R.layout.misc_gallery_item, parent, false);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_description = (TextView) contentView.findViewById(R.id.tv_description);
        iv_gallery_item = (ImageView) contentView.findViewById(R.id.iv_gallery_item);
        tv_name.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_description.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT));
        tv_name.setText(item.getName());
        // A missing description only hides the text view; nothing resets it to visible because
        // every page is freshly inflated.
        if (!item.getDescription().isEmpty()) {
            tv_description.setText(Html.fromHtml(item.getDescription()));
        } else {
            tv_description.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup containerView, int position, Object view) {
        // Removes exactly the view instantiateItem added, since that view was returned as the key.
        containerView.removeView((View) view);

    }

    @Override
    public int getCount() {
        return this.galleryObject.getImages().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because the key object and the page view are the same
        // instance.
        return view == o;
    }
}
