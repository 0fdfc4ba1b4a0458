/*
 * Holds two lists of the same TitleInfo type, basketballList and footballList, so one routine can
 * process either list. Each entry is an int id and a title string.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class RecommendBean {
    private List<TitleInfo> basketballList;
    private List<TitleInfo> footballList;

    public List<TitleInfo> getBasketballList() {
        return basketballList;
    }

    public List<TitleInfo> getFootballList() {
        return footballList;
    }

    public static class TitleInfo {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
