// Stand-in for SVGAPlayer (com.opensource.svgaplayer) SVGAParser: loads an .svga file from the app's assets or from
// a URL on a worker thread and reads the movie's header (view box, frame rate, frame count) from either form of
// the format: a zlib-deflated protobuf MovieEntity (2.x) or a zip holding movie.spec (JSON) or movie.binary
// (protobuf). The result, or onError when the file can't be had or read, is delivered on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told of the audio files a movie plays; the stand-in plays no audio, so it is never called. */
    public interface PlayCallback {
    }

    /** The Kotlin companion object, as Java callers name it (SVGAParser.Companion.shareParser()). */
    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public SVGAParser shareParser() {
            return SVGAParser.shareParser();
        }
    }

    public static final Companion Companion = new Companion();

    private static SVGAParser shared;
    /**
     * Every decode runs on this one daemon thread, so a slow download holds up any asset decode
     * queued after it; the library hands decodes to a pool of threads instead.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(@Nullable Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @NonNull
    public static synchronized SVGAParser shareParser() {
        if (shared == null) shared = new SVGAParser(null);
        return shared;
    }

    public void init(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(@NonNull String name, @Nullable ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(@NonNull final String name, @Nullable final ParseCompletion callback,
                                 @Nullable PlayCallback playCallback) {
        final Context ctx = context;
        WORKER.execute(() -> {
            if (ctx == null) {
                deliver(callback, null);
                return;
            }
            try (InputStream in = ctx.getAssets().open(name)) {
                deliver(callback, parse(readAll(in)));
            } catch (IOException | RuntimeException e) {
                deliver(callback, null);
            }
        });
    }

    public void decodeFromURL(@NonNull URL url, @Nullable ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(@NonNull final URL url, @Nullable final ParseCompletion callback,
                              @Nullable PlayCallback playCallback) {
        WORKER.execute(() -> {
            try {
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (connection instanceof HttpURLConnection) {
                    int code = ((HttpURLConnection) connection).getResponseCode();
                    if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    deliver(callback, parse(readAll(in)));
                }
            } catch (IOException | RuntimeException e) {
                deliver(callback, null);
            }
        });
    }

    private void deliver(@Nullable final ParseCompletion callback, @Nullable final SVGAVideoEntity entity) {
        if (callback == null) return;
        mainHandler.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    // ---- reading the file ----

    static SVGAVideoEntity parse(byte[] data) throws IOException {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return parseZip(data);
        }
        return parseMovieEntity(inflate(data));
    }

    private static SVGAVideoEntity parseZip(byte[] data) throws IOException {
        byte[] spec = null;
        byte[] binary = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Only the movie's header is taken from the archive, and its image and audio files
                // are read past, whereas the library also loads them so the movie can be drawn and
                // its sounds played.
                if (name.endsWith("movie.spec")) spec = readAll(zip);
                else if (name.endsWith("movie.binary")) binary = readAll(zip);
            }
        }
        if (binary != null) return parseMovieEntity(binary);
        if (spec == null) throw new IOException("no movie.spec or movie.binary in the archive");
        try {
            JSONObject movie = new JSONObject(new String(spec, StandardCharsets.UTF_8)).getJSONObject("movie");
            JSONObject viewBox = movie.optJSONObject("viewBox");
            double width = viewBox == null ? 0 : viewBox.optDouble("width", 0);
            double height = viewBox == null ? 0 : viewBox.optDouble("height", 0);
            return checked(width, height, movie.optInt("fps", 20), movie.optInt("frames", 0));
        } catch (JSONException e) {
            throw new IOException("bad movie.spec", e);
        }
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated or not a zlib stream");
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException("not an SVGA file", e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** MovieEntity: field 2 holds MovieParams (1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps, 4 frames). */
    private static SVGAVideoEntity parseMovieEntity(byte[] movie) throws IOException {
        ProtoReader reader = new ProtoReader(movie, 0, movie.length);
        while (reader.hasMore()) {
            long key = reader.varint();
            // Only field 2, the params, is read, and the first one found ends the scan; the
            // library also decodes the images, sprites and audio of the MovieEntity, which this
            // reader skips as unknown fields.
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = (int) reader.varint();
                ProtoReader params = reader.sub(length);
                double width = 0, height = 0;
                int fps = 20, frames = 0;
                while (params.hasMore()) {
                    long k = params.varint();
                    int field = (int) (k >>> 3);
                    int type = (int) (k & 7);
                    if (field == 1 && type == 5) width = Float.intBitsToFloat(params.fixed32());
                    else if (field == 2 && type == 5) height = Float.intBitsToFloat(params.fixed32());
                    else if (field == 3 && type == 0) fps = (int) params.varint();
                    else if (field == 4 && type == 0) frames = (int) params.varint();
                    else params.skip(type);
                }
                return checked(width, height, fps, frames);
            }
            reader.skip((int) (key & 7));
        }
        throw new IOException("movie has no params");
    }

    private static SVGAVideoEntity checked(double width, double height, int fps, int frames) throws IOException {
        if (frames <= 0 || fps <= 0) throw new IOException("movie has no frames");
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Reads protobuf wire format: varints, fixed 32/64-bit values and length-delimited fields. */
    private static final class ProtoReader {
        private final byte[] data;
        private int pos;
        private final int end;

        ProtoReader(byte[] data, int start, int end) {
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) throw new IOException("truncated varint");
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return value;
            }
            throw new IOException("bad varint");
        }

        int fixed32() throws IOException {
            need(4);
            int v = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16
                    | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        ProtoReader sub(int length) throws IOException {
            need(length);
            ProtoReader r = new ProtoReader(data, pos, pos + length);
            pos += length;
            return r;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    need(8);
                    pos += 8;
                    break;
                case 2:
                    sub((int) varint());
                    break;
                case 5:
                    need(4);
                    pos += 4;
                    break;
                default:
                    throw new IOException("bad wire type " + wireType);
            }
        }

        private void need(int n) throws IOException {
            if (n < 0 || pos + n > end) throw new IOException("truncated field");
        }
    }
}
