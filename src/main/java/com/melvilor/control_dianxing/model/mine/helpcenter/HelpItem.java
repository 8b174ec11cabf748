/*
 * An immutable question and answer pair for one help row; both values are set once in the
 * constructor and only read afterwards.
 */
package com.melvilor.control_dianxing.model.mine.helpcenter;

public class HelpItem {

    private String question;

    private String answer;

    public HelpItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
