/*
 * Feeds a RecyclerView with one circle view per CoreObject, followed by one extra "more" tile.
 * Every row inflates the same layout, and the holder binds that layout's rl_root container.
 * onBindViewHolder empties the container and then fills it in one of two ways: with a
 * CoreObjectCircleView for positions inside the list, or with a 40dp tile showing a tinted dots
 * icon for the extra last position. The listener passed to setMoreClickListener is attached only
 * to that tile, and only if it is set before the tile is bound.
 */
package gg.allabex.app.main.core.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.ArrayList;

public class CoreObjectCircleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BaseActivity hostingActivity;
    ArrayList<? extends CoreObject> coreObjects;

    public CoreObjectCircleViewAdapter(ArrayList<? extends CoreObject> coreObjects, BaseActivity hostingActivity) {
        this.coreObjects = coreObjects;
        this.hostingActivity = hostingActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself; inflate therefore
        // returns the row view rather than the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_row_empty_horizontal, parent, false);
        CoreObjectCircleViewHolder viewHolder = new CoreObjectCircleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CoreObjectCircleViewHolder coreObjectCircleViewHolder = (CoreObjectCircleViewHolder)holder;
        // Recycled holders still contain the views of their previous item
        coreObjectCircleViewHolder.rl_root.removeAllViews();

        // Positions 0 to size-1 map to objects, and position size is the extra one counted by
        // getItemCount. With three objects, positions 0 to 2 show circles and position 3 shows the
        // tile.
        if(i<coreObjects.size()){
            CoreObject coreObject = coreObjects.get(i);
            CoreObjectCircleView coreObjectCircleView = new CoreObjectCircleView(coreObject,hostingActivity);
            coreObjectCircleViewHolder.rl_root.addView(coreObjectCircleView);
        } else{
            RelativeLayout relativeLayout = new RelativeLayout(hostingActivity);
            // The tile's side is 40dp converted to pixels for the screen density, while the
            // margins on the next line are plain pixel values.
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(MyMiscUtil.dpToPx(hostingActivity,40),MyMiscUtil.dpToPx(hostingActivity,40));
            relativeLayoutParams.setMargins(4,4,4,4);
            ImageView imageView = new ImageView(hostingActivity);
            imageView.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.ic_more_horiz_white_24dp, MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas),54)));
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(imageView,imageViewParams);

            // The listener is read at bind time, so setting it after the tile is bound has no
            // effect until that position is bound again.
            if(getMoreClickListener() != null) {
                relativeLayout.setOnClickListener(getMoreClickListener());
            }

            coreObjectCircleViewHolder.rl_root.addView(relativeLayout,relativeLayoutParams);

        }


    }

    @Override
    public int getItemCount() {
        // The +1 reserves the last position for the more tile, so an empty list still shows one
        // row: the tile on its own.
        return coreObjects.size()+1;
    }

    public static class CoreObjectCircleViewHolder extends RecyclerView.ViewHolder{
        /**
         * The constructor's ButterKnife.inject fills this field from itemView, so the inflated
         * layout must contain rl_root.
         */
        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;
        public CoreObjectCircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

    View.OnClickListener moreClickListener;

    public View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
}
