package com.britero.vivaronaldo.core.api.model.ranking;

/**
 * One ranking period from the configuration: its id, used to load the ranking, and its label.
 */
public class RankingListEntry {

    public String entryId;

    public String slug;

    public RankingListEntry(String entryId, String slug) {
        this.entryId = entryId;
        this.slug = slug;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getSlug() {
        return slug;
    }
}
