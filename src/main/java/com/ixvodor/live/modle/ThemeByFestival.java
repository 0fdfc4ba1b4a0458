package com.ixvodor.live.modle;

import java.util.List;

public class ThemeByFestival {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class ThemeList {

        private String position;
        private int sort;
        private String grayImageUrl;
        private String highlightImageUrl;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getGrayImageUrl() {
            return grayImageUrl;
        }

        public void setGrayImageUrl(String grayImageUrl) {
            this.grayImageUrl = grayImageUrl;
        }

        public String getHighlightImageUrl() {
            return highlightImageUrl;
        }

        public void setHighlightImageUrl(String highlightImageUrl) {
            this.highlightImageUrl = highlightImageUrl;
        }

    }

    public static class DataBean {

        private List<ThemeList> themeList;

        public List<ThemeList> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<ThemeList> themeList) {
            this.themeList = themeList;
        }

    }
}
