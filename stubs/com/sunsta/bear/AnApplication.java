// Stand-in for com.sunsta.bear.AnApplication of the sunsta "bear" helper library (not served):
// the library's Application base that hands out the application context.
package com.sunsta.bear;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class AnApplication extends Application {

    private static Application sApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
    }

    /**
     * The running application: the AnApplication subclass once it is attached, otherwise the
     * process's current application.
     */
    public static Application getApplication() {
        return sApplication != null ? sApplication : ActivityThread.currentApplication();
    }
}
