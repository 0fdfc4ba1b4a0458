// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity): a parsed animation: its view
// box, frame rate, frame count and images (imageMap, keyed by image name).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SVGAVideoEntity {
    private final HashMap<String, Bitmap> imageMap = new HashMap<>();
    private float videoWidth, videoHeight;
    private int FPS = 20;
    private int frames;

    SVGAVideoEntity() {
    }

    void setParams(float width, float height, int fps, int frames) {
        videoWidth = width;
        videoHeight = height;
        if (fps > 0) FPS = fps;
        this.frames = frames;
    }

    void putImage(String key, Bitmap bitmap) {
        if (bitmap != null) imageMap.put(key, bitmap);
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }

    public Bitmap getImage(String key) {
        return imageMap.get(key);
    }

    public void clear() {
        imageMap.clear();
    }
}
