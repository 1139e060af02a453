/*
 * Carries one drawer module as a mutable bean with one getter and setter pair per field, filled
 * from JSON and written back to it. The click listener is the one runtime-only member. @JsonIgnore
 * on the field and on both of its accessors keeps it out of JSON. All other fields start at Java
 * defaults: null for the strings and the badge, 0 for type and sequence, and false for both flags.
 */
package gg.allabex.app.main.home.navigationdrawer.moduleadapter;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnore;

import gg.allabex.app.base.BaseObject;
import gg.allabex.app.main.home.navigationdrawer.badge.Badge;

/**
 * One community module: a screen reachable from the drawer. type is one of the
 * ModuleAdapterModel.MODULE_TYPE_* codes and params is JSON text read by the module's fragment.
 * The list is stored as JSON by MyMemory, so the click listener (runtime only) is left out of it.
 */
public class ModuleObject extends BaseObject {

    protected String id;
    protected int type;
    protected String title;
    protected String subtitle;
    protected String icon;
    protected int sequence;
    /**
     * Defaults to false, so a JSON record without this key keeps false unless a setter is called
     * later.
     */
    protected boolean includeInNavDrawer;
    protected boolean destroyOnModuleChange;
    protected String params;
    protected Badge badge;

    /**
     * After a list is read back from JSON this is null on every item until code sets it again with
     * setOnClickListener.
     */
    @JsonIgnore
    protected View.OnClickListener onClickListener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * The getter is named get rather than is, and the setter matches it, so the JSON property name
     * is includeInNavDrawer.
     */
    public boolean getIncludeInNavDrawer() {
        return includeInNavDrawer;
    }

    public void setIncludeInNavDrawer(boolean includeInNavDrawer) {
        this.includeInNavDrawer = includeInNavDrawer;
    }

    public boolean getDestroyOnModuleChange() {
        return destroyOnModuleChange;
    }

    public void setDestroyOnModuleChange(boolean destroyOnModuleChange) {
        this.destroyOnModuleChange = destroyOnModuleChange;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Badge getBadge() {
        return badge;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    @JsonIgnore
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @JsonIgnore
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
