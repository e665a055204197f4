/*
 * Holds a reward schedule from JSON: a list of day values, the current day and a carts count. All
 * of them are boxed, so each can be null when its key is missing.
 */
package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reward {
    /**
     * Null when the "days" key is absent, since nothing sets a default.
     */
    @SerializedName("days")
    List<Integer> days;

    @SerializedName("current_day")
    Integer currentDay;

    @SerializedName("carts")
    Integer carts;
    
    // Constructor
    public Reward(List<Integer> days, Integer currentDay, Integer carts) {
        this.days       = days;
        this.currentDay = currentDay;
        this.carts      = carts;
    }

    // Setters and getters
    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public Integer getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(Integer currentDay) {
        this.currentDay = currentDay;
    }

    public Integer getCarts() {
        return carts;
    }

    public void setCarts(Integer carts) {
        this.carts = carts;
    }
}
