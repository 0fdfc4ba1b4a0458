/*
 * Wraps a data object holding a list of theme items, each with a position String, an int sort, and
 * gray and highlight image URLs.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class ThemeByFestival {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class ThemeList {

        private String position;
        /**
         * An int sort key; this class never orders the list itself, so callers must sort by it if
         * needed.
         */
        private int sort;
        private String grayImageUrl;
        private String highlightImageUrl;

        public String getPosition() {
            return position;
        }

        public int getSort() {
            return sort;
        }

        public String getGrayImageUrl() {
            return grayImageUrl;
        }

        public String getHighlightImageUrl() {
            return highlightImageUrl;
        }

    }

    public static class DataBean {

        private List<ThemeList> themeList;

        public List<ThemeList> getThemeList() {
            return themeList;
        }

    }
}
