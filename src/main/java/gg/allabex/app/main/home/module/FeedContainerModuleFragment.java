/*
 * Base for modules whose screen is a single FeedContainerObjectView. onCreateView inflates the
 * layout, binds fcov_root and then calls init, which installs the view's toolbar on the host
 * activity and registers this fragment with the view. Subclasses override init to start loading,
 * toggle progress through loading, and hand the parsed container to initWithFeedContainer once it
 * arrives.
 */
package gg.allabex.app.main.home.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.main.base.feed.feedcontainer.FeedContainerObjectView;
import gg.allabex.app.main.base.feed.object.FeedContainerObject;
import gg.allabex.app.util.internal.MyCommunityConfig;

public abstract class FeedContainerModuleFragment extends ModuleFragment{
    /* Variables */

    @InjectView(R.id.fcov_root) protected FeedContainerObjectView fcov_root;

    @Override
    public void onShowNotAfterOnCreate() {
        // Reinstalls this module's toolbar on the shared host activity each time the module is
        // shown again after being hidden, since another module may have installed its own
        // meanwhile.
        homeActivity.setToolbar(fcov_root.getToolbar(), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
    }

    protected void init() {
        homeActivity.setToolbar(fcov_root.getToolbar(), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary), 0, "");
        fcov_root.setHostingFragment(this);
    }

    protected void initWithFeedContainer(FeedContainerObject feedContainerObject) {
        fcov_root.initWithFeedContainerObject(feedContainerObject, homeActivity);
    }

    protected void loading(Boolean loading) {
        fcov_root.loading(loading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_module_feed_container, container, false);
        ButterKnife.inject(this, rootView);
        init();
        return rootView;
    }
}
