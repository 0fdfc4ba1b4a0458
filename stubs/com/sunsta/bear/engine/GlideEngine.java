// Stand-in for com.sunsta.bear.engine.GlideEngine of the sunsta "bear" library (not served):
// image loading through Glide.
package com.sunsta.bear.engine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {

    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * model: a URL or path, or a drawable resource id.
     */
    public void loadImage(Object model, ImageView imageView) {
        Glide.with(imageView.getContext()).load(model).into(imageView);
    }

    /**
     * placeholder is shown while loading and when the load fails.
     */
    public void loadImage(String url, int placeholder, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
