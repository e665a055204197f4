package com.britero.vivaronaldo.core.api.model.know;

import com.google.gson.annotations.SerializedName;
import com.britero.vivaronaldo.core.api.model.common.Answer;
import com.britero.vivaronaldo.core.api.model.common.Question;

import java.util.ArrayList;

/**
 * Question subtype that adds "tease" and "type" string fields on top of Question's id, text and
 * answers.
 */
public class KnowRonaldoQuestion extends Question {

    @SerializedName("tease")
    private String tease;

    @SerializedName("type")
    private String type;

    public KnowRonaldoQuestion() {
    }

    /**
     * The parameter order is id, tease, question, type, answers, which differs from Question's id,
     * question, answers, so take care with positional calls.
     */
    public KnowRonaldoQuestion(int id, String tease, String question, String type, ArrayList<Answer> answers) {
        super(id, question, answers);
        this.tease = tease;
        this.type = type;
    }

    public String getTease() {
        return tease;
    }

    public void setTease(String tease) {
        this.tease = tease;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
