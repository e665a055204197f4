/*
 * Holds one comment on a cheer event entry as Gson reads it: the commenting friend, the message
 * text and the date string, each exposed read-only through a getter.
 */
package com.britero.vivaronaldo.core.api.model.cheer;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.user.Friend;

/**
 * A comment on a cheer event entry.
 */
public class CheerEventEntryComment {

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
