/*
 * A RecyclerView adapter that shows a list of core objects, one LargeCoreObjectView per row. Each
 * holder wraps an empty horizontal row layout. On bind, a new card is built for the item at that
 * position and placed into the holder's rl_root, so every bind constructs a fresh card.
 */
package gg.allabex.app.main.base.feed.feeditem.view.largecoreobjectlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;

import java.util.ArrayList;

public class LargeCoreObjectViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the caller's list; getItemCount and binding read it directly, so later changes to it
     * need the matching notify call on this adapter.
     */
    ArrayList<? extends  CoreObject> coreObjects;
    BaseActivity hostingActivity;

    public static class LargeCoreObjectViewViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;

        public LargeCoreObjectViewViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public LargeCoreObjectViewAdapter(ArrayList<? extends CoreObject> coreObjects, BaseActivity hostingActivity) {
        this.coreObjects = coreObjects;
        this.hostingActivity = hostingActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View background = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_row_empty_horizontal, parent, false);
        LargeCoreObjectViewViewHolder vh = new LargeCoreObjectViewViewHolder(background);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this holder type.
        LargeCoreObjectViewViewHolder viewHolder = (LargeCoreObjectViewViewHolder) holder;

        CoreObject coreObject = coreObjects.get(position);
        LargeCoreObjectView largeCoreObjectView = new LargeCoreObjectView(coreObject, hostingActivity);

        // a recycled holder still contains the view of its previous item
        viewHolder.rl_root.removeAllViews();
        viewHolder.rl_root.addView(largeCoreObjectView);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and a null list throws here.
        return coreObjects.size();
    }
}
