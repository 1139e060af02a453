/*
 * Hosts the map module: it inflates the layout, binds its views with ButterKnife, styles the
 * toolbar and tab strip from the community palette, then fetches the map through MapModel using
 * the "params" argument. The JSON response is handed to MyJSONParse, and only when parsing
 * finishes is a MapFragmentAdapter built, set on the ViewPager, and the pager linked to the tab
 * strip. The injected views therefore have to be bound before init runs, and the pager stays empty
 * until both the request and the parse succeed.
 */
package gg.allabex.app.custom.map;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;

import gg.allabex.app.R;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;

import java.io.IOException;

public class MapModuleFragment extends ModuleFragment {
    /**
     * Previous toolbar and tab-strip backgrounds kept by _changeColor as the start of the next
     * fade; while null, the next call sets the colour without a transition.
     */
    private Drawable oldBackground = null;
    private Drawable oldBackground2 = null;
    MapFragmentAdapter mapFragmentAdapter;
    @InjectView(R.id.psts_map) PagerSlidingTabStrip psts_map;
    @InjectView(R.id.rl_top_container) RelativeLayout rl_top_container;
    @InjectView(R.id.tb_map) Toolbar tb_map;
    @InjectView(R.id.vp_map) ViewPager vp_map;
    private MapObject mapObject;

    public MapModuleFragment() {
    }

    /**
     * The params string is stored as an argument and sent unchanged by init as the request's
     * "params" field.
     */
    public static MapModuleFragment newInstance(String params) {
        MapModuleFragment mapModuleFragment = new MapModuleFragment();
        Bundle args = new Bundle();
        args.putString("params", params);
        mapModuleFragment.setArguments(args);

        return mapModuleFragment;
    }

    private void init() {
        // Toolbar
        homeActivity.setToolbar(tb_map,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary),
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary),
                "");

        // Set toolbar title
        tb_map.setTitle(getTitle());
        tb_map.setTitleTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));

        // Sliding tab background color and text color
        psts_map.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        psts_map.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));

        // Set psts_map to equally share whole width of sliding tab
        psts_map.setShouldExpand(true);

        // POST request for MapObject
        MapModel.retrieveMap(
                getArguments().getString("params"),
                new MyRequestCallback() {
                    // A failed request only shows a toast; the pager keeps no adapter and no retry
                    // is made.
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        MyLog.quickToast("Failed to load Map.");
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String responseBody) {
                        // Parse response to MapObject
                        MyJSONParse.asyncParse(responseBody, MapObject.class, new MyJSONParseCallback() {
                            @Override
                            public void onParseFinished(Object result) {
                                // Parsing finishes asynchronously, so the fragment may have left
                                // its activity by then; in that case the result is dropped instead
                                // of building pages for a detached fragment.
                                if (getActivity() == null) {
                                    return;
                                }
                                // The adapter gets the parsed MapObject and the child fragment
                                // manager, since its pages are nested inside this fragment; it is
                                // set on vp_map before psts_map.setViewPager, which reads the
                                // pager's adapter to build the tabs.
                                MapObject mapObject = (MapObject) result;

                                // Initialize MapFragmentAdapter and set it to viewpager
                                mapFragmentAdapter = new MapFragmentAdapter(getChildFragmentManager(), mapObject);

                                // Set MapFragmentAdapter to vp_map
                                vp_map.setAdapter(mapFragmentAdapter);

                                // Set psts_map's viewpager
                                psts_map.setViewPager(vp_map);
                            }
                        });
                    }
                });
    }

    /**
     * Repeats only the toolbar part of init, re-registering tb_map with homeActivity and restoring
     * its title and colour, without requesting the map again.
     */
    @Override
    public void onShowNotAfterOnCreate() {
        // Toolbar
        homeActivity.setToolbar(tb_map,
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary),
                MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary),
                "");

        // Set toolbar title
        tb_map.setTitle(getTitle());
        tb_map.setTitleTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    }

    /**
     * Fades tb_map and psts_map to newColor over 200 ms with TransitionDrawables that start from
     * the previous backgrounds; on the first call the colour is set directly. Each view gets its
     * own drawables because one Drawable instance should not back two views.
     */
    private void _changeColor(int newColor) {

        ColorDrawable tbColorDrawable = new ColorDrawable(newColor);
        ColorDrawable tbTransparentDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable tbLayerDrawable = new LayerDrawable(new Drawable[]{tbColorDrawable, tbTransparentDrawable});

        ColorDrawable psColorDrawable = new ColorDrawable(newColor);
        ColorDrawable psTransparentDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        LayerDrawable psLayerDrawable = new LayerDrawable(new Drawable[] { psColorDrawable, psTransparentDrawable });

        if (oldBackground == null) {
            tb_map.setBackgroundDrawable(tbLayerDrawable);
            psts_map.setBackgroundDrawable(psLayerDrawable);
        }

        else {
            TransitionDrawable tbColorTransition = new TransitionDrawable(new Drawable[] { oldBackground, tbLayerDrawable });
            TransitionDrawable psColorTransition = new TransitionDrawable(new Drawable[] { oldBackground2, psLayerDrawable });

            tb_map.setBackgroundDrawable(tbColorTransition);
            psts_map.setBackgroundDrawable(psColorTransition);

            tbColorTransition.startTransition(200);
            psColorTransition.startTransition(200);
        }

        // The new layers become the starting point of the next colour change.
        oldBackground = tbLayerDrawable;
        oldBackground2 = psLayerDrawable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_map, container, false);
        // Injection must happen before init, which reads the bound fields.
        ButterKnife.inject(this, rootView);

        init();

        return rootView;
    }
}
