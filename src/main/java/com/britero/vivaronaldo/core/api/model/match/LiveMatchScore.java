/*
 * Holds one scoring rule as public fields with matching getters and setters, all mapped to
 * camelCase JSON keys of the same names. The only constructor takes all seven values. The formula
 * string is stored as received and is not evaluated in this class.
 */
package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;

public class LiveMatchScore {
    /**
     * Arguments follow the field declaration order: keyType, scoreType, formula, then the correct,
     * half-correct and wrong values, and last the bonus.
     */
    public LiveMatchScore(String keyType, String scoreType, String formula, int correctValue, int halfCorrectValue, int wrongValue, double bonusValue) {
        this.keyType = keyType;
        this.scoreType = scoreType;
        this.formula = formula;
        this.correctValue = correctValue;
        this.halfCorrectValue = halfCorrectValue;
        this.wrongValue = wrongValue;
        this.bonusValue = bonusValue;
    }

    @SerializedName("keyType")
    public String keyType;

    @SerializedName("scoreType")
    public String scoreType;

    @SerializedName("formula")
    public String formula;

    @SerializedName("correctValue")
    public int correctValue;

    @SerializedName("halfCorrectValue")
    public int halfCorrectValue;

    @SerializedName("wrongValue")
    public int wrongValue;

    @SerializedName("bonusValue")
    public double bonusValue;

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public int getCorrectValue() {
        return correctValue;
    }

    public void setCorrectValue(int correctValue) {
        this.correctValue = correctValue;
    }

    public int getHalfCorrectValue() {
        return halfCorrectValue;
    }

    public void setHalfCorrectValue(int halfCorrectValue) {
        this.halfCorrectValue = halfCorrectValue;
    }

    public int getWrongValue() {
        return wrongValue;
    }

    public void setWrongValue(int wrongValue) {
        this.wrongValue = wrongValue;
    }

    public double getBonusValue() {
        return bonusValue;
    }

    public void setBonusValue(double bonusValue) {
        this.bonusValue = bonusValue;
    }
}
