/*
 * Feeds a RecyclerView with one row per FeedItem plus one extra row at the end that holds a
 * circular progress bar. onCreateViewHolder picks the holder from the type that getItemViewType
 * derives from the position. onBindViewHolder then either updates the container's current child in
 * place or replaces it with a new FeedItemView, and sets padding, the click handler and the appear
 * animation. The load-more flag, the animation switch and lastPosition persist across binds. The
 * item list and FeedObjectView are dereferenced on every count and bind, so the constructor must
 * receive non-null values for both.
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

public class FeedItemAdapter extends UltimateViewAdapter{
    /**
     * Stored by reference through setFeedItems, and getFeedItems hands out this same list, so
     * edits made by a caller reach the adapter but are only drawn after a notify call.
     */
    ArrayList<FeedItem> feedItems = new ArrayList<>();
    FeedObjectView feedObjectView;
    BaseActivity hostingActivity;

    /**
     * Sentinel type for the trailing row; no FeedItem may report this type, or onCreateViewHolder
     * would build a LoadMoreViewHolder for a feed item and the cast in onBindViewHolder would
     * fail.
     */
    protected int TYPE_LOAD_MORE_VIEW = -1;
    /**
     * Only affects the spinner's visibility; the trailing row is counted whether this is true or
     * false.
     */
    public Boolean loadMoreEnabled = false;
    /**
     * Once stopAssigningAnimations clears this, no later bind starts an appear animation, and
     * nothing in the class sets it back.
     */
    Boolean assignAnimations = true;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public FeedItemAdapter(ArrayList<FeedItem> feedItems, FeedObjectView feedObjectView, BaseActivity hostingActivity){
        setFeedItems(feedItems);
        setFeedObjectView(feedObjectView);
        setHostingActivity(hostingActivity);
    }


    public void myEnableLoadMore(){
        updateLoadMore(true);
    }

    public void myDisableLoadMore(){
        updateLoadMore(false);
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the last one, so the spinner visibility
     * chosen in onBindViewHolder follows the new flag; rows already animated are not animated
     * again because lastPosition is kept.
     */
    private void updateLoadMore(Boolean newValue){
        loadMoreEnabled = newValue;

        this.notifyDataSetChanged();
    }


    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_LOAD_MORE_VIEW){
            // attachToRoot is false because RecyclerView adds the row to the parent itself; every
            // other type shares the container layout below and gets its content only at bind time.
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
        // The last row is always the load-more indicator
        if(position == getItemCount()-1){
            return TYPE_LOAD_MORE_VIEW;
        }else {
            // The count is always the list size plus one, so this index stays in range: with 3
            // items the count is 4, position 3 is the spinner row and positions 0 to 2 read the
            // list; with an empty list the only position, 0, takes the branch above.
            return feedItems.get(position).getType();
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Includes the trailing row, so the library sees feedItems.size() + 1.
        return getItemCount();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same position test as getItemViewType, so the cast below matches the holder
        // onCreateViewHolder built for this slot.
        if(position == getItemCount()-1){
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder)holder;

            if(loadMoreEnabled){
                // When loading is off the row stays in the list but GONE collapses it so it takes
                // no space.
                loadMoreViewHolder.cpb_load_more.setVisibility(View.VISIBLE);
            }else{
                loadMoreViewHolder.cpb_load_more.setVisibility(View.GONE);
            }

        }else{
            FeedItemContainerViewHolder feedItemContainerViewHolder = (FeedItemContainerViewHolder)holder;
            // Final so the click listener set below reports the item bound on this call.
            final FeedItem feedItem = feedItems.get(position);

            // Reuse the existing child view when it can be updated in place
            Boolean firstViewChild = true;
            if(feedItemContainerViewHolder.rl_root.getChildCount() != 0){
                // The container is expected to hold a single FeedItemView at index 0, as the
                // rebuild branch below leaves it.
                FeedItemView feedItemView = (FeedItemView)feedItemContainerViewHolder.rl_root.getChildAt(0);

                // Types must match before an update is tried, and only these three view classes
                // are updated in place; any other view, even with a matching type, falls through
                // to a rebuild.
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

            // removeAllViews first keeps rl_root at exactly one child, which both the reuse check
            // above and the section-header cast below read at index 0.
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
                        // The listener is fetched from FeedObjectView at click time, not when the
                        // row is bound, and it receives the item captured for this bind.
                        feedObjectView.getOnFeedItemClickListener().onFeedItemClick(feedItem);
                    }
                });
            }

            // Only the first row gets a 4dp top gap; other rows are set back to zero because a
            // recycled holder may still carry that padding from position 0.
            if(position == 0){
               feedItemContainerViewHolder.rl_root.setPadding(0, MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 4.0F), 0, 0);
            }else{
                feedItemContainerViewHolder.rl_root.setPadding(0, 0, 0, 0);
            }

            // A section header directly after a section footer gets its padding adjusted; position
            // - 1 is always a list entry here because position 0 is excluded, and the cast relies
            // on this type producing a SectionHeaderFeedItemView.
            if(getItemViewType(position) == FeedItemModel.KEY_TYPE_SECTION_HEADER){
                if(position != 0){
                    if(getItemViewType(position - 1) == FeedItemModel.KEY_TYPE_SECTION_FOOTER){
                        ((SectionHeaderFeedItemView)feedItemContainerViewHolder.rl_root.getChildAt(0)).adjustPaddingIfFollowsSectionFooter();
                    }
                }
            }

            // Checked on each bind, so once stopAssigningAnimations is called later binds never
            // reach setAnimation.
            if(assignAnimations) {
                setAnimation(feedItemContainerViewHolder.rl_root, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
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
    public int getItemCount() {
        // One more than the list for the spinner row: 5 items give 6 rows, the spinner at position
        // 5.
        return feedItems.size() + 1;
    }

    public void stopAssigningAnimations(){
        assignAnimations = false;
    }

    private void setAnimation(View viewToAnimate, int position){
        // The FeedObjectView flag can block animation even while assignAnimations is still true.
        if(!feedObjectView.appearAnimationsEnabled){
            return;
        }

        // Only animate positions that have not been shown yet
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.anim_list_appear);
            // The delay grows with position, 100 ms per row: position 0 starts at once and
            // position 3 waits 300 ms, so rows of the first screen appear one after another.
            animation.setStartOffset(position * 100);
            animation.setInterpolator(new MaterialInterpolator());
            viewToAnimate.startAnimation(animation);
            // Raising lastPosition means rows bound again at a lower or equal position, such as
            // when scrolling back up, are not animated a second time.
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if(holder instanceof FeedItemContainerViewHolder) {
            FeedItemContainerViewHolder feedItemContainerViewHolder = (FeedItemContainerViewHolder)holder;
            // Stops any appear animation still running on a row leaving the screen, so a recycled
            // holder does not carry it into its next bind; the spinner row is never animated and
            // is skipped.
            feedItemContainerViewHolder.rl_root.clearAnimation();
        }
    }

    public ArrayList<FeedItem> getFeedItems() {
        return feedItems;
    }

    public void setFeedItems(ArrayList<FeedItem> feedItems) {
        // Only swaps the reference and does not notify, so the caller has to call a notify method
        // before the new items are shown.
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

    public static class FeedItemContainerViewHolder extends UltimateRecyclerviewViewHolder {
        /**
         * The item's own content view lives inside this container and is updated or replaced on
         * each bind.
         */
        @InjectView(R.id.rl_root) RelativeLayout rl_root;

        public FeedItemContainerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static class LoadMoreViewHolder extends UltimateRecyclerviewViewHolder {
        /**
         * Bind only toggles this bar's visibility.
         */
        @InjectView(R.id.cpb_load_more) CircularProgressBar cpb_load_more;
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
