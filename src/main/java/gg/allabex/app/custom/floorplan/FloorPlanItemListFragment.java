package gg.allabex.app.custom.floorplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import gg.allabex.app.R;

/**
 * List page of the plan's items. The activity and plan fragment are not part of the arguments;
 * they come only from the setters and must be set before any row is tapped.
 */
public class FloorPlanItemListFragment extends Fragment {

    private FloorPlanObject floorPlanObject;
    public RecyclerView mRecyclerView;

    View rootView;

    private FloorPlanFragment floorPlanFragment;
    private FloorPlanActivity floorPlanActivity;

    public void setFloorPlanActivity(FloorPlanActivity floorPlanActivity) {
        this.floorPlanActivity = floorPlanActivity;
    }

    public void setFloorPlanFragment(FloorPlanFragment floorPlanFragment) {
        this.floorPlanFragment = floorPlanFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String floorPlanObjectString = getArguments().getString("floorPlanObjectString");
        // Same argument key as FloorPlanFragment, written by newInstance below.
        floorPlanObject = new Gson().fromJson(floorPlanObjectString, FloorPlanObject.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_floor_plan_item_list, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the view returned from onCreateView, the same one passed in here.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // The fragment is passed twice: once as a plain Fragment for loading animations, and once
        // as the target for row taps.
        final FloorPlanItemListAdapter adapter = new FloorPlanItemListAdapter(floorPlanObject, this);
        adapter.setFloorPlanItemListFragment(this);
        mRecyclerView.setAdapter(adapter);

        // used to determine what event stops manually assigning animations
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After any scroll, rows that bind later appear without the entry animation.
                adapter.stopAssigningAnimations();
            }
        });
    }

    /**
     * When a floor plan item is selected
     *      - Slide over to the floor plan fragment
     *      - Open up floor plan items details
     *      - Highlight selected floor plan item
     */
    public void floorPlanItemSelected(FloorPlanItem floorPlanItem) {
        // Slides to the plan page first, then selects. Both floorPlanActivity and
        // floorPlanFragment must be set.
        floorPlanActivity.slideToFloorPlanFragment();
        floorPlanFragment.selectFloorPlanItem(floorPlanItem);
    }

    /**
     * Used by list rows: same as floorPlanItemSelected, then resets the plan's scale and
     * centering.
     */
    public void floorPlanItemSelectedAndResetZoom(FloorPlanItem floorPlanItem) {
        floorPlanActivity.slideToFloorPlanFragment();
        floorPlanFragment.selectFloorPlanItem(floorPlanItem);
        floorPlanFragment.resetZoom();
    }

    /**
     * Factory-type method to create a FloorPlanItemListFragment
     */
    public static FloorPlanItemListFragment newInstance(FloorPlanObject floorPlanObject) {
        FloorPlanItemListFragment floorPlanItemListFragment = new FloorPlanItemListFragment();

        // serialize floorPlanObject for later retrieval
        Bundle args = new Bundle();
        args.putString("floorPlanObjectString", new Gson().toJson(floorPlanObject, FloorPlanObject.class));
        floorPlanItemListFragment.setArguments(args);

        return floorPlanItemListFragment;
    }
}
