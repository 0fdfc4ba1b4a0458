/*
 * Holds one prize award: the winner's name, the prize name, the prize count kept as text and an
 * int status. It has no setters.
 */
package com.ixvodor.live.modle;

public class AwardedRecord {
    private String userName;
    private String prizeName;
    private String prizeNum;
    private int prizeStatus;

    public String getUserName() {
        return userName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeNum() {
        return prizeNum;
    }

    public int getPrizeStatus() {
        return prizeStatus;
    }
}
