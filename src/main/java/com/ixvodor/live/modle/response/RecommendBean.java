package com.ixvodor.live.modle.response;

import java.util.List;

public class RecommendBean {
    private List<TitleInfo> basketballList;
    private List<TitleInfo> footballList;

    public List<TitleInfo> getBasketballList() {
        return basketballList;
    }

    public void setBasketballList(List<TitleInfo> basketballList) {
        this.basketballList = basketballList;
    }

    public List<TitleInfo> getFootballList() {
        return footballList;
    }

    public void setFootballList(List<TitleInfo> footballList) {
        this.footballList = footballList;
    }

    public static class TitleInfo {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
