// Stand-in for the Android support library's android.support.v4.content.ContextCompat (the old
// support library is not served here): the one call SmartRefreshLayout 2.0.5's kernel makes,
// answered by AndroidX's ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
