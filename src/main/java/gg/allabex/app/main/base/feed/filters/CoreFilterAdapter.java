/*
 * Shows one dimension's filters as checkbox rows and keeps the FeedObjectView's shared
 * currentlyCheckedFilters list in step with the user's taps. Each bind reads that list to set the
 * box, and each click adds the row's filter to the list or removes it, so every page built on the
 * same FeedObjectView sees one selection. Filters are matched by getEffectiveCoreFilterId rather
 * than by reference, since each page holds its own Gson copy of its dimension.
 */
package gg.allabex.app.main.base.feed.filters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

public class CoreFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Boolean assignAnimations = true;

    private CoreFilterDimension coreFilterDimension;
    private FeedObjectView feedObjectView;

    public CoreFilterAdapter(CoreFilterDimension coreFilterDimension, FeedObjectView feedObjectView) {
        this.coreFilterDimension = coreFilterDimension;
        this.feedObjectView = feedObjectView;
    }

    @Override
    public int getItemCount() {
        // Assumes the dimension's filter list is non-null; a dimension read from JSON without that
        // field leaves the list null and this call throws.
        return coreFilterDimension.getCoreFilterDimensionFilters().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.misc_core_filtering_checkbox, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Linear scan over the checked list; two objects count as the same filter when their
     * name-plus-value ids are equal, even if they are different instances.
     */
    private Boolean isFilterChecked(CoreFilterObject coreFilterObject) {
        for (CoreFilterObject currentlyCheckedFeedFilter : feedObjectView.currentlyCheckedFilters) {
            if (currentlyCheckedFeedFilter.getEffectiveCoreFilterId().equals(coreFilterObject.getEffectiveCoreFilterId())) {
                return true;
            }
        }
        return false;
    }

    private void removeFilter(final CoreFilterObject coreFilterObject) {
        ArrayList<CoreFilterObject> currentlyCheckedFilters = feedObjectView.currentlyCheckedFilters;
        // Removes only the first match, and the break ends the loop right after the removal,
        // before the iterator's next step would throw ConcurrentModificationException.
        for (CoreFilterObject currentlyCheckedFilter : currentlyCheckedFilters) {
            if (coreFilterObject.getEffectiveCoreFilterId().equals(currentlyCheckedFilter.getEffectiveCoreFilterId())) {
                currentlyCheckedFilters.remove(currentlyCheckedFilter);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CoreFilterObject coreFilterObject = coreFilterDimension.getCoreFilterDimensionFilters().get(position);
        final ViewHolder universalViewHolder = (ViewHolder) viewHolder;
        final ArrayList<CoreFilterObject> currentlyCheckedFilters = feedObjectView.currentlyCheckedFilters;

        universalViewHolder.tv_filter.setText(coreFilterObject.getCoreFilterName());
        // Set on every bind because holders are recycled, so a row never keeps the checkbox state
        // of the filter it showed before.
        universalViewHolder.cb_checkbox.setChecked(isFilterChecked(coreFilterObject));

        // The listener is rebuilt on each bind so that it captures the filter now at this
        // position, not the one a recycled holder showed earlier.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before it calls this listener, so isChecked already
                // gives the new state; the isFilterChecked guard keeps a filter from being added
                // twice.
                if (universalViewHolder.cb_checkbox.isChecked() == true) {
                    if (isFilterChecked(coreFilterObject) == false) {
                        currentlyCheckedFilters.add(coreFilterObject);
                    }
                } else {
                    removeFilter(coreFilterObject);
                }
            }
        };
        universalViewHolder.cb_checkbox.setOnClickListener(onClickListener);

        universalViewHolder.tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the label goes through the checkbox click, so the box toggles and the
                // same listener updates the checked list.
                universalViewHolder.cb_checkbox.performClick();
            }
        });

        if (assignAnimations) {
            setAnimation(universalViewHolder.rl_container, position);
        }
    }

    private int lastPosition = -1;

    private void setAnimation(View viewToAnimate, int position) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The typeface and text colour are applied once, when the holder is created, not on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_container;
        TextView tv_filter;
        CheckBox cb_checkbox;

        public ViewHolder(View v) {
            super(v);
            rl_container = (RelativeLayout) v.findViewById(R.id.rl_container);
            tv_filter = (TextView) v.findViewById(R.id.tv_filter);
            cb_checkbox = (CheckBox) v.findViewById(R.id.cb_checkbox);
            Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
            tv_filter.setTypeface(typeface);
            tv_filter.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
        }
    }

    public void stopAssigningAnimations() {

    }
}
