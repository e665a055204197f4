/*
 * Extends PostComment with the fields of a comment taken from a social network post: the author's
 * name and picture as strings, the body text and the date, all read-only.
 */
package com.britero.vivaronaldo.core.api.model.social;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a Facebook or Twitter post.
 */
public class SocialWallPostComment extends PostComment {

    @SerializedName("author")
    private String author;

    @SerializedName("profilePicture")
    private String profilePicture;

    @SerializedName("postBody")
    private String postBody;

    @SerializedName("date")
    private String date;

    public String getAuthor() {
        return author;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getPostBody() {
        return postBody;
    }

    public String getDate() {
        return date;
    }
}
