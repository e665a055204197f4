package com.britero.vivaronaldo.core.api.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of a question, with its letter (e.g. "A") and its text.
 */
public class Answer {

    @SerializedName("id")
    private int id;

    @SerializedName("letter")
    private String letter;

    @SerializedName("text")
    private String text;

    public Answer() {
    }

    public Answer(int id, String letter, String description) {
        this.id = id;
        this.letter = letter;
        this.text = description;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
