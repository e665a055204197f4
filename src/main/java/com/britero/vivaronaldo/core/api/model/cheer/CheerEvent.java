/*
 * Gson model of one photo contest, filled from the API's JSON by key and read through getters
 * only; the dates stay as the strings the API sends.
 */
package com.britero.vivaronaldo.core.api.model.cheer;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;

/**
 * A photo contest, open from startDate to endDate.
 */
public class CheerEvent {

    /**
     * A missing "id" key leaves 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Nested object parsed into ImageMedia; null when the key is absent.
     */
    @SerializedName("image")
    private ImageMedia image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public ImageMedia getImage() {
        return image;
    }
}
