package gg.allabex.app.custom.objective;

import gg.allabex.app.base.BaseObject;

/**
 * One status an objective can have, such as "not started" or "done", with its icon URL ("" for
 * none). Statuses are told apart by id.
 */
public class ObjectiveStatus extends BaseObject {

    protected int id;
    protected String name;
    protected String icon = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
