package gg.allabex.app.custom.objective;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One objective: its name and subtitle, the statuses it can have and the current user's status,
 * which is null while the user has none.
 */
public class ObjectiveObject extends BaseObject {

    protected String name;
    protected String subtitle;
    protected List<ObjectiveStatus> statuses = new ArrayList<>();
    protected ObjectiveStatus currentUserStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<ObjectiveStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<ObjectiveStatus> statuses) {
        this.statuses = statuses;
    }

    public ObjectiveStatus getCurrentUserStatus() {
        return currentUserStatus;
    }

    public void setCurrentUserStatus(ObjectiveStatus currentUserStatus) {
        this.currentUserStatus = currentUserStatus;
    }
}
