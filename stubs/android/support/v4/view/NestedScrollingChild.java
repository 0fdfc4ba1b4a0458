// Stand-in for the Android support library's android.support.v4.view.NestedScrollingChild (the
// old support library is not served here). SmartRefreshLayout 2.0.5's kernel only tests views
// against it; no view of this app implements it.
package android.support.v4.view;

public interface NestedScrollingChild {
}
