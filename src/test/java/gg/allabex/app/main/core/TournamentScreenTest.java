/*
 * Opens tournament 13 as alice through an app link and checks that the screen is a
 * TournamentActivity showing TOURNAMENT and the tournament's name.
 */
package gg.allabex.app.main.core;

import android.app.Activity;

import gg.allabex.app.main.core.tournament.TournamentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static gg.allabex.app.AppDriver.visibleTexts;
import static org.junit.Assert.assertTrue;

/** A tournament's screen, opened by its app link, shows the tournament's name and details. */
@RunWith(RobolectricTestRunner.class)
public class TournamentScreenTest {

    @Test
    public void tournamentScreenShowsItsData() {
        Activity tournament = CoreScreens.open("alice", "password1", "app://tournament/13");
        assertTrue(tournament instanceof TournamentActivity);
        // The texts are read only after the screen has opened, and the list is passed as the
        // message so a failure shows it.
        List<String> texts = visibleTexts(tournament);
        assertTrue(texts.toString(), texts.containsAll(List.of("TOURNAMENT", "Spring Chess Open")));
    }
}
