/*
 * Groups one match's game data for Gson: an adversary string, a Prematch, points, a Game and
 * carts. getPrematch creates an empty Prematch if none exists. isPrematchFilled is true only when
 * a Prematch exists and its twelve fields are all set.
 */
package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;

public class GameInfo {

    @SerializedName("adversary")
    String adversary;

	@SerializedName("prematch")
    Prematch prematch;
	
	@SerializedName("points")
    int points;
	
	@SerializedName("game")
    Game game;
	
	@SerializedName("carts")
    int carts;

    // Setters and getters
    public String getAdversary() {
        return adversary;
    }

    public void setAdversary(String adversary) {
        this.adversary = adversary;
    }

    /**
     * Creates and keeps an empty Prematch when none is set, so it never returns null and edits
     * made through the result stay on this object.
     */
    public Prematch getPrematch() {
        if (prematch == null)
            prematch = new Prematch();

        return prematch;
    }

    public void setPrematch(Prematch prematch) {
        this.prematch = prematch;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public int getCarts() {
        return carts;
    }

    public void setCarts(int carts) {
        this.carts = carts;
    }
	
	/**
	 * Reads the field directly instead of calling getPrematch, so checking never creates a
	 * Prematch. Any one null among the twelve values gives false. The Cr flags are not checked.
	 */
	public boolean isPrematchFilled() {
		if (prematch == null)
			return false;
		return 
	        (prematch.getOutcome()      != null) &&
	        (prematch.getFinalResult()   != null) &&
	        (prematch.getHalfTimeResult() != null) &&
	        (prematch.getGoals()          != null) &&
	        (prematch.getAssists()        != null) &&
	        (prematch.getFreekick()      != null) &&
	        (prematch.getLeftFoot()      != null) &&
	        (prematch.getRightFoot()     != null) &&
	        (prematch.getPenalty()       != null) &&
	        (prematch.getHeader()        != null) &&
	        (prematch.getTotalShots()   != null) &&
	        (prematch.getTargetShots()  != null);
		}
		
	@Override
	public String toString() {
		// Shows only game and carts, not adversary, prematch or points.
		return "GameData [game=" + game + ", carts=" + carts + "]";
	}
	
}
