/*
 * Drives a RecyclerView with one row per FeedItem, adding a spinner row at the end only while load
 * more is on. getItemCount, getItemViewType and onBindViewHolder all read loadMoreEnabled, so
 * toggling it changes the row count and what the last position means. Each feed row is a shared
 * container whose single child FeedItemView is updated in place or rebuilt on bind, then given
 * padding, a click handler and an appear animation. The animation switch and lastPosition persist
 * across binds, and the list and FeedObjectView must be non-null because count and bind read them.
 */
package gg.allabex.app.main.base.feed.feeditem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.feeditem.view.BasicFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.FeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.ImageFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.PostHeaderFeedItemView;
import gg.allabex.app.main.base.feed.feeditem.view.SectionHeaderFeedItemView;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;

import java.util.ArrayList;

public class FeedItemAdapterBackup extends UltimateViewAdapter{
    /**
     * Kept by reference: setFeedItems assigns the caller's list and getFeedItems returns it
     * unchanged.
     */
    ArrayList<FeedItem> feedItems = new ArrayList<>();
    FeedObjectView feedObjectView;
    BaseActivity hostingActivity;

    /**
     * View type of the spinner row; it must differ from every FeedItem type, since
     * onCreateViewHolder chooses the holder class from it alone.
     */
    protected int TYPE_LOAD_MORE_VIEW = -1;
    /**
     * Decides whether the trailing spinner row exists at all: it adds one to getItemCount when
     * true.
     */
    public Boolean loadMoreEnabled = false;
    Boolean assignAnimations = true;
    /**
     * Last position that received an appear animation; -1 lets position 0 animate first.
     */
    private int lastPosition = -1;

    public FeedItemAdapterBackup(ArrayList<FeedItem> feedItems, FeedObjectView feedObjectView, BaseActivity hostingActivity){
        setFeedItems(feedItems);
        setFeedObjectView(feedObjectView);
        setHostingActivity(hostingActivity);
    }


    public void myEnableLoadMore(){
        // Flipping the flag changes getItemCount by one, so a full notify is needed for
        // RecyclerView to see the added or removed row.
        loadMoreEnabled = true;
        notifyDataSetChanged();
    }

    public void myDisableLoadMore(){
        loadMoreEnabled = false;
        notifyDataSetChanged();
    }


    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_LOAD_MORE_VIEW){
            // Inflated with attachToRoot false because RecyclerView attaches each row itself.
            View loadMoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_feed_load_more_view, parent, false);
            LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(loadMoreView);
            return loadMoreViewHolder;
        }else{
            View feedItemContainerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_feed_item_container_view, parent, false);
            FeedItemContainerViewHolder feedItemContainerViewHolder = new FeedItemContainerViewHolder(feedItemContainerView);
            return feedItemContainerViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With loading off there is no trailing row, so every position maps to a list entry.
        if(loadMoreEnabled && position == getItemCount()-1){
            return TYPE_LOAD_MORE_VIEW;
        }else {
            // Example: 3 items with loading on give a count of 4, so position 3 is the spinner and
            // 0 to 2 read the list; with loading off the count is 3 and position 3 is never
            // requested.
            return feedItems.get(position).getType();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Mirrors getItemViewType, so the cast matches the holder created for this position.
        if(loadMoreEnabled && position == getItemCount()-1){
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder)holder;

        }else{
            FeedItemContainerViewHolder feedItemContainerViewHolder = (FeedItemContainerViewHolder)holder;
            // Final so the click listener below captures the item bound now.
            final FeedItem feedItem = feedItems.get(position);

            Boolean firstViewChild = true;
            if(feedItemContainerViewHolder.rl_root.getChildCount() != 0){
                FeedItemView feedItemView = (FeedItemView)feedItemContainerViewHolder.rl_root.getChildAt(0);

                // Reuse requires the same item type and one of the three view classes below;
                // anything else is rebuilt.
                if(feedItemView.getFeedItem().getType() == feedItem.getType()){
                    if(feedItemView instanceof BasicFeedItemView){
                        ((BasicFeedItemView)feedItemView).update(feedItem);
                        firstViewChild = false;
                    }

                    if(feedItemView instanceof PostHeaderFeedItemView){
                        ((PostHeaderFeedItemView)feedItemView).update(feedItem);
                        firstViewChild = false;
                    }

                    if(feedItemView instanceof ImageFeedItemView){
                        ((ImageFeedItemView)feedItemView).update(feedItem);
                        firstViewChild = false;
                    }
                }
            }

            // Rebuild path: clearing first keeps rl_root at one child, which the reuse check and
            // the section-header cast read at index 0.
            if(firstViewChild){
                feedItemContainerViewHolder.rl_root.removeAllViews();
                FeedItemView feedItemView = FeedItemModel.getFeedItemView(hostingActivity, feedItem, feedObjectView);
                feedItemContainerViewHolder.rl_root.addView(feedItemView);
            }

            if(feedObjectView.getOnFeedItemClickListener() != null){
                MyMiscUtil.recursivelyDisableChildrenClickable(feedItemContainerViewHolder.rl_root);

                feedItemContainerViewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The FeedObjectView's listener is looked up when the click happens and
                        // receives the item captured for this bind.
                        feedObjectView.getOnFeedItemClickListener().onFeedItemClick(feedItem);
                    }
                });
            }

            // A 4dp top gap only for the first row; other rows are set to zero so a recycled
            // holder loses it.
            if(position == 0){
               feedItemContainerViewHolder.rl_root.setPadding(0, MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 4.0F), 0, 0);
            }else{
                feedItemContainerViewHolder.rl_root.setPadding(0, 0, 0, 0);
            }

            // Header-after-footer gets its padding adjusted; position - 1 is a list entry because
            // position 0 is skipped, and the child is assumed to be a SectionHeaderFeedItemView.
            if(getItemViewType(position) == FeedItemModel.KEY_TYPE_SECTION_HEADER){
                if(position != 0){
                    if(getItemViewType(position - 1) == FeedItemModel.KEY_TYPE_SECTION_FOOTER){
                        ((SectionHeaderFeedItemView)feedItemContainerViewHolder.rl_root.getChildAt(0)).adjustPaddingIfFollowsSectionFooter();
                    }
                }
            }

            // Once stopAssigningAnimations runs, binds skip setAnimation for good.
            if(assignAnimations) {
                setAnimation(feedItemContainerViewHolder.rl_root, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = feedItems.size();
        // For example, 4 items give 5 rows with loading on and 4 rows with it off.
        return loadMoreEnabled ? size+1 : size;
    }

    public void stopAssigningAnimations(){
        assignAnimations = false;
    }

    private void setAnimation(View viewToAnimate, int position){
        // FeedObjectView can turn appear animations off independently of assignAnimations.
        if(!feedObjectView.appearAnimationsEnabled){
            return;
        }

        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.anim_list_appear);
            // Each position adds 100 ms of delay, e.g. position 2 starts after 200 ms, staggering
            // the first rows.
            animation.setStartOffset(position * 100);
            animation.setInterpolator(new MaterialInterpolator());
            viewToAnimate.startAnimation(animation);
            // Rows bound again at or below this position, as when scrolling back, are not
            // re-animated.
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof FeedItemContainerViewHolder) {
            FeedItemContainerViewHolder feedItemContainerViewHolder = (FeedItemContainerViewHolder)holder;
            // Cancels a running appear animation when the row leaves the screen so the reused
            // holder starts clean.
            feedItemContainerViewHolder.rl_root.clearAnimation();
        }
    }

    public ArrayList<FeedItem> getFeedItems() {
        return feedItems;
    }

    public void setFeedItems(ArrayList<FeedItem> feedItems) {
        // No notify happens here; the caller must trigger one for the new list to be drawn.
        this.feedItems = feedItems;
    }

    public FeedObjectView getFeedObjectView() {
        return feedObjectView;
    }

    public void setFeedObjectView(FeedObjectView feedObjectView) {
        this.feedObjectView = feedObjectView;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }

    @Override
    public int getAdapterItemCount() {
        // Includes the spinner row when loading is on.
        return this.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    public static class FeedItemContainerViewHolder extends UltimateRecyclerviewViewHolder {
        /**
         * Container for the item's content view, which bind fills or updates.
         */
        @InjectView(R.id.rl_root) RelativeLayout rl_root;

        public FeedItemContainerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static class LoadMoreViewHolder extends UltimateRecyclerviewViewHolder {
        /**
         * The only view this holder binds; onBindViewHolder does not touch it.
         */
        @InjectView(R.id.cpb_load_more) CircularProgressBar cpb_load_more;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
