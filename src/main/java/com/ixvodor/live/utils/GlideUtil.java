/*
 * Loads images into an ImageView through Glide, with an optional placeholder, circle crop or
 * rounded corners, and saves bitmaps as PNG into the shared Pictures collection. Each load method
 * first checks canLoad, and most build their request through load(), which uses the placeholder
 * both while loading and on error. Saving uses MediaStore insertion on API 29 and above, and a
 * direct file write plus a media scan below that. A successful save shows a toast and returns
 * where the image went.
 */
package com.ixvodor.live.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixvodor.live.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Glide 加载图片。placeholder 为 -1 时不设占位图；model 可以是网址、资源 id、File 或 Uri。
 */
public class GlideUtil {

    /**
     * Glide.with rejects an Activity that is already destroyed with an IllegalArgumentException,
     * so loads into a finishing or destroyed Activity are skipped; any other Context passes.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) return false;
        if (context instanceof android.app.Activity) {
            android.app.Activity a = (android.app.Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return true;
    }

    private static RequestBuilder<android.graphics.drawable.Drawable> load(Context context, Object model, int placeholder) {
        RequestBuilder<android.graphics.drawable.Drawable> b = Glide.with(context).load(model);
        // -1 means no placeholder; any other resource id is shown while loading and also when
        // loading fails.
        if (placeholder != -1) b = b.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
        return b;
    }

    public static void setImg(Context context, Object model, ImageView imageView, int placeholder) {
        if (!canLoad(context, imageView)) return;
        load(context, model, placeholder).into(imageView);
    }

    /** 圆形网络图（头像），失败时显示默认头像 */
    public static void showNetCircleImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        // The default avatar serves as placeholder and error image, and circleCropTransform is
        // applied on top of those options.
        load(context, url, R.drawable.core_default_avatar).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void setCircleImg(Context context, Object model, ImageView imageView) {
        if (!canLoad(context, imageView)) return;
        // Bypasses load(), so no placeholder or error image is set.
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** 圆角 8dp */
    public static void setRoundedCornersImg(Context context, Object model, ImageView imageView, int placeholder) {
        if (!canLoad(context, imageView)) return;
        int radius = ScreenUtils.dp2px(context, 8);
        // CenterCrop runs first so the corners are cut on the cropped image that fills the view;
        // cropping after rounding would cut the rounded corners off.
        load(context, model, placeholder).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        // The default name is the current epoch milliseconds plus ".png", so two saves in the same
        // millisecond get the same name.
        return saveImageToGallery(context, bitmap, System.currentTimeMillis() + ".png");
    }

    /**
     * 保存到相册(Pictures)，返回保存位置（content uri 或文件路径），失败为 null
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) return null;
        try {
            // From API 29 the image is inserted through MediaStore with RELATIVE_PATH, which
            // places it under Pictures without a direct file path.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the provider refuses the row; nothing is written and
                // null is returned.
                if (uri == null) return null;
                try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                ToastUtils.show(context, "已保存到相册");
                return uri.toString();
            }
            // Below API 29 the file goes straight into the public Pictures directory, which is
            // created if it is missing.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, fileName);
            try (FileOutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            // The scan registers the new file so gallery apps can list it; otherwise it may not
            // show until a later scan.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            ToastUtils.show(context, "已保存到相册");
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
