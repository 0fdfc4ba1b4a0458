// Stand-in for Transferee (com.hitomi.tilibrary.style.IProgressIndicator).
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

/** Shows that the image of a page is still loading. */
public interface IProgressIndicator {
    void attach(int position, FrameLayout parent);

    void onStart(int position);

    void onFinish(int position);
}
