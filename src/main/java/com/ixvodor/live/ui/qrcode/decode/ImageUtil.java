/*
 * Turns the Uri of a picked image into a readable file path. A file Uri or one with no scheme uses
 * its path directly. Other Uris first try the MediaStore DATA column and use that path if it can
 * be read; otherwise the content is copied into the cache. null means every step failed.
 */
package com.ixvodor.live.ui.qrcode.decode;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相册返回的 Uri 转成可读的文件路径
 */
public class ImageUtil {

  public static String getImageAbsolutePath(Context context, Uri uri) {
    if (context == null || uri == null) {
      return null;
    }
    // A Uri with no scheme is treated as a plain path.
    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
      return uri.getPath();
    }
    String path = queryDataColumn(context, uri);
    // A path can be returned and still not be readable, so canRead decides whether to fall through
    // to copying.
    if (path != null && new File(path).canRead()) {
      return path;
    }
    return copyToCache(context, uri);
  }

  private static String queryDataColumn(Context context, Uri uri) {
    String[] projection = {MediaStore.Images.Media.DATA};
    // try-with-resources closes the cursor, and a null cursor is allowed there.
    try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // If the column is missing, getColumnIndex returns -1 and this returns null.
        return index >= 0 ? cursor.getString(index) : null;
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  /** 无法直接读取路径时复制到缓存目录 */
  private static String copyToCache(Context context, Uri uri) {
    // The file name is fixed, so each copy overwrites the one before.
    File file = new File(context.getCacheDir(), "qrcode_pick.img");
    try (InputStream in = context.getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(file)) {
      if (in == null) {
        // A null stream from the resolver gives null to the caller.
        return null;
      }
      byte[] buffer = new byte[8192];
      int n;
      // read returns -1 at the end of the stream, which ends the loop.
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return file.getAbsolutePath();
    } catch (Exception e) {
      // Any failure while opening, reading or writing gives null.
      return null;
    }
  }
}
