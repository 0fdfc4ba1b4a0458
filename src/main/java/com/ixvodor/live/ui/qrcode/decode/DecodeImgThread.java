/*
 * A Runnable that reads a barcode from an image file. loadBitmap shrinks large images by a power
 * of two, decode runs zxing on the pixels, and run reports exactly one of the two callbacks. The
 * callbacks run on whatever thread runs this Runnable.
 */
package com.ixvodor.live.ui.qrcode.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 解码相册中选中的图片
 */
public class DecodeImgThread implements Runnable {

  /** 大图先缩小到这个边长以内再解码 */
  private static final int MAX_SIDE = 1024;

  private final String imgPath;
  private final DecodeImgCallback callback;

  public DecodeImgThread(String imgPath, DecodeImgCallback callback) {
    this.imgPath = imgPath;
    this.callback = callback;
  }

  @Override
  public void run() {
    // A null or empty path goes straight to the failure callback.
    Result result = TextUtils.isEmpty(imgPath) ? null : decode(loadBitmap(imgPath));
    if (result != null) {
      callback.onImageDecodeSuccess(result);
    } else {
      callback.onImageDecodeFailed();
    }
  }

  private static Bitmap loadBitmap(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // This pass reads only the image size and does not allocate pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int sample = 1;
    // For example, a 4000×3000 image gives 4000 at sample 1, 2000 at sample 2 and 1000 at sample
    // 4, which is at most 1024, so sample = 4 and the bitmap is about 1000×750. If the file cannot
    // be read, outWidth is -1, so the loop is skipped and the next decodeFile returns null.
    while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
      sample *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sample;
    return BitmapFactory.decodeFile(path, options);
  }

  private static Result decode(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // One int per pixel; for example, 1000×750 needs 750,000 ints.
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    // Reads text as UTF-8 and turns on the slower, more thorough TRY_HARDER search.
    hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    try {
      return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
    } catch (Exception e) {
      return null;
    }
  }
}
