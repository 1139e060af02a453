/*
 * A pager page showing one image, loaded from a URL and scaled with CENTER_CROP to fill the page.
 * The URL travels through the fragment's arguments under "imageUrl": newInstance stores it,
 * onCreate reads it back, and onCreateView passes it to MyImageParser for a new ImageView.
 */
package gg.allabex.app.custom.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class MapItemBannerFragment extends Fragment {

    String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reading from the arguments rather than a constructor parameter means a fragment the
        // system recreates gets the same URL back.
        imageUrl = args.getString("imageUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(BaseApplication.getAppContext());
        MyImageParser.urlToImageView(imageUrl, imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * onCreate expects the arguments this sets, so create the fragment through this method rather
     * than the bare constructor.
     */
    public static MapItemBannerFragment newInstance(String imageUrl) {
        MapItemBannerFragment fragmentFirst = new MapItemBannerFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

}
