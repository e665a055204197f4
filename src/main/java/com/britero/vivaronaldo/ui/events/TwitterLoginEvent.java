/*
 * Wraps a boxed Boolean, so getResult can return null as well as true or false.
 */
package com.britero.vivaronaldo.ui.events;

public class TwitterLoginEvent {
    Boolean result;

    public TwitterLoginEvent(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }

}
