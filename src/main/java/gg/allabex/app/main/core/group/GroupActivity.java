/*
 * Gives the shared core-object screen the type string GROUP; everything else comes from the base
 * activity.
 */
package gg.allabex.app.main.core.group;

import gg.allabex.app.main.core.base.CoreObjectActivity;

public class GroupActivity extends CoreObjectActivity {

    @Override
    public String getCorrespondingCoreType() {
        return "GROUP";
    }
}
