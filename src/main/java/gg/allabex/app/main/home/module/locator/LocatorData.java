/*
 * Wraps a list of CoreObject instances; the getter hands out the stored list itself and the setter
 * replaces it whole.
 */
package gg.allabex.app.main.home.module.locator;

import gg.allabex.app.core.core.CoreObject;

import java.util.ArrayList;

public class LocatorData {
    protected ArrayList<CoreObject> coreObjects;

    public ArrayList<CoreObject> getCoreObjects() { return coreObjects; }

    public void setCoreObjects(ArrayList<CoreObject> coreObjects) { this.coreObjects = coreObjects; }
}
