/*
 * Read-only quiz entry: an id and a title plus a list of nested Option choices, each with its own
 * id and content text.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 竞猜列表
 */
public class QuestionVoteBean {
    private int id;
    private String title;
    private List<Option> options;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Option> getOptions() {
        return options;
    }

    public static class Option {
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
