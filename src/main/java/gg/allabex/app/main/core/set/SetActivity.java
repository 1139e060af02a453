/*
 * Shows a set in the shared core-object screen. After the base onCreate, the inherited coreObject
 * is cast to Set and given to two fragments, a feed-icon header and a details panel. Each fragment
 * gets the Set as a JSON string in its arguments rather than by reference.
 */
package gg.allabex.app.main.core.set;

import android.os.Bundle;

import gg.allabex.app.core.core.Set;
import gg.allabex.app.main.core.base.CoreObjectActivity;

public class SetActivity extends CoreObjectActivity {
    // =========================================================================================== //
    // Properties ================================================================================ //
    
    protected Set set;

    // =========================================================================================== //
    // Override Lifecycle ======================================================================== //
    // Init ====================================================================================== //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only after super.onCreate. If the inherited object is not a Set, the cast
        // throws ClassCastException.
        this.set = (Set) coreObject;

        // Each fragment is built through its newInstance factory, which serializes the set. The
        // fragments hold parsed copies, not this field.
        this.initializeCoreObjectFragments(
                SetAdvancedFeedIconFragment.newInstance(set),
                SetDetailsIconFragment.newInstance(set));
    }

    @Override
    public String getCorrespondingCoreType() {
        return "SET";
    }
}
