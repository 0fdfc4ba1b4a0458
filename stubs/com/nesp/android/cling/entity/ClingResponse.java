// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.entity.ClingResponse).
package com.nesp.android.cling.entity;

public class ClingResponse implements IResponse {
    private final String response;

    public ClingResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
