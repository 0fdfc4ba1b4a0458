// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.entity.IResponse): the answer to a control action.
package com.nesp.android.cling.entity;

public interface IResponse {
    String getResponse();
}
