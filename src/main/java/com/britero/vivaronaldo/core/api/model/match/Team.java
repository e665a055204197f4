package com.britero.vivaronaldo.core.api.model.match;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;

/**
 * One side of a game. star marks the app's own team.
 */
public class Team {

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private ImageMedia image;

    @SerializedName("star")
    private boolean star;

    public String getName() {
        return name;
    }

    public ImageMedia getImage() {
        return image;
    }

    public boolean isStar() {
        return star;
    }
}
