package gg.allabex.app.main.home.navigationdrawer.badge;

/**
 * Typed "ModuleBadge". A badge for one drawer module, matched by moduleId against ModuleObject.id.
 */
public class ModuleBadge extends Badge {

    protected String moduleId;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
