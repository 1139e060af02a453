/*
 * Feeds a list of objectives into a RecyclerView, one row per list entry. Each row is an empty
 * container layout whose rl_root is bound in ObjectiveViewHolder. On every bind that container is
 * cleared and a new ObjectiveView, built from the objective at that position and the hosting
 * activity, is added. The adapter keeps the caller's list itself, so the row count follows
 * whatever that list holds when RecyclerView asks.
 */
package gg.allabex.app.custom.objective;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.custom.objective.view.ObjectiveView;

import java.util.ArrayList;

public class ObjectiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this initial empty list with its argument; a null argument would
     * make getItemCount throw.
     */
    ArrayList<ObjectiveObject> objectives = new ArrayList<>();
    BaseActivity hostingActivity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ObjectiveViewHolder.
        ObjectiveViewHolder objectiveHolder = (ObjectiveViewHolder) holder;
        ObjectiveObject objective = objectives.get(position);

        // A recycled row still holds the view of its previous position, so it is emptied first;
        // without this, views would stack up in one row.
        objectiveHolder.rl_root.removeAllViews();
        objectiveHolder.rl_root.addView(new ObjectiveView(objective, hostingActivity));
    }

    @Override
    public int getItemCount() {
        return objectives.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_row_empty, parent, false);
        return new ObjectiveViewHolder(view);
    }

    public ObjectiveAdapter(ArrayList<ObjectiveObject> objectives, BaseActivity hostingActivity) {
        this.objectives = objectives;
        this.hostingActivity = hostingActivity;
    }

    public static class ObjectiveViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;

        public ObjectiveViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
