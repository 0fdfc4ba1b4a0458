/*
 * Renders text into a square black-and-white QR bitmap with zxing, and can overlay a logo scaled
 * to a fifth of the code's width at its centre. createQRCode returns null when encoding fails.
 * addLogo passes null through and returns the source as is when there is no logo, so the two can
 * be chained directly.
 */
package com.ixvodor.live.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码（zxing）
 */
public class QRCodeUtil {

    /** size×size 的黑白二维码，失败为 null */
    public static Bitmap createQRCode(String content, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H error correction lets the code still be read with part of it covered, which
            // the centred logo does.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of one module leaves a thin quiet zone instead of zxing's default of four.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix is read as (x, y) while the pixel array is row-major, so row y
                    // starts at index y * size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 在二维码中间画上 logo（宽为二维码的 1/5） */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) return null;
        if (logo == null) return src;
        int w = src.getWidth(), h = src.getHeight();
        // With a 500 px code and a 200 px logo, the scale is 500 / 5 / 200 = 0.5, so the logo
        // draws 100 px wide.
        float scale = w / 5f / logo.getWidth();
        // Drawing into a new bitmap leaves src unchanged.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre and then drawing the logo centred at its own size keeps it
        // centred after scaling.
        canvas.scale(scale, scale, w / 2f, h / 2f);
        canvas.drawBitmap(logo, (w - logo.getWidth()) / 2f, (h - logo.getHeight()) / 2f, null);
        return out;
    }
}
