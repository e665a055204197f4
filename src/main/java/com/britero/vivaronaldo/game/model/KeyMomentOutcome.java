package com.britero.vivaronaldo.game.model;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.user.Friend;

import java.util.HashMap;
import java.util.Map;

/**
 * Data of a stop or finish key moment. The stop data carries the type, the picks of friends and
 * other users keyed by user id, and for polls the yes/no percentages; the finish data carries the
 * outcome, the points won and the user's new game points.
 */
public class KeyMomentOutcome {

    @SerializedName("type")
    private KeyMoment.KeyType type;

    @SerializedName("outcome")
    private String outcome;

    @SerializedName("points")
    private int points;

    @SerializedName("gamePoints")
    private int gamePoints;

    @SerializedName("poll")
    private Poll poll;

    @SerializedName("friends")
    private Map<String, Friend> friends = new HashMap<String, Friend>();

    @SerializedName("users")
    private Map<String, Friend> users = new HashMap<String, Friend>();

    public KeyMoment.KeyType getType() {
        return type;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getGamePoints() {
        return gamePoints;
    }

    public void setGamePoints(int gamePoints) {
        this.gamePoints = gamePoints;
    }

    public Poll getPoll() {
        return poll;
    }

    public Map<String, Friend> getFriends() {
        return friends;
    }

    public Map<String, Friend> getUsers() {
        return users;
    }

    /**
     * Share of yes and no answers, in percent.
     */
    public static class Poll {

        @SerializedName("yes")
        private int yes;

        @SerializedName("no")
        private int no;

        public int getYes() {
            return yes;
        }

        public int getNo() {
            return no;
        }
    }
}
