// Stand-in for the Android support library's android.support.v4.view.ViewCompat (the old support
// library is not served here): the one call SmartRefreshLayout 2.0.5's kernel makes, answered by
// AndroidX's ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
