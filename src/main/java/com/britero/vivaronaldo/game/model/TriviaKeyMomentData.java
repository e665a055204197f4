package com.britero.vivaronaldo.game.model;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.Answer;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a trivia or poll key moment: {"question": {"text": ...}, "answers": [...]}. A trivia has
 * four answers; a poll has only the question.
 */
public class TriviaKeyMomentData {

    @SerializedName("question")
    private Question question;

    @SerializedName("answers")
    private List<Answer> answers = new ArrayList<Answer>();

    public Question getQuestion() {
        return question;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public static class Question {

        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
