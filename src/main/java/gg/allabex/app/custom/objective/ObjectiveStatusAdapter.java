/*
 * Lists every status of one objective in a RecyclerView. The row count is the size of
 * objective.getStatuses(), read anew on each call. Each bind clears the row's rl_root container
 * and adds an ObjectiveStatusView for the status at that position. That view is flagged as the
 * current user's when its id equals the id of objective.getCurrentUserStatus().
 */
package gg.allabex.app.custom.objective;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.custom.objective.view.ObjectiveStatusView;

public class ObjectiveStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed on to each ObjectiveStatusView.
     */
    Context context;
    ObjectiveObject objective;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ObjectiveStatusViewHolder statusHolder = (ObjectiveStatusViewHolder) holder;
        // The element is cast, so every entry of getStatuses() must be an ObjectiveStatus or this
        // throws ClassCastException.
        ObjectiveStatus status = (ObjectiveStatus) objective.getStatuses().get(position);

        // Clearing first keeps a recycled row from showing the status view of its previous
        // position next to the new one.
        statusHolder.rl_root.removeAllViews();

        // For example, if the current user's status has id 3, only the row whose status id is 3 is
        // passed true. getCurrentUserStatus() must not return null here, or the call to getId()
        // throws.
        Boolean isCurrentUserStatus = objective.getCurrentUserStatus().getId() == status.getId();
        statusHolder.rl_root.addView(new ObjectiveStatusView(status, isCurrentUserStatus, context));
    }

    @Override
    public int getItemCount() {
        return objective.getStatuses().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_row_empty, parent, false);
        return new ObjectiveStatusViewHolder(view);
    }

    public ObjectiveStatusAdapter(ObjectiveObject objective, Context context) {
        this.objective = objective;
        this.context = context;
    }

    public static class ObjectiveStatusViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;

        public ObjectiveStatusViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
