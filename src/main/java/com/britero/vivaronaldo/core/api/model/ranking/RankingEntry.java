/*
 * Holds one ranking row read by Gson and orders rows by ascending position.
 */
package com.britero.vivaronaldo.core.api.model.ranking;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a ranking. Rows sort by position.
 */
public class RankingEntry implements Comparable<RankingEntry> {

    @SerializedName("userId")
    private int userId;

    @SerializedName("position")
    private int position;

    @SerializedName("name")
    private String name;

    @SerializedName("points")
    private int points;

    /**
     * Country code, e.g. "pt".
     */
    @SerializedName("country")
    private String country;

    public int getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public int compareTo(RankingEntry entry) {
        // Subtracts positions, so a row at position 3 against one at 7 gives -4 and sorts first;
        // equal positions give 0 and keep their relative order under a stable sort.
        return position - entry.position;
    }
}
