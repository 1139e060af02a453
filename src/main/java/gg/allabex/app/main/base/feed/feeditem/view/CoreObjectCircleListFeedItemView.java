/*
 * Renders a feed card with a title, an optional subtext and a horizontally scrolling row of core
 * objects drawn as circles. init inflates the layout, binds the views, styles the texts, and then
 * builds the content from the feed item's config map and its core object list. One click listener,
 * which follows the configured link, is shared between the card body and the adapter's "more"
 * action.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.base.feed.object.CoreObjectCircleListFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.core.base.CoreObjectCircleViewAdapter;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.jsonparse.MyJSONUtil;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.util.ArrayList;

/**
 * Feed item showing a titled horizontal list of core objects as circles
 */
public class CoreObjectCircleListFeedItemView extends FeedItemView {
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.rl_main) RelativeLayout rl_main;
    @InjectView(R.id.tv_title) TextView tv_title;
    @InjectView(R.id.tv_subtext) TextView tv_subtext;

    @InjectView(R.id.rl_rv_core_object_container)
    RelativeLayout rl_rv_core_object_container;

    @InjectView(R.id.rv_core_object) RecyclerView rv_core_object;
    @InjectView(R.id.tv_empty_message) TextView tv_empty_message;
    @InjectView(R.id.iv_empty_message) ImageView iv_empty_message;
    @InjectView(R.id.rl_empty_message) RelativeLayout rl_empty_message;

    public CoreObjectCircleListFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();

        inflate(getContext(), R.layout.misc_core_object_circle_list_container_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }

    protected void _initThematic() {
        MyMiscUtil.styleTextView(
                tv_title,
                MyTheme.KEY_CONTENT_TYPEFACE_BOLD,
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                54);

        MyMiscUtil.styleTextView(
                tv_subtext,
                MyTheme.KEY_CONTENT_TYPEFACE,
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                54);

        MyMiscUtil.styleTextView(
                tv_empty_message,
                MyTheme.KEY_CONTENT_TYPEFACE,
                MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas),
                54);
    }

    /**
     * Reads the "text", "subtext", "link" and "empty_message" entries from the config map and
     * casts each one to String. The feed item must also be a CoreObjectCircleListFeedItem.
     */
    protected void _initContent() {
        CoreObjectCircleListFeedItem coreObjectCircleListFeedItem =
                (CoreObjectCircleListFeedItem) feedItem;

        tv_title.setText((String) feedItem.getConfigValues().get("text"));

        String subtextString = (String) feedItem.getConfigValues().get("subtext");

        // "subtext" must be present and non-null. An empty value hides the line with GONE, and any
        // other value is shown.
        if (subtextString.isEmpty()) {
            tv_subtext.setVisibility(GONE);
        } else {
            tv_subtext.setVisibility(VISIBLE);
            tv_subtext.setText(subtextString);
        }

        // Horizontal and not reversed, so the first core object sits at the start of the row.
        LinearLayoutManager llm = new LinearLayoutManager(hostingActivity,
                LinearLayoutManager.HORIZONTAL, false);


        rv_core_object.setLayoutManager(llm);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // some layout passes.
        rv_core_object.setHasFixedSize(true);

        MyJSONUtil.getObjectMapper();

        ArrayList<CoreObject> coreObjects = coreObjectCircleListFeedItem.getCoreObjects();

        // Only an empty list changes visibility here: the list is hidden and the empty-message
        // block is shown with the configured text. A non-empty list keeps the layout's default
        // visibility.
        if (coreObjects.size() == 0) {
            rv_core_object.setVisibility(GONE);

            rl_empty_message.setVisibility(VISIBLE);
            tv_empty_message.setText((String) feedItem.getConfigValues().get("empty_message"));
        }

        // Final so the anonymous listener can capture it; each tap passes this same link to
        // goToLink.
        final String link = (String) feedItem.getConfigValues().get("link");

        OnClickListener onClickListener = new OnClickListener() {
            @Override public void onClick(View v) {
                MyLinkHelper.goToLink(link);
            }
        };

        // "link" must be non-null. The card body gets the ripple and becomes clickable only when
        // the link is non-empty.
        if (!link.isEmpty()) {
            MyMiscUtil.applyRippleEffect(rl_main);

            rl_main.setOnClickListener(onClickListener);
        }

        CoreObjectCircleViewAdapter coreObjectCircleViewAdapter =
                new CoreObjectCircleViewAdapter(coreObjects, hostingActivity);

        // The adapter's "more" action gets the listener even when the link is empty, in which case
        // a tap passes "" to goToLink.
        coreObjectCircleViewAdapter.setMoreClickListener(onClickListener);

        rv_core_object.setAdapter(coreObjectCircleViewAdapter);
    }
}
