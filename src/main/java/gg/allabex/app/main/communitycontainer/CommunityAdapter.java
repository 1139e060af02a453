/*
 * Renders a list of communities as rows in a RecyclerView. onCreateViewHolder inflates one row
 * layout and styles its text once per holder, and onBindViewHolder fills each row from the
 * community's config values and wires its click to CommunityModel.selectCommunity. Rows get a
 * staggered entrance animation the first time each position is bound, tracked by lastPosition,
 * until stopAssigningAnimations switches this off. Detaching a row cancels its animation.
 */
package gg.allabex.app.main.communitycontainer;

import android.graphics.Color;
import android.graphics.Typeface;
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
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.model.CommunityModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;

/**
 * An adapter for a {@link CommunityContainerObject} should render the Communities it contains
 */
public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Read on every bind; once false, no further rows animate, including positions not yet shown.
     */
    Boolean assignAnimations = true;
    /**
     * Holds the caller's list itself, not a copy, so getItemCount follows that list's current
     * size.
     */
    ArrayList<CommunityContainerCommunity> communities;

    public CommunityAdapter(ArrayList<CommunityContainerCommunity> communities){
        this.communities = communities;
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CommunityContainerCommunity community = communities.get(position);
        // The cast holds because onCreateViewHolder only ever returns CommunityItemViewHolder.
        final CommunityItemViewHolder itemHolder = (CommunityItemViewHolder) holder;

        itemHolder.tv_name.setText(community.getConfigValues().get("title"));
        itemHolder.tv_short_description.setText(community.getConfigValues().get("subtitle"));

        // The icon entry must be present in the config map; an empty value hides the image, and
        // GONE removes its space from the row instead of leaving a blank slot.
        if(!community.getConfigValues().get("icon").isEmpty()){
            itemHolder.iv_image.setVisibility(View.VISIBLE);
            MyImageParser.urlToImageView(community.getConfigValues().get("icon"),itemHolder.iv_image);
        }else{
            itemHolder.iv_image.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind, replacing the one left on a recycled row, so a
        // click selects the community currently shown.
        itemHolder.rl_community_item_row_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityModel.selectCommunity(community.getcId());
            }
        });

        //Animate item row
        if(assignAnimations)
            setAnimation(itemHolder.rl_community_item_row_container, position);
    }

    public void stopAssigningAnimations(){
        assignAnimations = false;
    }

    //Animation stuff starts here
    private int lastPosition = -1;

    /**
     * Animates only positions above the highest one animated so far, so rows scrolled back into
     * view stay still. The start is delayed 100 ms per position: position 0 starts at once,
     * position 4 after 400 ms.
     */
    private void setAnimation(View view, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.anim_list_appear);
            animation.setStartOffset(position*100);
            animation.setInterpolator(new MaterialInterpolator());
            view.startAnimation(animation);

            lastPosition = position;
        }
    }

    /**
     * Cancels any pending or running animation on the row as it leaves the window, so a recycled
     * view does not carry it to its next position.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        ((CommunityItemViewHolder)holder).rl_community_item_row_container.clearAnimation();
    }
    //Animation ends here


    public static class CommunityItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_short_description;
        ImageView iv_image;
        RelativeLayout rl_community_item_row_container;

        public CommunityItemViewHolder(View v) {
            super(v);

            rl_community_item_row_container = (RelativeLayout)v.findViewById(R.id.rl_community_item_row_container);
            tv_name = (TextView)v.findViewById(R.id.tv_name);
            tv_short_description = (TextView)v.findViewById(R.id.tv_short_description);
            iv_image = (ImageView)v.findViewById(R.id.iv_image);

            //Style TextViews
            Typeface nameTypeface,shortDescriptionTypeface;
            shortDescriptionTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
            nameTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
            tv_name.setTypeface(nameTypeface);
            tv_short_description.setTypeface(shortDescriptionTypeface);
            tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000",100)));
            tv_short_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000",24)));
        }
    }

    /**
     * The int argument is the view type RecyclerView passes; it is unused because every row shares
     * one layout, inflated without attaching so the RecyclerView can add it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.misc_row_community, viewGroup, false);

        CommunityItemViewHolder communityItemHolder = new CommunityItemViewHolder(v);
        return communityItemHolder;
    }
}
