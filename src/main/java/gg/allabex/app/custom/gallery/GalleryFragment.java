/*
 * Shows one gallery as a two-column grid of image cells. newInstance stores the gallery as JSON in
 * the fragment arguments, onCreate parses it back, and onCreateView inflates the layout and calls
 * init. init binds the views and stacks three adapters: the list adapter builds the cells, a
 * scale-in animation adapter wraps it, and the asymmetric grid adapter arranges the wrapped cells.
 */
package gg.allabex.app.custom.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;
import com.google.gson.Gson;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.util.external.CustomScaleInAnimationAdapter;
import gg.allabex.app.view.LoadingMaskView;

public class GalleryFragment extends Fragment {
    /**
     * Set in onCreate, so it is ready by the time onCreateView calls init.
     */
    public GalleryObject galleryObject;
    private View rootView;

    @InjectView(R.id.lmv_main)
    LoadingMaskView lmv_main;
    @InjectView(R.id.agv_gallery_images)
    AsymmetricGridView agv_gallery_images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String galleryObjectJson = getArguments().getString("galleryObject");
        // The key read here must match the one written in newInstance.
        galleryObject = new Gson().fromJson(galleryObjectJson, GalleryObject.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);

        init();

        return rootView;
    }

    private void init() {
        // get the view
        ButterKnife.inject(this, rootView);

        // setup layout and builder
        agv_gallery_images.setRequestedColumnCount(2);
        // Spacing between columns, given as 3 dp and converted to pixels for the screen.
        agv_gallery_images.setRequestedHorizontalSpacing(Utils.dpToPx(BaseApplication.getAppContext(), 3));
        agv_gallery_images.setClipToPadding(false);
        agv_gallery_images.setAllowReordering(true);

        GalleryAdapter galleryAdapter = new GalleryAdapter(BaseApplication.getAppContext(), galleryObject, this);
        CustomScaleInAnimationAdapter animationAdapter = new CustomScaleInAnimationAdapter(galleryAdapter);
        // The animation adapter is told which grid it animates cells in.
        animationAdapter.setAbsListView(agv_gallery_images);

        // The grid adapter wraps the animation adapter, so every cell passes through the animation
        // wrapper before the grid lays it out.
        AsymmetricGridViewAdapter asymmetricAdapter = new AsymmetricGridViewAdapter<>(BaseApplication.getAppContext(), agv_gallery_images, animationAdapter);
        agv_gallery_images.setAdapter(asymmetricAdapter);
    }

    public static GalleryFragment newInstance(GalleryObject galleryObject) {
        GalleryFragment myFragment = new GalleryFragment();

        Bundle args = new Bundle();
        String galleryObjectJson = new Gson().toJson(galleryObject, GalleryObject.class);
        // Storing the gallery as a JSON string in the arguments lets onCreate rebuild it from the
        // bundle alone.
        args.putString("galleryObject", galleryObjectJson);
        myFragment.setArguments(args);

        return myFragment;
    }
}
