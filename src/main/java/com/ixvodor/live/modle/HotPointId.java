/*
 * Wraps a response whose data object carries a single id, kept as a string.
 */
package com.ixvodor.live.modle;

public class HotPointId {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

    }
}
