// Stand-in for the Android support library's android.support.v4.view.NestedScrollingParentHelper
// (the old support library is not served here). SmartRefreshLayout 2.0.5's kernel creates one;
// the AndroidX helper of the same name does the work.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
