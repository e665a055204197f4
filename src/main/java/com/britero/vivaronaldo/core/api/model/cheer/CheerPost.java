/*
 * Holds one cheer post as Gson binds it from JSON, with its author, media, body text and counters.
 * Only the like count and the user's own like flag have setters, so those two can change on the
 * client after the post is read while the rest stays as received.
 */
package com.britero.vivaronaldo.core.api.model.cheer;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.user.Friend;

/**
 * The post of a cheer event entry. The JSON keys are the ones the feed reads from cheer posts.
 */
public class CheerPost {

    @SerializedName("user")
    private Friend user;

    /**
     * "photo" or "video".
     */
    @SerializedName("mediaType")
    private String mediaType;

    @SerializedName("mediaUrl")
    private String mediaUrl;

    /**
     * Thumbnail of a video.
     */
    @SerializedName("picture")
    private String picture;

    @SerializedName("postBody")
    private String postBody;

    @SerializedName("numberOfComments")
    private int numberOfComments;

    @SerializedName("numberOfLikes")
    private int numberOfLikes;

    /**
     * The key uses an underscore, unlike the camel-case keys above, so renaming it to match them
     * would stop Gson from filling this flag.
     */
    @SerializedName("user_likes")
    private boolean userLikes;

    public Friend getUser() {
        return user;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getPicture() {
        return picture;
    }

    public String getPostBody() {
        return postBody;
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public boolean isUserLikes() {
        return userLikes;
    }

    public void setUserLikes(boolean userLikes) {
        this.userLikes = userLikes;
    }
}
