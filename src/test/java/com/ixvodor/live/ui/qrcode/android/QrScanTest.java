/*
 * Encodes a URL into a 300 by 300 QR image with ZXing, saves it as a PNG in the app cache, and
 * hands it to CaptureActivity as a picked gallery picture. The result arrives asynchronously, so
 * awaitStarted polls the activity while draining the main looper until a page starts, and the
 * tests then check the started HtmlActivity.
 */
package com.ixvodor.live.ui.qrcode.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.activity.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * 从相册选一张用 zxing 生成的二维码图片：解出文字并打开它指向的页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class QrScanTest {

    @Test
    public void pickedQrPictureOpensThePageItNames() throws Exception {
        // The k_ti value, News, is the title the opened page is expected to carry.
        String text = "https://h5.example.test/news?k_q=5&k_ti=News";
        CaptureActivity activity = pickQrPicture(text);
        // 解码在子线程里做，onActivityResult 返回时还没有打开页面
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent started = awaitStarted(activity);
        assertEquals(HtmlActivity.class.getName(), started.getComponent().getClassName());
        // Only a prefix is checked, so parameters added to the address still pass; the message
        // shows the actual url.
        assertTrue(started.getStringExtra("url"), started.getStringExtra("url").startsWith(text));
        assertEquals("News", started.getStringExtra("title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedQrPictureWithEmptyVoiceRoomIdStillOpensThePage() throws Exception {
        // An empty voiceRoomId parameter must not stop the ordinary page from opening.
        CaptureActivity activity = pickQrPicture("https://h5.example.test/news?k_q=5&k_ti=News&voiceRoomId=");

        assertEquals(HtmlActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    private static CaptureActivity pickQrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become black pixels and the rest white, including the quiet margin
                // ZXing leaves around the code.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(image, "png", file);

        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Makes the same callback the system makes when the image picker returns, with the picking
        // request code and a file Uri.
        activity.onActivityResult(CaptureActivity.IMAGE_REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    private static Intent awaitStarted(CaptureActivity activity) throws InterruptedException {
        Intent started = null;
        // Polls every 20 ms for up to ten seconds; on timeout it returns null, which both callers
        // then dereference.
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs tasks queued on the main looper, so work posted back from the decoding thread
            // can start the page.
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }
}
