/*
 * Wraps one AddressBean as addAddressInfo, null until filled.
 */
package com.ixvodor.live.modle.response;

public class AddressInfo {
    private AddressBean addAddressInfo;

    public AddressBean getAddAddressInfo() {
        return addAddressInfo;
    }
}
