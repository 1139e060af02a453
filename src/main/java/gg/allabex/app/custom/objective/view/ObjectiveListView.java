/*
 * Shows an objective list as a card with a context line, a question and a subtext above a
 * RecyclerView of objectives. The constructor stores the list and the hosting activity, then init
 * inflates the layout, binds the views, applies theme colors, sizes and typefaces, and finally
 * fills the content. updateObjectiveList swaps in a new list and refills through the same
 * notifyObjectiveListChanged path, so texts and rows always come from the list held at that
 * moment.
 */
package gg.allabex.app.custom.objective.view;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.custom.objective.ObjectiveAdapter;
import gg.allabex.app.custom.objective.ObjectiveList;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class ObjectiveListView extends RelativeLayout {

    ObjectiveList objectiveList;
    BaseActivity hostingActivity;

    @InjectView(R.id.rv_objectives)
    RecyclerView rv_objectives;
    @InjectView(R.id.tv_context)
    TextView tv_context;
    @InjectView(R.id.tv_question)
    TextView tv_question;
    @InjectView(R.id.tv_subtext)
    TextView tv_subtext;
    @InjectView(R.id.cv_root)
    CardView cv_root;

    /**
     * Can only be used after construction, since it writes to views that init binds.
     */
    public void updateObjectiveList(ObjectiveList list) {
        setObjectiveList(list);
        notifyObjectiveListChanged();
    }

    /**
     * Builds a new ObjectiveAdapter and LinearLayoutManager on every call instead of reusing the
     * earlier ones, so the rows are fully rebuilt from the current list. It needs objectiveList
     * and hostingActivity set and the views bound.
     */
    protected void notifyObjectiveListChanged() {
        tv_context.setText(objectiveList.getContext());
        tv_question.setText(objectiveList.getTitle());
        tv_subtext.setText(objectiveList.getSubtext());

        ObjectiveAdapter adapter = new ObjectiveAdapter(objectiveList.getObjectives(), hostingActivity);
        rv_objectives.setAdapter(adapter);
        rv_objectives.setLayoutManager(new LinearLayoutManager(hostingActivity));
    }

    protected void _initThematic() {
        // The card background takes the canvas color from the community config.
        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        // TextView.setTextSize with a single number sets the size in sp.
        tv_context.setTextSize(16);
        tv_question.setTextSize(17);
        tv_subtext.setTextSize(14);

        // All three text views share this on-canvas color and differ only in typeface key and the
        // last styling argument.
        String textColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
        MyMiscUtil.styleTextView(tv_context, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, textColor, 24);
        MyMiscUtil.styleTextView(tv_question, MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM, textColor, 54);
        MyMiscUtil.styleTextView(tv_subtext, MyTheme.KEY_READABLE_CONTENT_TYPEFACE, textColor, 24);
    }

    protected void init() {
        // The layout is inflated into this view, so ButterKnife.inject(this) can find the ids in
        // it next.
        inflate(getContext(), R.layout.custom_misc_objective_list_view, this);
        ButterKnife.inject(this);

        // Theme is applied before content, and both run after inject because they touch the bound
        // fields.
        _initThematic();
        notifyObjectiveListChanged();
    }

    public ObjectiveListView(ObjectiveList objectiveList, BaseActivity hostingActivity) {
        // The hosting activity doubles as the view's context.
        super(hostingActivity);

        // Both setters must run before init, because notifyObjectiveListChanged reads the list and
        // the activity.
        setObjectiveList(objectiveList);
        setHostingActivity(hostingActivity);

        init();
    }

    public ObjectiveList getObjectiveList() {
        return objectiveList;
    }

    public void setObjectiveList(ObjectiveList objectiveList) {
        this.objectiveList = objectiveList;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }
}
