// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser): reads an SVGA file from a stream,
// an asset or a URL on a worker thread and calls back on the main thread. It reads the movie
// parameters and images of both formats (1.x zip with movie.spec, 2.x deflated protobuf); sprites
// and audio are not read. A failed read or an unreadable file calls onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told of the audio files of an animation; this stand-in reads no audio, so it is never called. */
    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                deliver(parse(readAll(in)), callback);
            } catch (Exception e) {
                deliver(null, callback);
            }
        });
    }

    /**
     * Opens the URL and parses it on every call, while the SVGAPlayer library keeps a file cache
     * keyed by the URL and reuses it.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback, final PlayCallback playCallback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(parse(readAll(in)), callback);
            } catch (Exception e) {
                deliver(null, callback);
            }
        });
    }

    /**
     * cacheKey and alias are ignored and nothing is cached, unlike the SVGAPlayer library, which
     * can cache the decoded animation under cacheKey.
     */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream, final PlayCallback playCallback, final String alias) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                entity = parse(readAll(inputStream));
            } catch (Exception ignored) {
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            deliver(entity, callback);
        });
    }

    private static void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Returns null when the data is no SVGA file. */
    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length < 4) return null;
        SVGAVideoEntity entity = new SVGAVideoEntity();
        if (data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            boolean spec = false;
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String name = e.getName();
                    if (name.contains("..")) continue;
                    byte[] bytes = readAll(zip);
                    if (name.equals("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).getJSONObject("movie");
                        JSONObject box = movie.optJSONObject("viewBox");
                        entity.setParams(box == null ? 0 : (float) box.optDouble("width", 0), box == null ? 0 : (float) box.optDouble("height", 0),
                                movie.optInt("fps", 20), movie.optInt("frames", 0));
                        spec = true;
                    } else if (name.endsWith(".png")) {
                        entity.putImage(name.substring(0, name.length() - 4), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    }
                }
            }
            return spec ? entity : null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null;
            out.write(buf, 0, n);
        }
        inflater.end();
        return readMovie(new Pb(out.toByteArray()), entity) ? entity : null;
    }

    /** MovieEntity: 2 = params {1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames}, 3 = images map {1 key, 2 png}. */
    private static boolean readMovie(Pb pb, SVGAVideoEntity entity) {
        boolean params = false;
        while (pb.more()) {
            int key = (int) pb.varint(), field = key >>> 3;
            if (field == 2 && (key & 7) == 2) {
                Pb p = pb.sub();
                float w = 0, h = 0;
                int fps = 20, frames = 0;
                while (p.more()) {
                    int k = (int) p.varint();
                    switch (k >>> 3) {
                        case 1: w = Float.intBitsToFloat(p.fixed32()); break;
                        case 2: h = Float.intBitsToFloat(p.fixed32()); break;
                        case 3: fps = (int) p.varint(); break;
                        case 4: frames = (int) p.varint(); break;
                        default: p.skip(k & 7);
                    }
                }
                entity.setParams(w, h, fps, frames);
                params = true;
            } else if (field == 3 && (key & 7) == 2) {
                Pb e = pb.sub();
                String name = null;
                byte[] png = null;
                while (e.more()) {
                    int k = (int) e.varint();
                    if ((k >>> 3) == 1 && (k & 7) == 2) name = new String(e.bytes(), StandardCharsets.UTF_8);
                    else if ((k >>> 3) == 2 && (k & 7) == 2) png = e.bytes();
                    else e.skip(k & 7);
                }
                if (name != null && png != null) entity.putImage(name, BitmapFactory.decodeByteArray(png, 0, png.length));
            } else {
                pb.skip(key & 7);
            }
        }
        return params;
    }

    /** A minimal protobuf reader over a byte range. */
    private static final class Pb {
        final byte[] b;
        int pos;
        final int end;

        Pb(byte[] b) {
            this(b, 0, b.length);
        }

        Pb(byte[] b, int pos, int end) {
            this.b = b;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() {
            long v = 0;
            for (int shift = 0; ; shift += 7) {
                if (pos >= end || shift > 63) throw new IllegalStateException("bad varint");
                byte x = b[pos++];
                v |= (long) (x & 0x7f) << shift;
                if (x >= 0) return v;
            }
        }

        int fixed32() {
            check(4);
            int v = (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        Pb sub() {
            int len = (int) varint();
            check(len);
            Pb p = new Pb(b, pos, pos + len);
            pos += len;
            return p;
        }

        byte[] bytes() {
            Pb p = sub();
            byte[] out = new byte[p.end - p.pos];
            System.arraycopy(b, p.pos, out, 0, out.length);
            return out;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0: varint(); break;
                case 1: check(8); pos += 8; break;
                case 2: sub(); break;
                case 5: check(4); pos += 4; break;
                default: throw new IllegalStateException("bad wire type " + wireType);
            }
        }

        private void check(int n) {
            if (n < 0 || pos + n > end) throw new IllegalStateException("truncated");
        }
    }
}
