/*
 * Holds the server's reply to one submitted quiz answer, which Gson fills from JSON: whether it
 * was correct, a response code, two point totals and two lists of Friend. The class only stores
 * these values and runs no logic of its own.
 */
package com.britero.vivaronaldo.core.api.model.know;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.user.Friend;

import java.util.ArrayList;

public class KnowRonaldoAnswerOutcome {

    @SerializedName("correct")
    private boolean correct;

    /**
     * A plain int taken as received; no value in it is checked or interpreted here.
     */
    @SerializedName("response")
    private int response;

    @SerializedName("points")
    private int points;

    /**
     * Maps the snake_case JSON key "trivia_points" onto the camelCase field.
     */
    @SerializedName("trivia_points")
    private int triviaPoints;

    /**
     * No initializer, so the list is null when the "friends" key is missing; callers should check
     * before iterating.
     */
    @SerializedName("friends")
    private ArrayList<Friend> friends;

    /**
     * Uses the same Friend type as friends but reads the separate "users" key; it is also null
     * when that key is absent.
     */
    @SerializedName("users")
    private ArrayList<Friend> users;

    public KnowRonaldoAnswerOutcome() {
    }

    /**
     * Arguments follow the field order: correct, response, points, triviaPoints, friends and
     * users.
     */
    public KnowRonaldoAnswerOutcome(boolean correct, int response, int points, int triviaPoints, ArrayList<Friend> friends, ArrayList<Friend> users) {
        this.correct = correct;
        this.response = response;
        this.points = points;
        this.triviaPoints = triviaPoints;
        this.friends = friends;
        this.users = users;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getTriviaPoints() {
        return triviaPoints;
    }

    public void setTriviaPoints(int triviaPoints) {
        this.triviaPoints = triviaPoints;
    }

    public ArrayList<Friend> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<Friend> friends) {
        this.friends = friends;
    }

    public ArrayList<Friend> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Friend> users) {
        this.users = users;
    }

}
