package gg.allabex.app.model;

import gg.allabex.app.core.core.Set;
import gg.allabex.app.core.core.SetPlayer;

public class SetModel {

    /**
     * The games a player won in the set, from the "score" config value of that side of the set;
     * 0 when it is missing or not a number.
     */
    public static int getSetPlayerScore(SetPlayer setPlayer, Set set) {
        if (setPlayer == null || setPlayer.getSetPlayerConfigValues() == null) {
            return 0;
        }
        String score = setPlayer.getSetPlayerConfigValues().get("score");
        try {
            return Integer.parseInt(score.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True when the player scored more than the other player of the set; a tie has no winner.
     */
    public static boolean isSetPlayerWinner(SetPlayer setPlayer, Set set) {
        SetPlayer opponent = setPlayer == set.getSetSetPlayer1() ? set.getSetSetPlayer2() : set.getSetSetPlayer1();
        return getSetPlayerScore(setPlayer, set) > getSetPlayerScore(opponent, set);
    }
}
