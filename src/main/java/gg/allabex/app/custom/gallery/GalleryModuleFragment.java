/*
 * Shows a gallery module as a tab strip over a view pager whose pages come from server data.
 * newInstance stores the request params in the argument bundle. onCreateView inflates the layout,
 * injects the views and calls init, which styles the toolbar and tabs and then requests the
 * gallery with those params. The response is parsed asynchronously into a GalleryContainer and
 * handed to start, which builds the pager adapter and ties the tabs to it. onShowNotAfterOnCreate
 * reapplies only the toolbar styling and does not reload the gallery.
 */
package gg.allabex.app.custom.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.model.MySizeModel;
import gg.allabex.app.util.external.NonSwipeableViewPager;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;

public class GalleryModuleFragment extends ModuleFragment {
    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.psts_main)
    PagerSlidingTabStrip psts_main;
    @InjectView(R.id.nsvp_main)
    NonSwipeableViewPager nsvp_main;
    @InjectView(R.id.tb_gallery)
    Toolbar tb_gallery;
    @InjectView(R.id.rl_tb_gallery)
    RelativeLayout rl_tb_gallery;
    @InjectView(R.id.rl_toolbar_logo)
    RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title_text)
    TextView tv_toolbar_title_text;

    /**
     * Relies on the injected views, so it runs only from onCreateView after ButterKnife.inject.
     * getArguments must carry the bundle from newInstance, or the lookup of params fails.
     */
    private void init() {

        //init content toolbar
        homeActivity.setToolbar(tb_gallery,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
        tv_toolbar_title_text.setText(getTitle());
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string
                .core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme
                .KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_toolbar_title_text.setTextSize(MySizeModel
                .getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
        rl_toolbar_logo.setVisibility(View.GONE);

        //init psts
        psts_main.setBackgroundColor(MyCommunityConfig.getColor(R.string
                .core_cosmetic_palette_color_primary));
        psts_main.setTextColor(MyCommunityConfig.getColor(R.string
                .core_cosmetic_palette_color_on_primary));
        // Stretches the tabs to share the strip's full width instead of sizing each one to its
        // text.
        psts_main.setShouldExpand(true);

        //load gallery
        GalleryModel.getGallery(getArguments().getString("params"), new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                MyLog.quickToast("Failed to load gallery.");
            }

            @Override
            public void onSuccess(MyResponse response, String string) {
                MyJSONParse.asyncParse(string, GalleryContainer.class,
                        new MyAdvancedJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object object) {
                                // The parse result can arrive after the fragment is detached.
                                // getActivity is null then, and the result is dropped rather than
                                // creating child pages for a fragment with no activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                GalleryContainer galleryContainer = (GalleryContainer)object;
                                start(galleryContainer);
                            }

                            @Override
                            public void onParseFailed(Exception e) {
                                // A parse failure is only logged, with no toast, so the screen
                                // stays empty.
                                MyLog.quickLog
                                        ("Failed to load gallery with exception: "
                                                + e.toString());
                            }
                        });
            }
        });
    }

    /**
     * Repeats the toolbar and title setup from init for a later showing. The gallery request and
     * tab setup are not repeated, so the existing pages are kept.
     */
    @Override
    public void onShowNotAfterOnCreate() {
        //set toolbar
        homeActivity.setToolbar(tb_gallery, MyCommunityConfig.getColor(R.string
                .core_cosmetic_palette_color_primary), 0, "");
        tv_toolbar_title_text.setText(getTitle());
        tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string
                .core_cosmetic_palette_color_on_primary));
        tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme
                .KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_toolbar_title_text.setTextSize(MySizeModel
                .getSizeByKey(MySizeModel.KEY_TOOLBAR_TEXT_SIZE_SP));
    }

    /**
     * Runs once per successful load. getChildFragmentManager makes the gallery pages children of
     * this fragment rather than of the activity.
     */
    private void start(GalleryContainer galleryContainer) {
        //init view pager
        GalleryFragmentAdapter adapter = new GalleryFragmentAdapter
                (getChildFragmentManager(), galleryContainer);
        nsvp_main.setAdapter(adapter);

        //init psts
        nsvp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //nothing here
            }

            @Override
            public void onPageSelected(int position) {
                //nothing here
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //nothing here
            }
        });
        // setViewPager must follow setAdapter, because the strip builds its tabs from the
        // adapter's pages at this call.
        psts_main.setViewPager(nsvp_main);

        //hide tabs when there is at most one gallery
        if(galleryContainer.getGalleries().size() <= 1) {
            psts_main.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the inflated view in the inherited rootView field. Because init is called here, each
     * new view creation sends a new gallery request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //binding views
        rootView = inflater.inflate(R.layout.activity_gallery, container, false);
        ButterKnife.inject(this, rootView);

        init();
        return rootView;
    }

    /**
     * Params go into the argument bundle under the key "params", which init reads back. Fragment
     * arguments survive the system recreating the fragment, unlike constructor fields.
     */
    public static GalleryModuleFragment newInstance(String params) {
        GalleryModuleFragment galleryModuleFragment = new GalleryModuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("params", params);
        galleryModuleFragment.setArguments(bundle);
        return galleryModuleFragment;
    }
}
