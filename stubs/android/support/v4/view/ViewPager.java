// Stand-in for the Android support library's android.support.v4.view.ViewPager (the old support
// library is not served here). SmartRefreshLayout 2.0.5's kernel only tests views against it; the
// app's pagers are AndroidX ones.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
