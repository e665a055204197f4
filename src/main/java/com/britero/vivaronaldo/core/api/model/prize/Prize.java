package com.britero.vivaronaldo.core.api.model.prize;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A prize. The tags tell its period and level (e.g. "match", "pro", "special"); prizes sort by
 * position, so the prize for first place comes first.
 */
public class Prize implements Comparable<Prize> {

    @SerializedName("id")
    private int id;

    @SerializedName("position")
    private int position;

    @SerializedName("name")
    private String name;

    @SerializedName("text")
    private String text;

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

    public String getText() {
        return text;
    }

    public ImageMedia getImage() {
        return image;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public int compareTo(Prize prize) {
        return position - prize.position;
    }
}
