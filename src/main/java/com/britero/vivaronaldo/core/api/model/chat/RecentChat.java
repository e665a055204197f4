package com.britero.vivaronaldo.core.api.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The latest chat with one friend: when it happened and how many messages are unread.
 */
public class RecentChat {

    @SerializedName("date")
    private String date;

    @SerializedName("unread")
    private int unread;

    public String getDate() {
        return date;
    }

    public int getUnread() {
        return unread;
    }
}
