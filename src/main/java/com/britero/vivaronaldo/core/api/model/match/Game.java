/*
 * Holds one match as Gson reads it and as the app then updates it through a setter for each field.
 * The teams, the scores as strings, the status and the stage describe the match state, and isLive
 * and isLiveOpen turn status and active into plain booleans. The report events map and the receive
 * time travel in the same object, so a Game serialized whole carries both the match and its
 * report.
 */
package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * A match. The team and score keys are the ones the feed reads from game posts. status is
 * "fixture", "live" or "finish"; stage ends in "-break" during a break; time is the elapsed match
 * time in seconds. reportEvents and timeReceived (epoch seconds) are filled by the app.
 */
public class Game {

    @SerializedName("id")
    private String id;

    @SerializedName("slug")
    private String slug;

    @SerializedName("date")
    private String date;

    @SerializedName("home_team")
    private Team homeTeam;

    @SerializedName("away_team")
    private Team awayTeam;

    /**
     * True while the game is open to the live game socket.
     */
    @SerializedName("active")
    private Boolean active;

    @SerializedName("status")
    private String status;

    @SerializedName("stage")
    private String stage;

    @SerializedName("home_score")
    private String homeScore;

    @SerializedName("away_score")
    private String awayScore;

    /**
     * Kept as a string as received, so any arithmetic on the elapsed time needs it parsed first.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("prematch")
    private Prematch prematch;

    /**
     * A LinkedHashMap keeps events in the order they were put, so iterating it replays the report
     * in arrival order; it starts empty, so a Game read without this key still has a map to add
     * to.
     */
    @SerializedName("reportEvents")
    private LinkedHashMap<String, GameReportAction> reportEvents = new LinkedHashMap<String, GameReportAction>();

    /**
     * A primitive long, so it reads as 0 when the JSON has no timeReceived.
     */
    @SerializedName("timeReceived")
    private long timeReceived;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Prematch getPrematch() {
        return prematch;
    }

    public void setPrematch(Prematch prematch) {
        this.prematch = prematch;
    }

    public LinkedHashMap<String, GameReportAction> getReportEvents() {
        return reportEvents;
    }

    public void setReportEvents(LinkedHashMap<String, GameReportAction> reportEvents) {
        this.reportEvents = reportEvents;
    }

    public long getTimeReceived() {
        return timeReceived;
    }

    public void setTimeReceived(long timeReceived) {
        this.timeReceived = timeReceived;
    }

    /**
     * The literal is on the left so a null status returns false instead of throwing.
     */
    public boolean isLive() {
        return "live".equals(status);
    }

    /**
     * Boolean.TRUE.equals treats a null active, such as a game whose JSON lacks the key, the same
     * as false.
     */
    public boolean isLiveOpen() {
        return Boolean.TRUE.equals(active);
    }
}
