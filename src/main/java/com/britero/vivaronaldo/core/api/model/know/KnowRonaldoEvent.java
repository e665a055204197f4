/*
 * Holds a quiz event read by Gson: a trivia point total, a "next" value kept as a string and a
 * list of KnowRonaldoEventStep under "current".
 */
package com.britero.vivaronaldo.core.api.model.know;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KnowRonaldoEvent {

    @SerializedName("trivia_points")
    private int trivia_points;

    @SerializedName("next")
    private String next;

    @SerializedName("current")
    private ArrayList<KnowRonaldoEventStep> current;

    public KnowRonaldoEvent() {
    }

    public KnowRonaldoEvent(int trivia_points, String next, ArrayList<KnowRonaldoEventStep> current) {
        this.trivia_points = trivia_points;
        this.next = next;
        this.current = current;
    }

    public int getTrivia_points() {
        return trivia_points;
    }

    public void setTrivia_points(int trivia_points) {
        this.trivia_points = trivia_points;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public ArrayList<KnowRonaldoEventStep> getCurrent() {
        return current;
    }

    public void setCurrent(ArrayList<KnowRonaldoEventStep> current) {
        this.current = current;
    }
}
