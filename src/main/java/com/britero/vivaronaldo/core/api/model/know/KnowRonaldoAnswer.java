/*
 * Answer subtype for this quiz whose constructors only pass id, letter and description on to
 * Answer.
 */
package com.britero.vivaronaldo.core.api.model.know;

import com.britero.vivaronaldo.core.api.model.common.Answer;

public class KnowRonaldoAnswer extends Answer {

    public KnowRonaldoAnswer() {
    }

    public KnowRonaldoAnswer(int id, String letter, String description) {
        super(id, letter, description);
    }

}
