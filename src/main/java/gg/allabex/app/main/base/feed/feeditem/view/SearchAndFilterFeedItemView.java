/*
 * Shows a search button and a filter button at the top of a feed and routes taps on them to the
 * FeedObjectView. init inflates and binds the layout, reads the SearchAndFilterFeedItem, then
 * colours each button and installs its click handler. A button is drawn in the accent colours
 * while it has state, meaning a non-empty query or at least one active filter dimension, and in
 * on-canvas colours otherwise. A tap first pushes the item's query and flattened filters into the
 * feed, then toggles the matching sheet.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.FeedObjectView;
import gg.allabex.app.main.base.feed.filters.CoreFilterDimension;
import gg.allabex.app.main.base.feed.filters.CoreFilterObject;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.SearchAndFilterFeedItem;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

public class SearchAndFilterFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_search_container)
    RelativeLayout rl_search_container;
    @InjectView(R.id.rl_search_ripple_container)
    RelativeLayout rl_search_ripple_container;
    @InjectView(R.id.rl_search_button)
    RelativeLayout rl_search_button;
    @InjectView(R.id.iv_search_icon)
    ImageView iv_search_icon;
    @InjectView(R.id.tv_search)
    TextView tv_search;

    @InjectView(R.id.rl_filter_container)
    RelativeLayout rl_filter_container;
    @InjectView(R.id.rl_filter_ripple_container)
    RelativeLayout rl_filter_ripple_container;
    @InjectView(R.id.rl_filter_button)
    RelativeLayout rl_filter_button;
    @InjectView(R.id.iv_filter_icon)
    ImageView iv_filter_icon;
    @InjectView(R.id.tv_filter)
    TextView tv_filter;

    /**
     * Set in init from the feed item and read by _initThematic and applyParamsToFeed, so both must
     * run after that assignment.
     */
    SearchAndFilterFeedItem searchAndFilterFeedItem;
    /**
     * Read only inside the click handlers and applyParamsToFeed, so it need only be set before the
     * first tap.
     */
    protected FeedObjectView feedObjectView;

    protected void _initThematic(){
        tv_search.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_filter.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));

        // Search button
        int buttonOnColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 54);
        int buttonColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24);

        // Example: a query of "cats" swaps both colours to the accent pair at 100, giving an
        // accent background with an on-accent icon and label. An empty query keeps on-canvas at 54
        // for the icon and label and 24 for the background.
        if (!searchAndFilterFeedItem.getCurrentSearchQuery().isEmpty()){
            buttonOnColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_accent), 100);
            buttonColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_accent), 100);
        }

        rl_search_button.setBackground(MyMiscUtil.getRoundedRectangleWithColor(buttonColor));
        iv_search_icon.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_search_24, buttonOnColor));
        tv_search.setTextColor(buttonOnColor);

        // Filter Button
        buttonOnColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 54);
        buttonColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24);

        // Highlighting depends only on whether any dimension is active, not on how many filters it
        // holds.
        if (!searchAndFilterFeedItem.getCurrentlyActiveFilterDimensions().isEmpty()){
            buttonOnColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_accent), 100);
            buttonColor = MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_accent), 100);
        }

        rl_filter_button.setBackground(MyMiscUtil.getRoundedRectangleWithColor(buttonColor));
        iv_filter_icon.setImageDrawable(MyMiscUtil.getColoredResource(R.drawable.baseline_filter_list_24, buttonOnColor));
        tv_filter.setTextColor(buttonOnColor);

        // Ripples go on the ripple containers, which are also the click targets set in
        // _initContent.
        MyMiscUtil.applyRippleEffect(rl_filter_ripple_container);
        MyMiscUtil.applyRippleEffect(rl_search_ripple_container);

    }

    protected void _initContent(){
        rl_search_ripple_container.setOnClickListener(
                new OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Applying first means the feed already holds this item's query and
                        // filters when the sheet opens.
                        SearchAndFilterFeedItemView.this.applyParamsToFeed();
                        feedObjectView.toggleSearchSheet();
                    }
                }
        );

        rl_filter_ripple_container.setOnClickListener(
                new OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        SearchAndFilterFeedItemView.this.applyParamsToFeed();
                        feedObjectView.toggleFilteringSheet();
                    }
                }
        );
    }

    /**
     * Flattens the filters of every active dimension in order: dimensions [A: x, y] and [B: z]
     * give [x, y, z], and no active dimensions give an empty list. A filter repeated across
     * dimensions is added once per dimension.
     */
    protected void applyParamsToFeed(){
        feedObjectView.applySearchString(searchAndFilterFeedItem.getCurrentSearchQuery());
        ArrayList<CoreFilterObject> coreFilterObjects = new ArrayList<>();
        for (CoreFilterDimension cfd : searchAndFilterFeedItem.getCurrentlyActiveFilterDimensions()){
            for (CoreFilterObject cfo : cfd.getCoreFilterDimensionFilters()){
                coreFilterObjects.add(cfo);
            }
        }
        feedObjectView.applyActiveFilters(coreFilterObjects);
    }

    @Override
    protected void init() {
        super.init();
        inflate(getContext(), R.layout.misc_feed_search_and_filter_feed_item_view, SearchAndFilterFeedItemView.this);
        ButterKnife.inject(SearchAndFilterFeedItemView.this);

        // This cast must come before _initThematic, which reads the query and active dimensions
        // from this item; any other item type fails here.
        searchAndFilterFeedItem = (SearchAndFilterFeedItem) getFeedItem();

        _initThematic();
        _initContent();
    }

    public SearchAndFilterFeedItemView(
            BaseActivity hostingActivity,
            FeedItem feedItem,
            FeedObjectView feedObjectView){
        super(hostingActivity, feedItem);
        setFeedObjectView(feedObjectView);
    }

    public FeedObjectView getFeedObjectView() {
        return feedObjectView;
    }

    public void setFeedObjectView(FeedObjectView feedObjectView) {
        this.feedObjectView = feedObjectView;
    }
}
