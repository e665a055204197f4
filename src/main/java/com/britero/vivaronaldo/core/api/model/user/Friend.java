/*
 * Friend is a friend record that Gson fills from JSON keys such as id, name, trivia_points and
 * crFriend, or that callers build directly and then change through setters. Besides the server
 * fields it holds online and a RecentChat, which carry no key annotation and are normally set
 * through their setters. compareTo orders friends alphabetically by name, so sorted lists follow
 * name order.
 */
package com.britero.vivaronaldo.core.api.model.user;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.chat.RecentChat;

public class Friend implements Comparable<Friend> {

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
    @SerializedName("badges")
    private int badges;
    @SerializedName("friends")
    private int friends;
    @SerializedName("gifts")
    private int gifts;
    @SerializedName("matches")
    private int matches;
    @SerializedName("trivia_points")
    private int triviaPoints;

    @SerializedName("response")
    private String response;

    @SerializedName("bonus")
    private boolean bonus;

    /**
     * Starts false under both constructors until setOnline changes it.
     */
    private boolean online = false;

    private RecentChat recentChat;

    @SerializedName("crFriend")
    private boolean crFriend;

    /**
     * No-argument constructor, as used for reflective creation such as by Gson; every field keeps
     * its Java default.
     */
    public Friend() {
        super();
    }

    /**
     * Sets the profile fields in one call; response, bonus, online and recentChat keep their
     * defaults of null, false, false and null.
     */
    public Friend(String id, String name, String country, String hometown, String picture, int badges, int friends,
                  int gifts, int matches, int triviaPoints, boolean crFriend) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.hometown = hometown;
        this.picture = picture;
        this.badges = badges;
        this.friends = friends;
        this.gifts = gifts;
        this.matches = matches;
        this.triviaPoints = triviaPoints;
        this.crFriend = crFriend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getBadges() {
        return badges;
    }

    public void setBadges(int badges) {
        this.badges = badges;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getGifts() {
        return gifts;
    }

    public void setGifts(int gifts) {
        this.gifts = gifts;
    }

    public int getMatches() {
        return matches;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public int getTriviaPoints() {
        return triviaPoints;
    }

    public void setTriviaPoints(int triviaPoints) {
        this.triviaPoints = triviaPoints;
    }

    public RecentChat getRecentChat() {
        return recentChat;
    }

    public void setRecentChat(RecentChat recentChat) {
        this.recentChat = recentChat;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBonus() {
        return bonus;
    }

    /**
     * crFriend has no setter, so it is only set by this constructor or by JSON deserialization.
     */
    public boolean isCRFriend() {
        return crFriend;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Uses String.compareTo, which is case-sensitive by character code, so "Zoe" sorts before
     * "adam" because 'Z' is 90 and 'a' is 97; a null name on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Friend friend) {
        //Compare name
        return this.getName().compareTo(friend.getName());
    }
}
