/*
 * Shared image loader: getInstance lazily creates one instance, and init must run before loading,
 * since appContext, the disk cache, both request processors and memoryCache are only set there.
 * Resource images are decoded to the requested view size and kept in the memory cache under the
 * resource id as a string. Static helpers recognise gif URLs and add a resize query parameter to
 * them.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.pelridor.xchat_framework.http_image.http.Cache;
import com.pelridor.xchat_framework.http_image.http.DiskBasedCache;
import com.pelridor.xchat_framework.http_image.http.HttpLog;
import com.pelridor.xchat_framework.http_image.http.PooledRequestProcessor;
import com.pelridor.xchat_framework.http_image.http.RequestProcessor;
import com.pelridor.xchat_framework.http_image.image.RecycleImageView;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Locale;

public class ImageLoader {

    /**
     * The single shared instance, created by getInstance.
     */
    protected static ImageLoader instance;
    protected Context appContext;
    protected MemoryCache memoryCache;
    protected Cache diskCache;
    protected RequestProcessor cacheDispatcher;
    protected RequestProcessor imageFetcher;
    protected boolean initialized = false;

    protected ImageLoader() {
    }

    /**
     * Only gif URLs change; for example "p.GIF" becomes "p.gif?x-oss-process=image/resize,w_150".
     */
    public static String toResizedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!isGifUrl(url)) {
            return url;
        }
        // The whole URL is lowercased, and every returned gif URL is this lowercased form.
        String lowerCaseUrl = url.toLowerCase(Locale.US);

        // A URL that already has the parameter is returned lowercased but otherwise unchanged.
        if (lowerCaseUrl.contains("x-oss-process")) {
            return lowerCaseUrl;
        }

        // Append to an existing query string, otherwise start one.
        if (lowerCaseUrl.contains("?")) {
            // For example "p.gif?v=1" becomes "p.gif?v=1&x-oss-process=image/resize,w_150".
            return lowerCaseUrl + "&x-oss-process=image/resize,w_150";
        }

        return lowerCaseUrl + "?x-oss-process=image/resize,w_150";
    }

    /**
     * The method lock keeps concurrent first calls from creating two instances.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Null gives false, and the suffix check ignores case; "a.gif?v=1" gives false because the
     * query follows the extension.
     */
    public static boolean isGifUrl(String url) {
        return url != null && url.toLowerCase(Locale.US).endsWith(".gif");
    }

    /**
     * Loads a drawable from resources, using the memory cache.
     */
    public BitmapDrawable loadDrawableFromResource(int viewWidth, int viewHeight, int resId) {

        // The cache key is the resource id converted to a string.
        BitmapDrawable drawable = memoryCache.get(ObjUtils.parseString(resId));

        if (null == drawable) {
            // A non-positive id that misses the cache returns null.
            if (resId > 0) {

                Bitmap bitmap = BitmapRequest.decodeBitmapFromResource(appContext, resId, viewWidth, viewHeight, null);
                HttpLog.d("GetBitmapDrawableFromResource Decode");
                // The drawable is built even if decoding returned null, but it is cached only when
                // a bitmap exists.
                drawable = new BitmapDrawable(appContext.getResources(), bitmap);
                if (null != bitmap) {
                    memoryCache.put(ObjUtils.parseString(resId), drawable);
                }
            }
        }
        return drawable;
    }

    Context getContext() {
        return appContext;
    }

    /**
     * Calling init again replaces the caches and starts new processors; the old ones are not
     * stopped here.
     */
    public synchronized void init(Context context, String cacheFolderName) {
        appContext = context;
        diskCache = new DiskBasedCache(DiskBasedCache.getCacheDir(context, cacheFolderName), 62914560L, 0.15F);
        diskCache.initialize();
        // Each processor is started right after it is built.
        imageFetcher = new PooledRequestProcessor(3, "Image_");
        imageFetcher.start();
        cacheDispatcher = new ImageCacheDelivery();
        cacheDispatcher.start();

        memoryCache = new MemoryCache(context);
    }

    /**
     * @param drawableId The  drawable id to be loaded.
     * @param recycleView The RecycleImageView to draw the drawable.
     * @param displayConfig The image load config.
     */
    public void setDrawableInto(int drawableId, RecycleImageView recycleView, DisplayConfig displayConfig) {
        // The size from displayConfig is the decode target, and the result, even null, is set on
        // the view.
        BitmapDrawable drawable = loadDrawableFromResource(displayConfig.getSize().getWidth(), displayConfig.getSize().getHeight(), drawableId);
        recycleView.setImageDrawable(drawable);
    }
}
