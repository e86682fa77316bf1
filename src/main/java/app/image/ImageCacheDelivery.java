/*
 * Processes requests mainly when they finish. A finished request is first dropped from the active
 * set. If it was delivered, every request queued under the same cache key is then answered from
 * the shared memory cache, or else from the disk cache the request carries. The two sets have
 * separate locks, and the active-set lock is released before the waiting-map lock is taken. start
 * does nothing, and process hands the request back unchanged.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

import com.pelridor.xchat_framework.http_image.http.Cache;
import com.pelridor.xchat_framework.http_image.http.ChatModeInfo;
import com.pelridor.xchat_framework.http_image.http.HttpLog;
import com.pelridor.xchat_framework.http_image.http.Request;
import com.pelridor.xchat_framework.http_image.http.RequestProcessor;
import com.pelridor.xchat_framework.http_image.http.RequestStatus;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import com.ellevik.ybutils.utils.ColorUtils;

/**
 * Resolves requests that were waiting for a request with the same cache key
 * from the memory cache or the disk cache once that request has been delivered.
 */
public class ImageCacheDelivery implements RequestProcessor {

    /**
     * Replaced lazily in getHandler when the constructor received null.
     */
    private Handler handler;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Maps a cache key to the requests queued behind it; access is guarded by locking this map
     * itself.
     */
    private final Map<String, Queue<Request>> waitingRequests = new HashMap<String, Queue<Request>>();
    private final Set<Request> activeRequests = new HashSet<Request>();
    private final AtomicInteger requestCounter = new AtomicInteger();

    public ImageCacheDelivery() {
        this(HandlerManage.create());
    }

    public ImageCacheDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void start() {

    }

    /**
     * Attempts to satisfy the given request from the cache, if possible.
     *
     * @return True if the request was satisfied from the cache.
     */
    private boolean loadFromCache(BitmapRequest request) {
        ChatModeInfo result = null;
        // A memory hit is turned back into bytes, so the waiter gets the same kind of response
        // data as a disk hit.
        BitmapDrawable bmp = request.memoryCache.get(request.getKey());
        if (bmp != null) {
            result = new ChatModeInfo(ColorUtils.bmpToByteArray(bmp.getBitmap(), false));
        } else {
            // Attempt to retrieve from cache.
            request.getParams().initialize();
            // getParams serves as the disk cache here and is initialized just above, before each
            // lookup by key.
            Cache.Entry entry = request.getParams().get(request.getKey());
            if (entry == null) {
                HttpLog.d("Cache miss");
                return false;
            }
            result = new ChatModeInfo(entry.getData(), entry.getHeaders());
        }

        // Response data is attached before cancel and finish are called; only this hit path
        // returns true.
        request.setResponseData(result);
        request.cancel();
        request.finish();
        return true;
    }

    @Override
    public void onRequestFinished(Request request) {
        // A null request is ignored without touching either collection.
        if (request == null) return;
        // Remove the finished request from the active set.
        synchronized (activeRequests) {
            activeRequests.remove(request);
        }

        // Only delivered requests release waiters; otherwise the queue stays in the map under its
        // key.
        if (request.hasBeenDelivered()) {
            synchronized (waitingRequests) {
                String cacheKey = request.getKey();
                // The local queue shadows the field, which is reached through this; removing it
                // means a later finish with the same key finds nothing to release.
                Queue<Request> waitingRequests = this.waitingRequests.remove(cacheKey);
                if (waitingRequests != null) {
                    HttpLog.d("Releasing %d waiting requests for cacheKey=%s.", waitingRequests.size(), cacheKey);
                    for (Request r : waitingRequests) {
                        // Each waiting request must be a BitmapRequest, or the cast throws
                        // ClassCastException.
                        loadFromCache((BitmapRequest)r);
                    }
                }
            }
        }
    }

    /**
     * No state object is kept, so callers receive null.
     */
    @Override
    public AtomicBoolean getState() {
        return null;
    }

    @Override
    public Request process(Request request) {
        return request;
    }

    @Override
    public RequestStatus getStatus() {
        return null;
    }

    @Override
    public Handler getHandler() {
        // Created on first use when no handler was supplied.
        if (handler == null) {
            handler = HandlerManage.create();
        }
        return handler;
    }
}
