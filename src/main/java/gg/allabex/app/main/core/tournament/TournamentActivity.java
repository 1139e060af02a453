/*
 * Shows a tournament in the shared core-object screen. After the base onCreate, it casts the
 * inherited coreObject to Tournament. It then passes it to a feed-icon header and a details panel,
 * each of which receives it as JSON in its arguments and parses its own copy.
 */
package gg.allabex.app.main.core.tournament;

import android.os.Bundle;

import gg.allabex.app.core.core.Tournament;
import gg.allabex.app.main.core.base.CoreObjectActivity;

public class TournamentActivity extends CoreObjectActivity {
    // =========================================================================================== //
    // Properties ================================================================================ //
    
    protected Tournament tournament;

    // =========================================================================================== //
    // Override Lifecycle ======================================================================== //
    // Init ====================================================================================== //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come after super.onCreate. An object of any other type makes this cast throw
        // ClassCastException.
        this.tournament = (Tournament) coreObject;

        // The header fragment is listed before the details fragment, mirroring the set screen.
        this.initializeCoreObjectFragments(
                TournamentAdvancedFeedIconFragment.newInstance(tournament),
                TournamentDetailsIconFragment.newInstance(tournament));
    }

    @Override
    public String getCorrespondingCoreType() {
        return "TOURNAMENT";
    }
}
