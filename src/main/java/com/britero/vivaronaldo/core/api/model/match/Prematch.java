/*
 * Holds a pre-match prediction that Gson reads from snake_case JSON keys. Each predicted value has
 * a boolean partner ending in Cr, which defaults to false. The values use wrapper types, so null
 * means not yet given; GameInfo.isPrematchFilled relies on this to check that every value is set.
 * toMap turns the set values into form-style key/value pairs, and toString prints the values
 * without the flags.
 */
package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;

import java.util.Hashtable;
import java.util.Map;

public class Prematch {
	
	/**
	 * Each Cr flag is a primitive boolean that starts false, so a JSON reply without it keeps
	 * false; only the second constructor or the setters change it.
	 */
	@SerializedName("outcome_cr")
	boolean outcomeCr = false;

    /**
     * The outcome is free text; no set of allowed values is checked here.
     */
    @SerializedName("outcome")
    String outcome;
    
    @SerializedName("half_time_result_cr")
    boolean halfTimeResultCr = false;

    @SerializedName("half_time_result")
    GameResult halfTimeResult;
	
    @SerializedName("final_result_cr")
    boolean finalResultCr = false;
    
	@SerializedName("final_result")
	GameResult finalResult;
	
	@SerializedName("goals_cr")
	boolean goalsCr = false;
	
	/**
	 * Integer rather than int, so a missing "goals" key stays null instead of 0 and a value not
	 * yet given can be told apart from a real zero.
	 */
	@SerializedName("goals")
	Integer goals;
	
	@SerializedName("assists_cr")
	boolean assistsCr = false;
    
    @SerializedName("assists")
    Integer assists;
    
    @SerializedName("freekick_cr")
    boolean freekickCr = false;
    
    @SerializedName("freekick")
    Boolean freekick;
    
    @SerializedName("penalty_cr")
    boolean penaltyCr = false;
    
    @SerializedName("penalty")
    Boolean penalty;
    
    @SerializedName("left_foot_cr")
    boolean leftFootCr = false;
    
    @SerializedName("left_foot")
    Boolean leftFoot;

    @SerializedName("right_foot_cr")
    boolean rightFootCr = false;
    
    @SerializedName("right_foot")
    Boolean rightFoot;

    @SerializedName("header_cr")
    boolean headerCr = false;
    
    @SerializedName("header")
    Boolean header;

    @SerializedName("total_shots_cr")
    boolean totalShotsCr = false;
    
    @SerializedName("total_shots")
    String totalShots;
    
    @SerializedName("target_shots_cr")
    boolean targetShotsCr = false;
    
    @SerializedName("target_shots")
    String targetShots;

    // Constructors
    public Prematch() {

    }

    /**
     * Sets the twelve values and leaves every Cr flag false. The totalsShots parameter goes into
     * totalShots, and leftfoot and rightfoot go into the camelCase fields.
     */
    public Prematch(String outcome, GameResult halfTimeResult, GameResult finalResult, Integer goals, Integer assists, Boolean freekick, Boolean penalty, Boolean leftfoot, Boolean rightfoot, Boolean header, String totalsShots, String targetShots) {
        this.outcome = outcome;
        this.halfTimeResult = halfTimeResult;
        this.finalResult = finalResult;
        this.goals = goals;
        this.assists = assists;
        this.freekick = freekick;
        this.penalty = penalty;
        this.leftFoot = leftfoot;
        this.rightFoot = rightfoot;
        this.header = header;
        this.totalShots = totalsShots;
        this.targetShots = targetShots;
    }
    
    /**
     * Same twelve values in the same order as the shorter constructor, followed by the twelve Cr
     * flags in matching order, so every flag can be set at creation.
     */
    public Prematch(String outcome, GameResult halfTimeResult, GameResult finalResult, Integer goals, Integer assists, Boolean freekick, Boolean penalty, Boolean leftfoot, Boolean rightfoot, Boolean header, String totalsShots, String targetShots,
            boolean outcomeCr, boolean halfTimeResultCr, boolean finalResultCr, boolean goalsCr, boolean assistsCr, boolean freekickCr, boolean penaltyCr, boolean leftfootCr, boolean rightfootCr, boolean headerCr, boolean totalShotsCr, boolean targetShotsCr) {
        this.outcome = outcome;
        this.halfTimeResult = halfTimeResult;
        this.finalResult = finalResult;
        this.goals = goals;
        this.assists = assists;
        this.freekick = freekick;
        this.penalty = penalty;
        this.leftFoot = leftfoot;
        this.rightFoot = rightfoot;
        this.header = header;
        this.totalShots = totalsShots;
        this.targetShots = targetShots;
        this.outcomeCr = outcomeCr;
        this.halfTimeResultCr = halfTimeResultCr;
        this.finalResultCr = finalResultCr;
        this.goalsCr = goalsCr;
        this.assistsCr = assistsCr;
        this.freekickCr = freekickCr;
        this.penaltyCr = penaltyCr;
        this.leftFootCr = leftfootCr;
        this.rightFootCr = rightfootCr;
        this.headerCr = headerCr;
        this.totalShotsCr = totalShotsCr;
        this.targetShotsCr = targetShotsCr;
    }

    // Setters and getters
    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public GameResult getHalfTimeResult() {
        return halfTimeResult;
    }

    public void setHalfTimeResult(GameResult halfTimeResult) {
        this.halfTimeResult = halfTimeResult;
    }

    public GameResult getFinalResult() {
        return finalResult;
    }

    public void setFinalResult(GameResult finalResult) {
        this.finalResult = finalResult;
    }

    /**
     * Returns null when no goals value has been given, so auto-unboxing the result into an int
     * throws a NullPointerException.
     */
    public Integer getGoals() {
        return goals;
    }

    public void setGoals(Integer goals) {
        this.goals = goals;
    }

    public Integer getAssists() {
        return assists;
    }

    public void setAssists(Integer assists) {
        this.assists = assists;
    }

    /**
     * May return null; callers that test it as a boolean must check for null first.
     */
    public Boolean getFreekick() {
        return freekick;
    }

    public void setFreekick(Boolean freekick) {
        this.freekick = freekick;
    }

    public Boolean getPenalty() {
        return penalty;
    }

    public void setPenalty(Boolean penalty) {
        this.penalty = penalty;
    }

    public Boolean getLeftFoot() {
        return leftFoot;
    }

    public void setLeftFoot(Boolean leftFoot) {
        this.leftFoot = leftFoot;
    }

    public Boolean getRightFoot() {
        return rightFoot;
    }

    public void setRightFoot(Boolean rightFoot) {
        this.rightFoot = rightFoot;
    }

    public Boolean getHeader() {
        return header;
    }

    public void setHeader(Boolean header) {
        this.header = header;
    }

    /**
     * Returns the stored text as it is, not a number.
     */
    public String getTotalShots() {
        return totalShots;
    }

    public void setTotalShots(String totalShots) {
        this.totalShots = totalShots;
    }

    public String getTargetShots() {
        return targetShots;
    }

    public void setTargetShots(String targetShots) {
        this.targetShots = targetShots;
    }

    /**
     * The is*Cr accessors only read and write the stored flags; nothing in this class sets them
     * from the values.
     */
    public boolean isOutcomeCr() {
        return outcomeCr;
    }

    public void setOutcomeCr(boolean outcomeCr) {
        this.outcomeCr = outcomeCr;
    }

    public boolean isHalfTimeResultCr() {
        return halfTimeResultCr;
    }

    public void setHalfTimeResultCr(boolean halfTimeResultCr) {
        this.halfTimeResultCr = halfTimeResultCr;
    }

    public boolean isFinalResultCr() {
        return finalResultCr;
    }

    public void setFinalResultCr(boolean finalResultCr) {
        this.finalResultCr = finalResultCr;
    }

    public boolean isGoalsCr() {
        return goalsCr;
    }

    public void setGoalsCr(boolean goalsCr) {
        this.goalsCr = goalsCr;
    }

    public boolean isAssistsCr() {
        return assistsCr;
    }

    public void setAssistsCr(boolean assistsCr) {
        this.assistsCr = assistsCr;
    }

    public boolean isFreekickCr() {
        return freekickCr;
    }

    public void setFreekickCr(boolean freekickCr) {
        this.freekickCr = freekickCr;
    }

    public boolean isPenaltyCr() {
        return penaltyCr;
    }

    public void setPenaltyCr(boolean penaltyCr) {
        this.penaltyCr = penaltyCr;
    }

    public boolean isLeftFootCr() {
        return leftFootCr;
    }

    public void setLeftFootCr(boolean leftFootCr) {
        this.leftFootCr = leftFootCr;
    }

    public boolean isRightFootCr() {
        return rightFootCr;
    }

    public void setRightFootCr(boolean rightFootCr) {
        this.rightFootCr = rightFootCr;
    }

    public boolean isHeaderCr() {
        return headerCr;
    }

    public void setHeaderCr(boolean headerCr) {
        this.headerCr = headerCr;
    }

    public boolean isTotalShotsCr() {
        return totalShotsCr;
    }

    public void setTotalShotsCr(boolean totalShotsCr) {
        this.totalShotsCr = totalShotsCr;
    }

    public boolean isTargetShotsCr() {
        return targetShotsCr;
    }

    public void setTargetShotsCr(boolean targetShotsCr) {
        this.targetShotsCr = targetShotsCr;
    }
    
    /**
     * Package-private, so only code in this package can call it. It builds pairs with keys in
     * bracket form such as "prematch[goals]". The result is a Hashtable, so iteration order does
     * not follow the order the entries were added.
     */
    Map<String, String> toMap() {
        Map<String, String> fields = new Hashtable<String, String>();

        // Every put is guarded because Hashtable throws NullPointerException on a null value, so
        // any value left unset is simply left out.
        if (outcome != null)
            fields.put("prematch[outcome]", outcome);
        
        // Splits the final result into two entries. A result of 2 home and 1 away gives
        // "prematch[final_result][home]" = "2" and "prematch[final_result][away]" = "1".
        if (finalResult != null) {
            fields.put("prematch[final_result][home]", String.valueOf(finalResult.getHome()));
            fields.put("prematch[final_result][away]", String.valueOf(finalResult.getAway()));
        }
        
        // String.valueOf turns the Integer into its digits, so goals 3 becomes "3".
        if (goals != null)
            fields.put("prematch[goals]", String.valueOf(goals));
        
        if (assists != null)
            fields.put("prematch[assists]", String.valueOf(assists));
        
        // Both shot counts are already strings and are put as they are.
        if (totalShots != null)
            fields.put("prematch[total_shots]", totalShots);
        
        if (targetShots != null)
            fields.put("prematch[target_shots]", targetShots);
        
        // A Boolean becomes "true" or "false", so leftFoot true gives "prematch[left_foot]" =
        // "true".
        if (leftFoot != null)
            fields.put("prematch[left_foot]", String.valueOf(leftFoot));
        
        if (rightFoot != null)
            fields.put("prematch[right_foot]", String.valueOf(rightFoot));

        // Half-time result, freekick, penalty, header and all Cr flags never appear in this map;
        // with no value set it comes back empty.
        return fields;
    }

	@Override
	public String toString() {
		// Lists all twelve values, with null printed for any that are unset, and leaves out the Cr
		// flags.
		return "Prematch [outcome=" + outcome + ", halfTimeResult="
				+ halfTimeResult + ", finalResult=" + finalResult + ", goals="
				+ goals + ", assists=" + assists + ", freekick=" + freekick
				+ ", penalty=" + penalty + ", leftFoot=" + leftFoot
				+ ", right_foor=" + rightFoot + ", header=" + header
				+ ", totalShots=" + totalShots + ", targetShots=" + targetShots
				+ "]";
	}

}
