/*
 * Carries two int ids for a progress dialog's title and text. AddPostFragment passes string
 * resource ids, and the getters return those ids rather than resolved strings.
 */
package com.britero.vivaronaldo.ui.events;

public class ShowProgressDialogEvent {

    private int titleId;
    private int textId;

    public ShowProgressDialogEvent(int titleId, int textId) {
        this.titleId = titleId;
        this.textId = textId;
    }

    public int getTitle() {
        return titleId;
    }

    public int getText() {
        return textId;
    }
}
