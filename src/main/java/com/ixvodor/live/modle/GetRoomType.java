/*
 * Reply envelope with a code, a message and a data part. The data part holds an int status and a
 * coin amount kept as a string, so any arithmetic on the amount needs parsing. Everything is
 * read-only.
 */
package com.ixvodor.live.modle;

public class GetRoomType {
    private DataBean data;
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private int status;
        private String coin;

        public int getStatus() {
            return status;
        }

        public String getCoin() {
            return coin;
        }

    }
}
