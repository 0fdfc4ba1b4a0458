/*
 * Holds a list of AddressBean; since AddressBean.equals compares ids, the list's contains and
 * indexOf match entries by id.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class AddressList {
    private List<AddressBean> addressList;

    public List<AddressBean> getAddressList() {
        return addressList;
    }
}
