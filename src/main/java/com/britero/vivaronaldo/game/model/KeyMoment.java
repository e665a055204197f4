package com.britero.vivaronaldo.game.model;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.match.Game;

/**
 * One message of the live game socket. The payload in data depends on the type, and game, when
 * present, is the full current state of the match.
 */
public class KeyMoment<T> {

    /**
     * toString gives the value used on the wire and as the prefix of the score table keys, for
     * example "direct_freekick". Unknown values read as INVALID.
     */
    public enum KeyType {
        START_MATCH("start_match"), STOP_MATCH("stop_match"), TRIVIA("trivia"), POLL("poll"),
        PENALTY("penalty"), DIRECT_FREEKICK("direct_freekick"), INDIRECT_FREEKICK("indirect_freekick"),
        CORNER("corner"), STOP_KEYMOMENT("stop_keymoment"), FINISH_KEYMOMENT("finish_keymoment"),
        CANCEL_KEYMOMENT("cancel_keymoment"), STATUS("status"), GOAL("goal"), INVALID("invalid");

        private final String value;

        KeyType(String value) {
            this.value = value;
        }

        public static KeyType fromString(String value) {
            for (KeyType keyType : values()) {
                if (keyType.value.equalsIgnoreCase(value)) {
                    return keyType;
                }
            }
            return INVALID;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private KeyType type;

    /**
     * ISO date with an offset, e.g. "2014-06-16T16:05:00+0000".
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("game")
    private Game game;

    @SerializedName("data")
    private T data;

    public String getId() {
        return id;
    }

    public KeyType getType() {
        return type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Game getGame() {
        return game;
    }

    public T getData() {
        return data;
    }
}
