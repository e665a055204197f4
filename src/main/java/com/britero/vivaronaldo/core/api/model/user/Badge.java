package com.britero.vivaronaldo.core.api.model.user;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A badge that can be earned. The tags place it in a section of the badges screen, e.g.
 * "penalty", "trivia" or "pre-match".
 */
public class Badge {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private ImageMedia image;

    @SerializedName("tags")
    private List<String> tags = new ArrayList<String>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ImageMedia getImage() {
        return image;
    }

    public List<String> getTags() {
        return tags;
    }
}
