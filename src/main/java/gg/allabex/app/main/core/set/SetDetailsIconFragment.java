/*
 * Details panel for a set. newInstance stores the Set as JSON in the arguments, and onCreate
 * parses it back into the set field. init only calls the base init, so the set is stored but not
 * read here.
 */
package gg.allabex.app.main.core.set;

import android.os.Bundle;

import gg.allabex.app.core.core.Set;
import gg.allabex.app.main.base.details.DetailsIconFragment;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class SetDetailsIconFragment extends DetailsIconFragment {
    // =========================================================================================== //
    // Abstract variables ======================================================================== //

    protected Set set;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Abstract Init ============================================================================= //

    @Override
    protected void init() {
        // Nothing set-specific is added here; all panel setup comes from the base details
        // fragment.
        super.init();
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Init ====================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the same key that newInstance writes. Renaming it on only one side leaves the
        // parser with the fallback default instead of the set.
        this.set = (Set) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""), Set.class);
    }

    // =========================================================================================== //
    // Public ==================================================================================== //
    // Constructor =============================================================================== //

    public static SetDetailsIconFragment newInstance(Set set) {
        // Arguments are set before the fragment is attached, so onCreate can read them. They are
        // also restored with the fragment on recreation.
        SetDetailsIconFragment f = new SetDetailsIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(set));
        f.setArguments(b);

        return f;
    }

}
