package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;

/**
 * A score: home goals and away goals.
 */
public class GameResult {

    @SerializedName("home")
    private int home;

    @SerializedName("away")
    private int away;

    public GameResult(int home, int away) {
        this.home = home;
        this.away = away;
    }

    public int getHome() {
        return home;
    }

    public int getAway() {
        return away;
    }

    /** Two scores are equal when both sides are (PreMatchFinalFragment compares a bet with the result). */
    @Override
    public boolean equals(Object o) {
        return o instanceof GameResult && ((GameResult) o).home == home && ((GameResult) o).away == away;
    }

    @Override
    public int hashCode() {
        return 31 * home + away;
    }
}
