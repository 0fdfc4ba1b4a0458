// Stand-in for Transferee (com.hitomi.tilibrary.transfer.TransferConfig).
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;

import java.util.ArrayList;
import java.util.List;

/** What Transferee shows: the image URLs, the first one, the loader and the indicators. */
public class TransferConfig {

    private List<String> sourceUrlList = new ArrayList<>();
    private int nowThumbnailIndex;
    private IProgressIndicator progressIndicator;
    private IIndexIndicator indexIndicator;
    private ImageLoader imageLoader;
    private boolean enableHideThumb = true;
    private ImageView imageView;

    public static Builder build() {
        return new Builder();
    }

    public List<String> getSourceUrlList() {
        return sourceUrlList;
    }

    public int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public IProgressIndicator getProgressIndicator() {
        return progressIndicator;
    }

    public IIndexIndicator getIndexIndicator() {
        return indexIndicator;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Whether the thumbnail the images open from is hidden while they show. */
    public boolean isEnableHideThumb() {
        return enableHideThumb;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceUrlList(List<String> sourceUrlList) {
            config.sourceUrlList = sourceUrlList;
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator progressIndicator) {
            config.progressIndicator = progressIndicator;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indexIndicator) {
            config.indexIndicator = indexIndicator;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder enableHideThumb(boolean enableHideThumb) {
            config.enableHideThumb = enableHideThumb;
            return this;
        }

        /** The thumbnail the images open from; finishes the config. */
        public TransferConfig bindImageView(ImageView imageView) {
            config.imageView = imageView;
            return config;
        }
    }
}
