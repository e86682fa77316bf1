package app.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * In-memory cache of decoded images by key, sized to an eighth of the app's memory class and
 * weighed by bitmap bytes; the least recently used go first.
 */
public class MemoryCache {
    private final LruCache<String, BitmapDrawable> mCache;

    public MemoryCache(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClassMb = am != null ? am.getMemoryClass() : 64;
        mCache = new LruCache<String, BitmapDrawable>(memoryClassMb * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap b = value.getBitmap();
                return b == null ? 1 : Math.max(1, b.getByteCount());
            }
        };
    }

    public BitmapDrawable get(String key) {
        return key == null ? null : mCache.get(key);
    }

    public void put(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) mCache.put(key, drawable);
    }

    public void remove(String key) {
        if (key != null) mCache.remove(key);
    }

    public void clear() {
        mCache.evictAll();
    }
}
