/*
 * Describes one image fetch for the http_image request interface, with the url serving as both the
 * request key and the address. Headers are always empty, and the timeout and caching flag come
 * from the RequestConfig last passed to setConfig. A success or error Response is stored through
 * setResponseData or deliverError, and finish() then runs the queued finish runnables once.
 * decodeBitmapFromResource is a standalone static helper that picks a power-of-two sample size
 * before decoding.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.pelridor.xchat_framework.http_image.http.CacheEntry;
import com.pelridor.xchat_framework.http_image.http.ChatModeInfo;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.NetworkResponse;
import com.pelridor.xchat_framework.http_image.http.Request;
import com.pelridor.xchat_framework.http_image.http.RequestConfig;
import com.pelridor.xchat_framework.http_image.http.RequestEntity;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.RequestParams;
import com.pelridor.xchat_framework.http_image.http.Response;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.RetryPolicy;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request for an image: fetched by url (GET), cached on disk (params) and in memory by key, and
 * decoded at the size it is shown.
 */
public class BitmapRequest implements Request<ChatModeInfo> {
    public final MemoryCache memoryCache;
    private final String url;
    private final RequestParams params;
    private final ResponseCallback listener;
    private final ErrorCallback errorListener;
    private final List<Runnable> finishRunnables = new ArrayList<>();
    /**
     * Replaced through setConfig; until then shouldCache and getTimeoutMs read a default
     * RequestConfig.
     */
    private RequestConfig config = new RequestConfig();
    private RequestParams.Level level = RequestParams.Level.NORMAL;
    private CacheEntry cacheEntry;
    private Response<ChatModeInfo> response;
    /**
     * Set through setSequence and read by compareTo to order requests.
     */
    private int sequence;
    private String tag;
    private boolean canceled;
    /**
     * Set by whichever of setResponseData or deliverError runs, and never cleared.
     */
    private boolean delivered;
    /**
     * Read and written under this object's lock together with finishRunnables, so each added
     * runnable runs exactly once: queued before finish, or at once after it.
     */
    private boolean finished;

    public BitmapRequest(String url, MemoryCache memoryCache, RequestParams params,
                         ResponseCallback listener, ErrorCallback errorListener) {
        this.url = url;
        this.memoryCache = memoryCache;
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Decodes a drawable resource scaled down by powers of two until it is no larger than
     * reqWidth x reqHeight (a size of 0 or less keeps full size); null when it can't be decoded.
     */
    @Nullable
    public static Bitmap decodeBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight,
                                                  @Nullable BitmapFactory.Options options) {
        // A caller-supplied options object is changed in place, because its inJustDecodeBounds and
        // inSampleSize are overwritten.
        BitmapFactory.Options o = options != null ? options : new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no bitmap.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, o);
        int sample = 1;
        // Doubles the sample while halving once more still meets both sizes. For example, 1000x800
        // asked at 300x200 gives 500x400, which fits, so the sample becomes 2; 250 is below 300,
        // so it stops and the decode is 500x400.
        if (reqWidth > 0 && reqHeight > 0) {
            while (o.outWidth / (sample * 2) >= reqWidth && o.outHeight / (sample * 2) >= reqHeight) sample *= 2;
        }
        o.inSampleSize = sample;
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, o);
    }

    @Override public ErrorCallback getErrorListener() { return errorListener; }
    @Override public RequestParams getParams() { return params; }
    @Override public int getMethod() { return 0; }
    @Override public ResponseCallback getListener() { return listener; }
    @Override public void setConfig(RequestConfig requestData) { config = requestData; }
    @Override public Priority getPriority() { return Priority.NORMAL; }
    @Override public int getSequence() { return sequence; }
    @Override public void setSequence(int seq) { sequence = seq; }
    /**
     * The url is also the key, so two requests for one url have the same key.
     */
    @Override public String getKey() { return url; }
    @Override public String getUrl() { return url; }
    @Override public CacheEntry getCacheEntry() { return cacheEntry; }
    @Override public void setCacheEntry(CacheEntry cacheEntry) { this.cacheEntry = cacheEntry; }
    @Override public boolean isCanceled() { return canceled; }
    @Override public void cancel() { canceled = true; }
    /**
     * Both settings read the current config, so they follow any later setConfig.
     */
    @Override public boolean shouldCache() { return config.shouldCache; }
    @Override public RetryPolicy getRetryPolicy() { return null; }
    @Override public boolean hasBeenDelivered() { return delivered; }
    /**
     * A new empty map is made on each call.
     */
    @Override public Map<String, String> getHeaders() { return new HashMap<>(); }
    @Override public void setTag(String tag) { this.tag = tag; }
    @Override public int getTimeoutMs() { return config.timeoutMs; }
    @Override public Response<ChatModeInfo> getResponse() { return response; }
    @Override public NetworkResponse getNetworkResponse() { return null; }
    @Override public void setRequestData(RequestParams.Level requestData) { level = requestData; }
    @Override public RequestParams.Level getPriorityLevel() { return level; }
    @Override public RequestEntity getEntity() { return null; }
    @Override public HttpEntity getBody() { return null; }

    @Override
    public synchronized void addFinishRunnable(Runnable runnable) {
        // When the request has already finished, the runnable runs at once on the caller's thread.
        if (finished) runnable.run();
        else finishRunnables.add(runnable);
    }

    @Override
    public void finish() {
        List<Runnable> run;
        synchronized (this) {
            if (finished) return;
            finished = true;
            // The list is copied under the lock and run outside it, so the runnables execute
            // without holding the lock; a second finish returns at once.
            run = new ArrayList<>(finishRunnables);
        }
        for (Runnable r : run) r.run();
    }

    @Override
    public void setResponseData(ChatModeInfo responseData) {
        // A later call overwrites the stored response, and deliverError does the same.
        response = Response.success(responseData);
        delivered = true;
    }

    @Override
    public void deliverError(RequestError error) {
        response = Response.error(error);
        delivered = true;
    }

    @Override
    public int compareTo(Request<ChatModeInfo> other) {
        // Lower sequence comes first; Integer.compare avoids the overflow a subtraction could hit
        // with far-apart values.
        return Integer.compare(sequence, other.getSequence());
    }
}
