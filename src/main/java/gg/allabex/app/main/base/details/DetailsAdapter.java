/*
 * Feeds a RecyclerView with CoreObjectDetail items. Each row is an empty container from
 * misc_row_empty whose rl_root is filled at bind time with a view that CoreObjectDetailModel
 * builds for that detail. The list is held by reference, so callers that change it must call a
 * notify method themselves, as DetailsFragment does.
 */
package gg.allabex.app.main.base.details;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;

import java.util.ArrayList;

public class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must not be null: getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<CoreObjectDetail> coreObjectDetailArrayList;

    public DetailsAdapter() {
        super();
        coreObjectDetailArrayList = new ArrayList<CoreObjectDetail>();
    }

    public ArrayList<CoreObjectDetail> getCoreObjectDetailArrayList() {
        return coreObjectDetailArrayList;
    }

    /**
     * Replaces the reference without copying or notifying; the RecyclerView shows the new list
     * only after a notify call.
     */
    public void setCoreObjectDetailArrayList(ArrayList<CoreObjectDetail> coreObjectDetailArrayList) {
        this.coreObjectDetailArrayList = coreObjectDetailArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_row_empty, parent, false);

        // Return a new holder instance
        DetailsViewHolder viewHolder = new DetailsViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DetailsViewHolder detailsViewHolder = (DetailsViewHolder )viewHolder;

        // Get the data model based on position
        CoreObjectDetail coreObjectDetail = coreObjectDetailArrayList.get(position);

        // Clear views
        detailsViewHolder.rl_root.removeAllViews();

        // Get view to add
        View coreObjectDetailView = CoreObjectDetailModel.getCoreObjectDetailView(coreObjectDetail, BaseApplication.getAppContext());

        // The container is emptied just before this because holders are recycled; without that, a
        // reused row would show its old detail view plus the new one. A new view is built on every
        // bind, using the application context.
        detailsViewHolder.rl_root.addView(coreObjectDetailView);
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        return coreObjectDetailArrayList.size();
    }

    /**
     * Holds only the rl_root container, which ButterKnife binds in the constructor.
     */
    public static class DetailsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;
        public DetailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }



}
