/*
 * Extends PostComment with a wall comment's author as a Friend, its message text and its date
 * string, read by Gson and exposed only through getters.
 */
package com.britero.vivaronaldo.core.api.model.social;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.user.Friend;

/**
 * A comment on a wall or exclusive post.
 */
public class WallPostComment extends PostComment {

    @SerializedName("user")
    private Friend user;

    @SerializedName("message")
    private String message;

    @SerializedName("date")
    private String date;

    public Friend getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
