/*
 * Holds chat state read through Gson: a list of integer ids under "online" and a string-keyed
 * table of RecentChat entries under "recent". hasUnread walks that table to report whether any
 * unread messages are counted.
 */
package com.britero.vivaronaldo.core.api.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Hashtable;

public class ChatStatus {

    @SerializedName("online")
    private ArrayList<Integer> online = new ArrayList<Integer>();

    @SerializedName("recent")
    private Hashtable<String, RecentChat> recent = new Hashtable<String, RecentChat>();

    public ChatStatus() {
    }

    /**
     * Stores the given collections as they are; passing null recent makes hasUnread throw.
     */
    public ChatStatus(ArrayList<Integer> online, Hashtable<String, RecentChat> recent) {
        this.online = online;
        this.recent = recent;
    }

    public ArrayList<Integer> getOnline() {
        return online;
    }

    public void setOnline(ArrayList<Integer> online) {
        this.online = online;
    }

    public Hashtable<String, RecentChat> getRecent() {
        return recent;
    }

    public void setRecent(Hashtable<String, RecentChat> recent) {
        this.recent = recent;
    }

    /**
     * Adds each chat's unread count to a running total and returns true once the total goes above
     * zero. With counts 0, 0, 3 it returns on the third chat; an empty table returns false.
     */
    public boolean hasUnread() {
        boolean ret = true;
        int i = 0;
        for (RecentChat r : recent.values()) {
            i += r.getUnread();
            if (i > 0) {
                return ret;
            }
        }
        if (i <= 0)
            ret = false;

        return ret;
    }

    @Override
    public String toString() {
        // Gives Object's default text, not the field contents.
        return super.toString();
    }

}
