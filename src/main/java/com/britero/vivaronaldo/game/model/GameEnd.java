/*
 * Holds the end-of-match figures read by Gson. Because Gson builds the object through its
 * no-argument constructor and only overwrites fields whose keys are present, a reply that omits
 * ranking leaves an empty list and omitted numbers leave 0.
 */
package com.britero.vivaronaldo.game.model;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.ranking.RankingEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * End-of-match summary: the user's overall position, game points and the friends ranking.
 */
public class GameEnd {

    @SerializedName("position")
    private int position;

    @SerializedName("gamePoints")
    private int gamePoints;

    @SerializedName("ranking")
    private List<RankingEntry> ranking = new ArrayList<RankingEntry>();

    public int getPosition() {
        return position;
    }

    public int getGamePoints() {
        return gamePoints;
    }

    public List<RankingEntry> getRanking() {
        return ranking;
    }
}
