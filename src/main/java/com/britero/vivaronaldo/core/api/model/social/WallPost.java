/*
 * Holds one wall post read by Gson, with its type, action, counts, date and icon, and keeps
 * content as an unparsed JsonElement so each post type can be read into its own shape later. The
 * like count, the user's own like flag and the content have setters, so these can change after the
 * post is read.
 */
package com.britero.vivaronaldo.core.api.model.social;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;

/**
 * One post of the wall. type tells what content holds (e.g. "social", "prematch", "performance",
 * "cheer-like"), and content is kept as raw JSON for the feed to read.
 */
public class WallPost {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("action")
    private String action;

    @SerializedName("comments")
    private int comments;

    @SerializedName("likes")
    private int likes;

    /**
     * Its structure depends on type, so reading it needs type checked first.
     */
    @SerializedName("content")
    private JsonElement content;

    @SerializedName("date")
    private String date;

    @SerializedName("icon")
    private ImageMedia icon;

    /**
     * The key uses an underscore, unlike the other keys, and must stay as is for Gson to fill the
     * flag.
     */
    @SerializedName("user_likes")
    private boolean userLikes;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public int getComments() {
        return comments;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public JsonElement getContent() {
        return content;
    }

    public void setContent(JsonElement content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public ImageMedia getIcon() {
        return icon;
    }

    public boolean isUserLikes() {
        return userLikes;
    }

    public void setUserLikes(boolean userLikes) {
        this.userLikes = userLikes;
    }
}
