// Stand-in for com.example.jasonutil.permission.PermissionCallback of the jasonutil library (not
// served): result of a Rigger permission request.
package com.example.jasonutil.permission;

import java.util.HashMap;

public interface PermissionCallback {

    /** Every requested permission is granted. */
    void onGranted();

    /**
     * The denied permissions; the value tells whether the system would still ask for it again
     * (false: denied for good, only the app settings can grant it).
     */
    void onDenied(HashMap<String, Boolean> permissions);
}
