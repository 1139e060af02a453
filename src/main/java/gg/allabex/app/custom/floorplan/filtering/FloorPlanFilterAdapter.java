/*
 * Shows each filter of one category as a checkbox row. Checked state is not kept in the rows but
 * in the activity's currentlyCheckedFilters list, matched by filter id, so every rebind reads it
 * back and all pages share it. Tapping the label forwards to the checkbox, and rows fade in one
 * after another until the list is first scrolled.
 */
package gg.allabex.app.custom.floorplan.filtering;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.custom.floorplan.FloorPlanActivity;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

public class FloorPlanFilterAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
	/**
	 * Cleared by stopAssigningAnimations, which the hosting fragment calls on the first scroll.
	 */
	Boolean assignAnimations = true;
	/**
	 * Highest position animated so far; rows at or below it don't fade in again.
	 */
	private int lastPosition = -1;
	private FloorPlanFilterCategory floorPlanFilterCategory;
	private FloorPlanActivity floorPlanActivity;

	public FloorPlanFilterAdapter(FloorPlanFilterCategory floorPlanFilterCategory, FloorPlanActivity floorPlanActivity){
		this.floorPlanFilterCategory = floorPlanFilterCategory;
		this.floorPlanActivity = floorPlanActivity;
	}

	@Override
	public int getItemCount() {
		return floorPlanFilterCategory.getFilters().size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.misc_floor_plan_filter_checkbox, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * Linear scan by id, so a different object with the same id counts as checked.
	 */
	private Boolean isFilterChecked(FloorPlanFilter filterParam){
		Boolean isChecked = false;
		ArrayList<FloorPlanFilter> currentlyCheckedFilters = floorPlanActivity.currentlyCheckedFilters;
		for(FloorPlanFilter floorPlanFilter : currentlyCheckedFilters){
			if(filterParam.getId() == floorPlanFilter.getId()){
				isChecked = true;
				break;
			}
		}

		return isChecked;
	}

	private void removeFilter(FloorPlanFilter filterParam){
		ArrayList<FloorPlanFilter> currentlyCheckedFilters = floorPlanActivity.currentlyCheckedFilters;

		for(FloorPlanFilter floorPlanFilter : currentlyCheckedFilters){
			if(filterParam.getId() == floorPlanFilter.getId()){
				// Leaves the loop right after removing, since going on with a for-each over a list
				// just changed would throw ConcurrentModificationException; only the first match
				// is removed.
				currentlyCheckedFilters.remove(floorPlanFilter);
				break;
			}
		}


	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FloorPlanFilter floorPlanFilter = floorPlanFilterCategory.getFilters().get(position);
		final ViewHolder viewHolder = (ViewHolder) holder;
		final ArrayList<FloorPlanFilter> currentlyCheckedFilters = floorPlanActivity.currentlyCheckedFilters;

		viewHolder.tv_filter.setText(floorPlanFilter.getName());
		viewHolder.cb_checkbox.setChecked(isFilterChecked(floorPlanFilter));

		final FloorPlanFilter floorPlanFilterFinal = floorPlanFilter;
		View.OnClickListener checkBoxMonitor = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox has already toggled itself when onClick runs, so its new state
				// decides between adding and removing; the id check keeps duplicates out.
				if(viewHolder.cb_checkbox.isChecked()){
					if( ! isFilterChecked(floorPlanFilterFinal)){
						currentlyCheckedFilters.add(floorPlanFilterFinal);
					}
				}else{
					removeFilter(floorPlanFilterFinal);
				}
			}
		};
		viewHolder.cb_checkbox.setOnClickListener(checkBoxMonitor);
		viewHolder.tv_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routes label taps through the checkbox so they toggle it and run the same
				// listener.
				viewHolder.cb_checkbox.performClick();
			}
		});

		if(assignAnimations){
			setAnimation(viewHolder.rl_container, position);
		}
	}

	public void stopAssigningAnimations(){
		assignAnimations = false;
	}

	private void setAnimation(View view, int position) {
		if (position > lastPosition) {
			Animation a = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.anim_fade_in);
			// Staggers the fade by 100 ms per position, e.g. the row at position 3 starts after
			// 300 ms.
			int delay = position * 100;
			a.setStartOffset(delay);
			a.setInterpolator(new MaterialInterpolator());
			view.startAnimation(a);
			lastPosition = position;
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
	{
		super.onViewDetachedFromWindow(holder);
		ViewHolder viewHolder = (ViewHolder) holder;
		// Stops a pending fade so a recycled row isn't left mid-animation.
		viewHolder.rl_container.clearAnimation();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rl_container;
		TextView tv_filter;
		CheckBox cb_checkbox;

		public ViewHolder(View itemView) {
			super(itemView);

			rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
			tv_filter = (TextView) itemView.findViewById(R.id.tv_filter);
			cb_checkbox = (CheckBox) itemView.findViewById(R.id.cb_checkbox);

			Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
			tv_filter.setTypeface(typeface);
			// The text colour string comes from MyMiscUtil, given black and 87.
			tv_filter.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(
					"#000000", 87)
			));

		}
	}
}
