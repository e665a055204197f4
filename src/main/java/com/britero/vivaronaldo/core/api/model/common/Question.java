/*
 * Holds a question id, its text and its list of answers, filled either by Gson from JSON or by the
 * three-argument constructor.
 */
package com.britero.vivaronaldo.core.api.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A question with its answers.
 */
public class Question {

    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;

    /**
     * Starts empty so that a reply without an answers key still yields a list; the constructor
     * replaces it with the caller's list as given, which may be null.
     */
    @SerializedName("answers")
    private ArrayList<Answer> answers = new ArrayList<Answer>();

    public Question() {
    }

    public Question(int id, String question, ArrayList<Answer> answers) {
        this.id = id;
        this.question = question;
        this.answers = answers;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }
}
