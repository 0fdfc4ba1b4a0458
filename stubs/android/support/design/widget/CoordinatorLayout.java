// Stand-in for the Android support library's android.support.design.widget.CoordinatorLayout (the
// old support library is not served here). SmartRefreshLayout 2.0.5's kernel only tests its
// parents against it; the app's coordinator layouts are AndroidX ones.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
