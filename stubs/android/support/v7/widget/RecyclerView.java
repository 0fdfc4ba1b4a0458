// Stand-in for the Android support library's android.support.v7.widget.RecyclerView (the old
// support library is not served here). SmartRefreshLayout 2.0.5's kernel tests views against it
// and flings it; the app's lists are AndroidX RecyclerViews.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
