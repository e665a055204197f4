/*
 * Holds one cheer entry that Gson maps from JSON: counters for likes, fblikes, flags and comments,
 * a star flag, a date string, a position and a nested CheerPost. No logic runs here beyond getters
 * and setters.
 */
package com.britero.vivaronaldo.core.api.model.cheer;

import com.google.gson.annotations.SerializedName;

public class CheerEventEntry {

    /**
     * Each int key missing from the JSON stays 0 when Gson fills the object.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("likes")
    private int likes;

    @SerializedName("fblikes")
    private int fblikes;

    /**
     * Kept as a raw int; no bits or codes are read from it in this class.
     */
    @SerializedName("flags")
    private int flags;

    @SerializedName("star")
    private boolean star;

    @SerializedName("comments")
    private int comments;

    /**
     * Held as the raw JSON string; nothing here parses or checks its format.
     */
    @SerializedName("date")
    private String date;

    /**
     * A plain int with no range check; it is stored exactly as received.
     */
    @SerializedName("position")
    private int position;

    /**
     * Nested object mapped from the "post" key; null when that key is absent.
     */
    @SerializedName("post")
    private CheerPost post;

    public CheerEventEntry() {
    }

    /**
     * Arguments follow the field order: id, the likes, fblikes, flags, star, comments, date,
     * position and post.
     */
    public CheerEventEntry(int id, int likes, int fblikes, int flags, boolean star, int comments, String date, int position, CheerPost post) {
        this.id = id;
        this.likes = likes;
        this.fblikes = fblikes;
        this.flags = flags;
        this.star = star;
        this.comments = comments;
        this.date = date;
        this.position = position;
        this.post = post;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getFblikes() {
        return fblikes;
    }

    public void setFblikes(int fblikes) {
        this.fblikes = fblikes;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CheerPost getPost() {
        return post;
    }

    public void setPost(CheerPost post) {
        this.post = post;
    }
}
