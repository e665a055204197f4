/*
 * Holds one string per notification category, keyed in JSON as friends, pre_match, match, feed and
 * chat. Values are stored and returned unchanged, with no check of their content.
 */
package com.britero.vivaronaldo.core.api.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Notification
 */
public class Notification {

    @SerializedName("friends")
    private String friends;
    @SerializedName("pre_match")
    private String preMatch;
    @SerializedName("match")
    private String match;
    @SerializedName("feed")
    private String feed;
    @SerializedName("chat")
    private String chat;

    /**
     * Leaves every category null until a setter or JSON binding fills it.
     */
    public Notification() {
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public String getPreMatch() {
        return preMatch;
    }

    public void setPreMatch(String preMatch) {
        this.preMatch = preMatch;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }
}
