/*
 * Wraps a list of partnerList strings exposed through one getter.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class ResponsePartnerList {
    private List<String> partnerList;

    public List<String> getPartnerList() {
        return partnerList;
    }
}
