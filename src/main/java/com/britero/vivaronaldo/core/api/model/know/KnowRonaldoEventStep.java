package com.britero.vivaronaldo.core.api.model.know;

import com.google.gson.annotations.SerializedName;

/**
 * One question of the current trivia event: the question id, its place (e.g. "1/5") and a teaser.
 */
public class KnowRonaldoEventStep {

    @SerializedName("id")
    private int id;

    @SerializedName("step")
    private String step;

    @SerializedName("tease")
    private String tease;

    public int getId() {
        return id;
    }

    public String getStep() {
        return step;
    }

    public String getTease() {
        return tease;
    }
}
