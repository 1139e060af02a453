/*
 * A RelativeLayout that shows all statuses of one objective as a vertical list. The constructor
 * stores the objective and then runs init, which inflates the layout, binds the views, gives the
 * RecyclerView a LinearLayoutManager and attaches an ObjectiveStatusAdapter over that objective.
 * The adapter is built only this once.
 */
package gg.allabex.app.custom.objective;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;

public class ObjectiveStatusesView extends RelativeLayout {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.rv_statuses)
    RecyclerView rv_statuses;

    ObjectiveObject objective;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void init() {
        inflate(getContext(), R.layout.custom_misc_objective_statuses, this);
        // Both steps below use rv_statuses, which stays null until this binding runs.
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }

    protected void _initThematic() {
        rv_statuses.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected void _initContent() {
        // Calling setObjective after construction only changes the field; this adapter keeps the
        // objective it was first given.
        ObjectiveStatusAdapter adapter = new ObjectiveStatusAdapter(objective, getContext());
        rv_statuses.setAdapter(adapter);
    }

    public ObjectiveStatusesView(Context context, ObjectiveObject objective) {
        super(context);

        // Must come before init, because _initContent reads objective to build the adapter.
        setObjective(objective);
        init();
    }

    public ObjectiveObject getObjective() {
        return objective;
    }

    public void setObjective(ObjectiveObject objective) {
        this.objective = objective;
    }
}
