/*
 * Stores each cache entry as one file under root, named from hashes of the key, with a header of
 * magic number, key, expiry and headers before the body. An in-memory access-ordered map of key to
 * file size tracks usage and the running total; initialize must fill it from disk before get can
 * find anything. Each put adds the file's size and then prunes the least recently used entries.
 * All public methods are synchronized, so the map, the total and the files change together.
 */
package com.pelridor.xchat_framework.http_image.http;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps entries as files in one folder, one file per key. When the folder grows past maxBytes, the
 * entries used longest ago are deleted until it is below maxBytes * (1 - hysteresis).
 */
public class DiskBasedCache implements RequestParams {

    private static final int MAGIC = 0x20150306;

    private final File root;
    private final long maxBytes;
    private final float hysteresis;
    /** key -> size, in order of last use (oldest first). */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long totalBytes;
    private boolean initialized;

    public DiskBasedCache(File root, long maxBytes, float hysteresis) {
        this.root = root;
        this.maxBytes = maxBytes;
        this.hysteresis = hysteresis;
    }

    /**
     * The folder of that name in the app's cache directory.
     */
    public static File getCacheDir(Context context, String folderName) {
        return new File(context.getCacheDir(), folderName);
    }

    @Override
    public synchronized void initialize() {
        // Runs once; the flag is set before mkdirs, so a folder that cannot be created is not
        // retried on a later call.
        if (initialized) return;
        initialized = true;
        if (!root.exists() && !root.mkdirs()) {
            HttpLog.e("Unable to create cache dir %s", root.getAbsolutePath());
            return;
        }
        File[] files = root.listFiles();
        if (files == null) return;
        // Files lacking the magic header are deleted; the rest enter the map in listFiles order,
        // not by last use, until get or put touches them.
        for (File file : files) {
            String key = readKey(file);
            if (key == null) {
                file.delete();
            } else {
                entries.put(key, file.length());
                totalBytes += file.length();
            }
        }
    }

    @Override
    public synchronized Entry get(String key) {
        // This lookup also moves the key to the newest end of the access-ordered map, which is
        // what counts as a use for pruning.
        if (entries.get(key) == null) return null;
        File file = fileFor(key);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            // The stored key is compared because different keys can hash to the same file name; a
            // mismatch returns null and leaves the file.
            if (in.readInt() != MAGIC || !key.equals(in.readUTF())) return null;
            long expiresAt = in.readLong();
            int headerCount = in.readInt();
            Map<String, String> headers = new HashMap<>();
            for (int i = 0; i < headerCount; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            Entry entry = new Entry(data, headers, expiresAt);
            // A stale entry is deleted on read, so the next get on that key skips the file at
            // once.
            if (entry.isExpired()) {
                remove(key);
                return null;
            }
            return entry;
        } catch (IOException e) {
            HttpLog.d("%s: %s", file.getAbsolutePath(), e.toString());
            // A truncated or unreadable file is dropped from both the map and the disk rather than
            // failing again on each call.
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(MAGIC);
            out.writeUTF(key);
            out.writeLong(entry.getExpiresAt());
            out.writeInt(entry.getHeaders().size());
            for (Map.Entry<String, String> h : entry.getHeaders().entrySet()) {
                out.writeUTF(h.getKey());
                // writeUTF cannot take null, so a null header value is stored and later read back
                // as an empty string.
                out.writeUTF(h.getValue() == null ? "" : h.getValue());
            }
            out.writeInt(entry.getData().length);
            out.write(entry.getData());
        } catch (IOException e) {
            file.delete();
            HttpLog.d("Could not write %s", file.getAbsolutePath());
            return;
        }
        Long old = entries.put(key, file.length());
        // Only the change in size is added when a key is overwritten: an old file of 300 bytes
        // replaced by one of 500 raises the total by 200.
        totalBytes += file.length() - (old == null ? 0 : old);
        prune();
    }

    @Override
    public synchronized void remove(String key) {
        Long size = entries.remove(key);
        if (size != null) totalBytes -= size;
        fileFor(key).delete();
    }

    @Override
    public synchronized void clear() {
        for (String key : new ArrayList<>(entries.keySet())) remove(key);
        totalBytes = 0;
    }

    private void prune() {
        if (totalBytes <= maxBytes) return;
        // Pruning overshoots below the limit so it does not run on every put: with maxBytes 1000
        // and hysteresis 0.1, a total of 1050 removes the oldest entries until at most 900 remain.
        long target = (long) (maxBytes * (1 - hysteresis));
        List<String> oldestFirst = new ArrayList<>(entries.keySet());
        for (String key : oldestFirst) {
            // The entry just written is newest, so it is removed last.
            if (totalBytes <= target) break;
            remove(key);
        }
    }

    private File fileFor(String key) {
        // The name joins the hex hash codes of the key's two halves, e.g. "abcd" splits into "ab"
        // (3105, c21) and "cd" (3169, c61), giving file "c21c61".
        int half = key.length() / 2;
        return new File(root, Integer.toHexString(key.substring(0, half).hashCode())
                + Integer.toHexString(key.substring(half).hashCode()));
    }

    private static String readKey(File file) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            // Only the magic number and key are read, enough for initialize to decide whether to
            // keep the file.
            return in.readInt() == MAGIC ? in.readUTF() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
