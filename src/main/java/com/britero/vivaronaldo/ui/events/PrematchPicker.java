/*
 * Pairs a PreMatchFragment.GuessType with an Object value. The value keeps whatever runtime type
 * the creator passed, so readers must check or cast it themselves.
 */
package com.britero.vivaronaldo.ui.events;

import com.britero.vivaronaldo.ui.fragment.PreMatchFragment;

public class PrematchPicker {

    PreMatchFragment.GuessType guessType;
    Object value;

    public PrematchPicker(PreMatchFragment.GuessType guessType, Object value) {
        this.guessType = guessType;
        this.value = value;
    }

    public PreMatchFragment.GuessType getGuessType() {
        return guessType;
    }

    public Object getValue() {
        return value;
    }
}
