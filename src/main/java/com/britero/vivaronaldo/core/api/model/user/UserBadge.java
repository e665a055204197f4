package com.britero.vivaronaldo.core.api.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * A badge a user earned: the badge id and the date it was earned.
 */
public class UserBadge {

    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }
}
