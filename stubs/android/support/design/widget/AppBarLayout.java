// Stand-in for the Android support library's android.support.design.widget.AppBarLayout (the old
// support library is not served here). SmartRefreshLayout 2.0.5's kernel tests views against it
// and listens to its offset; the app's app bars are material ones.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract int getTotalScrollRange();

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
