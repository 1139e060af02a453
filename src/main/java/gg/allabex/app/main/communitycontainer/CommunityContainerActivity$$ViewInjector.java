/*
 * Binds the activity's four view fields by id when ButterKnife.inject(this) runs, and clears them
 * again in reset.
 */
package gg.allabex.app.main.communitycontainer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gg.allabex.app.R;

public class CommunityContainerActivity$$ViewInjector<T extends CommunityContainerActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field if an id is missing from the
        // inflated layout, so the content view must be set before injection.
        target.rl_root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_subtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'"), R.id.tv_subtitle, "field 'tv_subtitle'");
        target.rv_communities = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_communities, "field 'rv_communities'"), R.id.rv_communities, "field 'rv_communities'");
    }

    /**
     * Sets each bound field back to null, dropping the references to the views.
     */
    @Override public void reset(T target) {
        target.rl_root = null;
        target.tv_title = null;
        target.tv_subtitle = null;
        target.rv_communities = null;
    }
}
