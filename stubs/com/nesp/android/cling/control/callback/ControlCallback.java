// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.control.callback.ControlCallback).
package com.nesp.android.cling.control.callback;

import com.nesp.android.cling.entity.IResponse;

public interface ControlCallback {
    void success(IResponse response);

    void fail(IResponse response);
}
