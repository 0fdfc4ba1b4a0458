// Stand-in for Transferee (com.hitomi.tilibrary.loader.ImageLoader).
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Loads an image URL into a view and reports how it went. */
public interface ImageLoader {

    int STATUS_DISPLAY_SUCCESS = 1;
    int STATUS_DISPLAY_FAILED = 2;

    interface SourceCallback {
        void onStart();

        void onDelivered(int status);
    }

    void showImage(String imageUrl, ImageView imageView, Drawable placeholder, SourceCallback callback);
}
