package gg.allabex.app.custom.floorplan.filtering;

import android.graphics.Color;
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
import gg.allabex.app.custom.floorplan.FloorPlanActivity;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of filter checkboxes for a single category. Create instances with newInstance: it sets
 * the category and activity, and keeps the category as JSON in the arguments too, so a page the
 * framework recreates takes its category from there and its activity from the one it is attached to.
 */
public class FloorPlanFilterFragment extends Fragment {

	FloorPlanFilterCategory floorPlanFilterCategory;
	FloorPlanActivity floorPlanActivity;

	View rootView;

	private List<Object> mContentItems = new ArrayList<>();

	public static FloorPlanFilterFragment newInstance(FloorPlanFilterCategory floorPlanFilterCategory, FloorPlanActivity floorPlanActivity){
		FloorPlanFilterFragment fragment = new FloorPlanFilterFragment();
		Bundle args = new Bundle();
		args.putString("floorPlanFilterCategoryString", new Gson().toJson(floorPlanFilterCategory, FloorPlanFilterCategory.class));
		fragment.setArguments(args);
		fragment.setFloorPlanFilterCategory(floorPlanFilterCategory);
		fragment.setFloorPlanActivity(floorPlanActivity);
		return fragment;
	}

	public void setFloorPlanFilterCategory(FloorPlanFilterCategory floorPlanFilterCategory){
		this.floorPlanFilterCategory = floorPlanFilterCategory;
	}

	public void setFloorPlanActivity(FloorPlanActivity floorPlanActivity){
		this.floorPlanActivity = floorPlanActivity;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated page is built through the empty constructor, so the setters never ran.
		if (floorPlanFilterCategory == null) {
			floorPlanFilterCategory = new Gson().fromJson(getArguments().getString("floorPlanFilterCategoryString"), FloorPlanFilterCategory.class);
			floorPlanActivity = (FloorPlanActivity) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_floor_plan_filter_category, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_filters);
		rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv_content.setHasFixedSize(true);
		// The adapter reads and writes the activity's shared checked-filter list directly.
		final FloorPlanFilterAdapter floorPlanFilterAdapter = new FloorPlanFilterAdapter(floorPlanFilterCategory, floorPlanActivity);
		rv_content.setAdapter(floorPlanFilterAdapter);

		// The first scroll turns off entry animations, so rows bound while scrolling appear at
		// once instead of with their staggered delays.
		rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				floorPlanFilterAdapter.stopAssigningAnimations();
			}
		});
		rv_content.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.WHITE));
	}

}
