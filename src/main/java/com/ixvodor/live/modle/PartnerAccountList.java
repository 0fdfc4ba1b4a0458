/*
 * Holds a partner's name, account string and numeric id, each with a getter and a setter.
 * Implementing Serializable lets an instance be written and read back through Java serialization,
 * which every field supports because they are strings or ints.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

public class PartnerAccountList implements Serializable {
    private String partnerName;
    private String partnerAccount;
    private int id;

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPartnerAccount() {
        return partnerAccount;
    }

    public void setPartnerAccount(String partnerAccount) {
        this.partnerAccount = partnerAccount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
