/*
 * Serializable holder for a goods appointment summary: the user's rank and count as strings, the
 * list of individual appointments and an account-binding flag.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;
import java.util.List;

public class AppointGoodsBean implements Serializable {

    /**
     * appointmentRank : -----
     * appointmentNum : 0
     * appointmentList : []
     */

    private String appointmentRank;
    private String appointmentNum;
    /**
     * The elements are AppointmentBean, which is also Serializable, so the nested entries can be
     * serialized along with this object.
     */
    private List<AppointmentBean> appointmentList;
    /**
     * isBindAccount is an int flag that the sample above omits.
     */
    private int isBindAccount;

    public int getIsBindAccount() {
        return isBindAccount;
    }

    public void setIsBindAccount(int isBindAccount) {
        this.isBindAccount = isBindAccount;
    }

    public String getAppointmentRank() {
        return appointmentRank;
    }

    public void setAppointmentRank(String appointmentRank) {
        this.appointmentRank = appointmentRank;
    }

    public String getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(String appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public List<AppointmentBean> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(List<AppointmentBean> appointmentList) {
        this.appointmentList = appointmentList;
    }
}
