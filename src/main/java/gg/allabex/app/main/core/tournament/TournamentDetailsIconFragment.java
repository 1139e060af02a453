/*
 * Details panel for a tournament. newInstance puts the Tournament as JSON into the arguments, and
 * onCreate parses it back into the tournament field. init only calls the base init, so the panel
 * content comes entirely from DetailsIconFragment and the parsed tournament is not read here.
 */
package gg.allabex.app.main.core.tournament;

import android.os.Bundle;

import gg.allabex.app.core.core.Tournament;
import gg.allabex.app.main.base.details.DetailsIconFragment;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

public class TournamentDetailsIconFragment extends DetailsIconFragment {
    // =========================================================================================== //
    // Abstract variables ======================================================================== //

    protected Tournament tournament;

    // =========================================================================================== //
    // Override Abstracts ======================================================================== //
    // Abstract Init ============================================================================= //

    @Override
    protected void init() {
        // There is no tournament-specific setup; the base details init does all the work.
        super.init();
    }

    // =========================================================================================== //
    // Override ================================================================================== //
    // Init ====================================================================================== //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the key newInstance writes. Both sides must change together, or the parser
        // receives the fallback default instead of the tournament.
        this.tournament = (Tournament) MyJSONParse.syncParse(getArguments().getString("KEY_CORE_OBJECT_STRING", ""),
                Tournament.class);
    }

    // =========================================================================================== //
    // Public ==================================================================================== //
    // Constructor =============================================================================== //

    public static TournamentDetailsIconFragment newInstance(Tournament tournament) {
        // The tournament is serialized into the arguments Bundle before it is returned. The
        // arguments are in place before attachment, which onCreate needs.
        TournamentDetailsIconFragment f = new TournamentDetailsIconFragment();
        Bundle b = new Bundle();

        b.putString(
                "KEY_CORE_OBJECT_STRING",
                MyJSONWrite.writeAsString(tournament));
        f.setArguments(b);

        return f;
    }

}
