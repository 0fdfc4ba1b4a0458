// Stand-in for Transferee (com.hitomi.tilibrary.transfer.Transferee).
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * Full-screen image viewer: the config's URLs on swipeable pages, starting at the config's index.
 * Tapping an image closes it.
 */
public class Transferee {

    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (config == null || isShown()) return;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(config.getNowThumbnailIndex());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.getIndexIndicator() != null) {
            config.getIndexIndicator().attach(root);
            config.getIndexIndicator().onShow(pager);
        }
        // Opens the pages in a plain full-screen Dialog with no transition, unlike Transferee,
        // which animates the image out of the bound thumbnail on show and back into it on close.
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        final ImageView thumb = config.getImageView();
        if (config.isEnableHideThumb() && thumb != null) thumb.setVisibility(View.INVISIBLE);
        dialog.setOnDismissListener(d -> {
            if (config.getIndexIndicator() != null) config.getIndexIndicator().onHide();
            if (config.isEnableHideThumb() && thumb != null) thumb.setVisibility(View.VISIBLE);
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return config.getSourceUrlList() == null ? 0 : config.getSourceUrlList().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> dismiss());
            page.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (config.getProgressIndicator() != null) config.getProgressIndicator().attach(position, page);
            container.addView(page);
            Drawable placeholder = config.getImageView() != null && position == config.getNowThumbnailIndex()
                    ? config.getImageView().getDrawable() : null;
            if (config.getImageLoader() != null) {
                config.getImageLoader().showImage(config.getSourceUrlList().get(position), image, placeholder,
                        new ImageLoader.SourceCallback() {
                            @Override
                            public void onStart() {
                                if (config.getProgressIndicator() != null) config.getProgressIndicator().onStart(position);
                            }

                            @Override
                            public void onDelivered(int status) {
                                if (config.getProgressIndicator() != null) config.getProgressIndicator().onFinish(position);
                            }
                        });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
