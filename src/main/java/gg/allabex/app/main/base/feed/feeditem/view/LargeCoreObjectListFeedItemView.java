/*
 * Shows a feed item's list of core objects as one horizontal, scrolling row. init first runs the
 * parent's setup, then inflates the container layout and binds the views. Only after that does it
 * fill the RecyclerView, since _initContent uses the bound rv_core_object.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.base.feed.feeditem.view.largecoreobjectlist.LargeCoreObjectViewAdapter;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.LargeCoreObjectListFeedItem;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

public class LargeCoreObjectListFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.rl_rv_core_object_container) RelativeLayout rl_rv_core_object_container;
    @InjectView(R.id.rv_core_object) RecyclerView rv_core_object;

    public LargeCoreObjectListFeedItemView(BaseActivity activity, FeedItem feedItem) {
        super(activity, feedItem);
    }

    @Override
    protected void init() {
        super.init();
        inflate(getContext(), R.layout.misc_core_object_large_list_container_view, this);
        ButterKnife.inject(this);
        _initThematic();
        _initContent();
    }

    protected void _initThematic() {

        MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_ITALIC);
        MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
    }

    protected void _initContent() {

        // Horizontal and not reversed, so the first core object sits at the start of the row.
        LinearLayoutManager llm = new LinearLayoutManager(hostingActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_core_object.setLayoutManager(llm);
        // Tells RecyclerView that changes to the adapter's items don't change its own size, so it
        // can skip a full relayout on updates.
        rv_core_object.setHasFixedSize(true);

        // The cast assumes the inherited feedItem is a LargeCoreObjectListFeedItem; any other type
        // throws ClassCastException.
        ArrayList<CoreObject> coreObjects = ((LargeCoreObjectListFeedItem)feedItem).getCoreObjects();
        if (coreObjects.size() == 0) {
            rv_core_object.setVisibility(GONE);
        }

        LargeCoreObjectViewAdapter adapter = new LargeCoreObjectViewAdapter(coreObjects, hostingActivity);
        rv_core_object.setAdapter(adapter);

    }
}
