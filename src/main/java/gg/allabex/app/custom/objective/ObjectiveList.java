package gg.allabex.app.custom.objective;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;

/**
 * A list of objectives shown as one feed item: a title, a subtext, a context line and the
 * objectives in order.
 */
public class ObjectiveList extends BaseObject {

    protected String title;
    protected String subtext;
    protected String context;
    protected ArrayList<ObjectiveObject> objectives = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public ArrayList<ObjectiveObject> getObjectives() {
        return objectives;
    }

    public void setObjectives(ArrayList<ObjectiveObject> objectives) {
        this.objectives = objectives;
    }
}
