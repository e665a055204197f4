/*
 * Holds the three counts from an invite reply, which Gson reads from the keys sent, emailsent and
 * fail; each has a plain getter and setter.
 */
package com.britero.vivaronaldo.core.api.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Invite response
 */
public class InviteResponse {

    @SerializedName("sent")
    private int sent = 0;

    @SerializedName("emailsent")
    private int emailsent = 0;

    @SerializedName("fail")
    private int fail = 0;

    /**
     * The only constructor sets all three counts, so the zero initializers are replaced whenever
     * it runs.
     */
    public InviteResponse(int sent, int emailsent, int fail) {
        this.sent = sent;
        this.emailsent = emailsent;
        this.fail = fail;
    }

    public int getSent() {
        return sent;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public int getEmailsent() {
        return emailsent;
    }

    public void setEmailsent(int emailsent) {
        this.emailsent = emailsent;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }
}
