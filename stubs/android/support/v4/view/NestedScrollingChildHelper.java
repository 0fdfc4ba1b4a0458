// Stand-in for the Android support library's android.support.v4.view.NestedScrollingChildHelper
// (the old support library is not served here). SmartRefreshLayout 2.0.5's kernel creates one;
// the AndroidX helper of the same name does the work.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
