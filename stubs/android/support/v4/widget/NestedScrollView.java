// Stand-in for the Android support library's android.support.v4.widget.NestedScrollView (the old
// support library is not served here). SmartRefreshLayout 2.0.5's kernel tests views against it
// and flings it; the app's scroll views are AndroidX ones.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
