package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.pelridor.xchat_framework.http_image.http.HttpLog;

/**
 * A custom Drawable class that recycles the corresponding Bitmap when it is no longer being used or cached.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    // The number of times that this drawable appears in an ImageView.
    private int displayCount;
    /**
     * The number of caches currently holding this drawable.
     */
    private int cacheCount;
    // Whether this BitmapDrawable has ever been put into a cache.
    private boolean cached;


    /**
     * Notifies the drawable that it's displayed state has changed.
     *
     * @param isDisplayed - Whether or not the drawable is currently displayed in any view.
     */
    public void setDisplayed(boolean isDisplayed) {
        // Each count change and the recycle check run under one lock, so concurrent display and
        // cache updates cannot interleave.
        synchronized (this) {
            if (isDisplayed) {
                displayCount++;
            } else {
                displayCount--;
            }
            recycleIfUnused();
        }
    }

    public void setCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheCount++;

                // Once set, this flag is never cleared.
                cached = true;
            } else {
                cacheCount--;
            }
            recycleIfUnused();
        }

    }

    // If the drawable is neither displayed nor cached, then we recycle the Bitmap used with it.
    private synchronized void recycleIfUnused() {
        // The cached flag keeps a drawable that was displayed but never cached from being recycled
        // when it leaves a view. Using <= 0 treats unmatched decrements as unused.
        if (displayCount <= 0 && cacheCount <= 0 && cached) {
            if (hasBitmap()) {
                HttpLog.d("No longer being used or cached so recycling. ");
                getBitmap().recycle();
            }
        }
    }

    // Indicates whether this drawable holds a Bitmap that has not been recycled.
    private synchronized boolean hasBitmap() {
        final Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
