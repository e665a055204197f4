/*
 * Holds the signed-in user's profile as Gson reads it, with setters for the fields the app edits.
 * The friends and badges lists arrive with the profile, and processCounts copies their sizes into
 * friendCount and badgesCount so the counts stay right after a list is replaced. userHasBadge
 * searches the badges list by id.
 */
package com.britero.vivaronaldo.core.api.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user. The server sends the friends and badges as lists; processCounts keeps their
 * sizes, so the counts survive once the friends list is cleared before caching.
 */
public class Profile {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("country")
    private String country;

    @SerializedName("hometown")
    private String hometown;

    @SerializedName("picture")
    private String picture;

    @SerializedName("carts")
    private int carts;

    @SerializedName("matches")
    private int matches;

    @SerializedName("notification")
    private Notification notification;

    @SerializedName("facebookConnected")
    private boolean facebookConnected;

    @SerializedName("twitterConnected")
    private boolean twitterConnected;

    @SerializedName("friends")
    private List<Friend> friends = new ArrayList<Friend>();

    @SerializedName("badges")
    private List<UserBadge> badges = new ArrayList<UserBadge>();

    /**
     * Also bound to a JSON key, so a profile written out and read back brings the stored count
     * even when its friends list is empty.
     */
    @SerializedName("friendCount")
    private int friendCount;

    @SerializedName("badgesCount")
    private int badgesCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getPicture() {
        return picture;
    }

    public int getCarts() {
        return carts;
    }

    public void setCarts(int carts) {
        this.carts = carts;
    }

    public int getMatches() {
        return matches;
    }

    public Notification getNotification() {
        return notification;
    }

    public boolean isFacebookConnected() {
        return facebookConnected;
    }

    public boolean isTwitterConnected() {
        return twitterConnected;
    }

    public List<Friend> getFriends() {
        return friends;
    }

    /**
     * Replaces the list without touching friendCount; run processCounts first if the count must
     * reflect the old list.
     */
    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public List<UserBadge> getBadges() {
        return badges;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getBadgesCount() {
        return badgesCount;
    }

    /**
     * Takes the counts from the lists that are present; a missing list leaves its count as it was.
     */
    public void processCounts() {
        // Example: a reply with 3 friends sets friendCount to 3; if friends is then replaced by an
        // empty list, a later call sets it to 0, while a null list leaves 3, so call this before
        // emptying the list.
        if (friends != null) {
            friendCount = friends.size();
        }
        if (badges != null) {
            badgesCount = badges.size();
        }
    }

    public boolean userHasBadge(int badgeId) {
        // A null list or no matching id returns false; the scan stops at the first match, so
        // duplicate ids are harmless.
        if (badges != null) {
            for (UserBadge badge : badges) {
                if (badge.getId() == badgeId) {
                    return true;
                }
            }
        }
        return false;
    }
}
