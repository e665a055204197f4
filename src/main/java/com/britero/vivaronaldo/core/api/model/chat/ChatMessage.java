/*
 * Gson model of one chat message, read from the API's keys; the no-argument constructor is for
 * Gson, and the full one is for building a message in code.
 */
package com.britero.vivaronaldo.core.api.model.chat;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.user.Friend;

/**
 * One chat message. Messages sort by date, oldest first, and two messages with the same id are
 * the same message.
 */
public class ChatMessage implements Comparable<ChatMessage> {

    @SerializedName("id")
    private String id;

    @SerializedName("date")
    private String date;

    @SerializedName("userId")
    private String userId;

    @SerializedName("friendId")
    private String friendId;

    @SerializedName("message")
    private String message;

    /**
     * The sender, shown in the game chat.
     */
    @SerializedName("user")
    private Friend user;

    public ChatMessage() {
    }

    public ChatMessage(String id, String date, String userId, String friendId, String message, Friend user) {
        this.id = id;
        this.date = date;
        this.userId = userId;
        this.friendId = friendId;
        this.message = message;
        this.user = user;
    }

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public Friend getUser() {
        return user;
    }

    /**
     * Compares the date strings character by character, so oldest-first holds only when dates come
     * in a form that sorts as text, such as ISO 8601; both dates must be non-null.
     */
    @Override
    public int compareTo(ChatMessage message) {
        return date.compareTo(message.date);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChatMessage && id != null && id.equals(((ChatMessage) o).id);
    }

    /**
     * Hashes the id alone, like equals, and gives 0 for a message without an id.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
