package com.lanvaren.jiangnanbeauty.bean;

/**
 * One answered question in the JSON list sent when a test is submitted: the question id, the
 * chosen option key (option_a ... option_e) and that option's text. The app builds it and
 * Gson writes the fields as keys.
 */
public class VipSaveAnswerBean {

    private String id;
    private String option;
    private String answer;

    public VipSaveAnswerBean(String id, String option, String answer) {
        this.id = id;
        this.option = option;
        this.answer = answer;
    }
}
