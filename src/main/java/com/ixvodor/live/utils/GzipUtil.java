/*
 * Compresses and decompresses byte arrays in gzip format entirely in memory; strings are encoded
 * as UTF-8 before compression.
 */
package com.ixvodor.live.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip 压缩/解压（聊天室消息）
 */
public class GzipUtil {

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try block writes its trailer, so toByteArray
        // must come after the block or the output would be incomplete.
        try (GZIPOutputStream gos = new GZIPOutputStream(bos)) {
            gos.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    public static byte[] gzip(String data) {
        return gzip(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static byte[] ungzip(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(data))) {
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[4096];
            int n;
            while ((n = gis.read(buf)) > 0) bos.write(buf, 0, n);
        } catch (IOException e) {
            // On an IOException, such as input that is not gzip data, the bytes inflated so far
            // (possibly none) are returned.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }
}
