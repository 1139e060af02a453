/*
 * Binds floor plan items to list rows showing name, short description and an optional icon. A tap
 * on a row hands that row's item to the list fragment, which must be set through
 * setFloorPlanItemListFragment before any tap. Rows slide up as they first appear, staggered by
 * position. This continues until stopAssigningAnimations is called, which the list fragment does
 * on its first scroll.
 */
package gg.allabex.app.custom.floorplan;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class FloorPlanItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items are read from this object by index on each count and bind.
     */
    FloorPlanObject floorPlanObject;
    /**
     * Used only for its activity when loading the row animation.
     */
    Fragment fragment;
    private FloorPlanItemListFragment floorPlanItemListFragment;

    /**
     * True until stopAssigningAnimations; it never turns back on.
     */
    Boolean assignAnimations = true;

    /**
     * The highest position animated so far. Starting at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;

    public FloorPlanItemListAdapter(FloorPlanObject floorPlanObject, Fragment fragment) {
        this.floorPlanObject = floorPlanObject;
        this.fragment = fragment;
    }

    public void setFloorPlanItemListFragment(FloorPlanItemListFragment floorPlanItemListFragment) {
        this.floorPlanItemListFragment = floorPlanItemListFragment;
    }

    @Override
    public int getItemCount() {
        return floorPlanObject.getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final FloorPlanItem floorPlanItem = floorPlanObject.getItems().get(position);
        FloorPlanItemViewHolder floorPlanItemViewHolder = (FloorPlanItemViewHolder) viewHolder;

        floorPlanItemViewHolder.tv_name.setText(floorPlanItem.getName());
        floorPlanItemViewHolder.tv_short_description.setText(floorPlanItem.getShortDescription());

        // An empty icon hides the image. The explicit GONE matters because a recycled row would
        // otherwise keep the previous item's icon.
        if (!floorPlanItem.getIcon().isEmpty()) {
            floorPlanItemViewHolder.iv_image.setVisibility(View.VISIBLE);
            MyImageParser.urlToImageView(floorPlanItem.getIcon(), floorPlanItemViewHolder.iv_image);
        }
        else {
            floorPlanItemViewHolder.iv_image.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so a recycled row always sends its current item.
        floorPlanItemViewHolder.rl_floor_plan_item_row_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pass along floor plan item
                floorPlanItemListFragment.floorPlanItemSelectedAndResetZoom(floorPlanItem);
            }
        });

        // only set animation in if specified
        if (assignAnimations) {
            setAnimation(floorPlanItemViewHolder.rl_floor_plan_item_row_container, position);
        }
    }

    public void stopAssigningAnimations() {
        this.assignAnimations = false;
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond the last animated one slide in, so rebinding or scrolling back
        // never replays an entry. The start delay is position times 100 ms: row 3 starts after 300
        // ms.
        if (position > lastPosition) {

            Animation bottom_to_up = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim_slide_up);
            bottom_to_up.setStartOffset(position * 100);
            bottom_to_up.setInterpolator(new MaterialInterpolator());
            viewToAnimate.startAnimation(bottom_to_up);

            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any pending slide-up so a detached view is not reused mid-animation.
        super.onViewDetachedFromWindow(holder);
        ((FloorPlanItemViewHolder) holder).rl_floor_plan_item_row_container.clearAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches row views itself.
        View floorPlanItemRowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.misc_row_floor_plan_item_list, parent, false);

        return new FloorPlanItemViewHolder(floorPlanItemRowView);
    }


    /**
     * Looks up the row's views once and sets typefaces and text colors when the row is created,
     * not on every bind.
     */
    public static class FloorPlanItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_short_description;
        ImageView iv_image;
        RelativeLayout rl_floor_plan_item_row_container;


        public FloorPlanItemViewHolder(View itemView) {
            super(itemView);

            rl_floor_plan_item_row_container = (RelativeLayout) itemView.findViewById(R.id.rl_floor_plan_item_row_container);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_short_description = (TextView) itemView.findViewById(R.id.tv_short_description);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);


            // get typefaces based on key
            Typeface contentTypefaceMedium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
            Typeface h1Typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);

            // set typefaces
            tv_name.setTypeface(h1Typeface);
            tv_short_description.setTypeface(contentTypefaceMedium);

            // set text colors
            tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
            tv_short_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 54)));
        }
    }
}
