package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;

/**
 * One event of the live match report. getTime gives the match minute and getMessage the text;
 * date is the event's date, used as the cursor of the next report request.
 */
public class GameReportAction {

    @SerializedName("id")
    private String id;

    @SerializedName("minute")
    private String minute;

    @SerializedName("date")
    private String date;

    @SerializedName("type")
    private String type;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private ImageMedia image;

    public GameReportAction(String id, String minute, String date, String type, String text, ImageMedia image) {
        this.id = id;
        this.minute = minute;
        this.date = date;
        this.type = type;
        this.text = text;
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return minute;
    }

    public String getMessage() {
        return text;
    }

    public ImageMedia getImage() {
        return image;
    }
}
