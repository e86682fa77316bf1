/*
 * Sends form or query requests through OkHttp and turns JSON replies into objects, and streams
 * downloads into files. Each public call builds a Request with get or post and enqueues it on a
 * shared, lazily created client. In the background callback it either parses the body into the
 * type that resultType works out from the listener, or copies the bytes to disk. Results and
 * errors go back through deliver and deliverError, which post to the main looper, so listeners run
 * on the main thread and may be null. init may replace the client at any time; calls already
 * enqueued finish on the client they started with.
 */
package com.pelridor.selnerex.libcommon.net.rxnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.internal.$Gson$Types;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_framework.http_image.http.ChatModeInfo;
import com.pelridor.xchat_framework.http_image.http.DownloadProgressListener;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests whose JSON reply is handed to a ResponseListener as an object, and file downloads.
 * A reply the server sent (whatever its code) goes to the listener; a request that failed on the
 * way (no network, HTTP error status, unreadable reply) goes to the error listener as a
 * RequestError. Both are called on the main thread.
 */
public class RequestManager {

    /**
     * Any method value other than METHOD_POST is sent as GET.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private static final int TIMEOUT_SECONDS = 15;
    /**
     * 10 MiB cap for the response cache that init sets up.
     */
    private static final long CACHE_BYTES = 10L * 1024 * 1024;

    private static volatile RequestManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile OkHttpClient mClient;

    private RequestManager() {
    }

    public static RequestManager instance() {
        // Double-checked lazy creation; the volatile field makes the fully built instance visible
        // to other threads.
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                if (sInstance == null) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sets up the client with an HTTP cache in the folder cacheDir under the app's cache
     * directory.
     */
    public void init(Context context, String cacheDir) {
        OkHttpClient.Builder builder = newBuilder();
        if (context != null && cacheDir != null) {
            builder.cache(new Cache(new File(context.getCacheDir(), cacheDir), CACHE_BYTES));
        }
        // Replaces any client made earlier, including the uncached default that client() builds
        // when a request comes before init.
        mClient = builder.build();
    }

    private static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    private OkHttpClient client() {
        // Falls back to a client with the same timeouts but no cache when init has not run; the
        // lock keeps two threads from each building one.
        if (mClient == null) {
            synchronized (this) {
                if (mClient == null) mClient = newBuilder().build();
            }
        }
        return mClient;
    }

    /**
     * Sends params to url (method 0: GET with the params in the query, 1: POST as a form) and
     * reads the JSON reply into the listener's type argument, or into resultClass where that is
     * the more exact of the two (a subclass such as WalletInfoResult of a raw ServiceResult).
     */
    public void submitJsonResultQueryRequest(String url, Map<String, String> headers, Map<String, ?> params,
                                             final ResponseListener listener, final ResponseErrorListener errorListener,
                                             Class<?> resultClass, int method) {
        // Worked out on the caller's thread before sending, from the type the listener's class
        // declares; see resultType.
        final Type type = resultType(listener, resultClass);
        final Request request;
        // A url that cannot be used surfaces as IllegalArgumentException from get or post and is
        // reported to the error listener instead of being thrown to the caller.
        try {
            request = method == METHOD_POST ? post(url, headers, params) : get(url, headers, params);
        } catch (IllegalArgumentException e) {
            deliverError(errorListener, new RequestError(e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliverError(errorListener, new RequestError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                final Object result;
                // try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    // The body is read fully before the status check so that an error reply's
                    // bytes can travel with the RequestError.
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    // A non-2xx reply goes to the error listener with its status, raw body and
                    // headers wrapped in ChatModeInfo; the response listener is not called.
                    if (!response.isSuccessful()) {
                        deliverError(errorListener,
                                new RequestError(new ChatModeInfo(response.code(), bytes, headersOf(response))));
                        return;
                    }
                    String text = new String(bytes, "UTF-8");
                    // A String type hands back the text untouched; any other type is parsed with
                    // the shared Gson, which yields null for an empty body.
                    result = type == String.class ? text : GsonUtils.getGson().fromJson(text, type);
                    // A null result, from an empty body or the JSON literal null, is reported the
                    // same way as a parse failure.
                    if (result == null) {
                        throw new IOException("empty reply");
                    }
                } catch (Exception e) {
                    deliverError(errorListener, new RequestError("unreadable reply from " + call.request().url(), e));
                    return;
                }
                deliver(listener, result);
            }
        });
    }

    /**
     * Downloads url (GET with params) into the file at path. With resume set, a part already in
     * the file is kept and only the rest is asked for. Progress is reported as bytes arrive; the
     * listener gets the path when the file is complete.
     */
    public void submitDownloadRequest(String url, Map<String, ?> params, final String path,
                                      final ResponseListener listener, final ResponseErrorListener errorListener,
                                      final DownloadProgressListener progressListener, boolean resume) {
        final File file = new File(path);
        // Only with resume on and an existing non-empty file does the request ask for the
        // remaining bytes; otherwise the file is written from the start.
        final long existing = resume && file.exists() ? file.length() : 0L;
        final Request request;
        try {
            Request base = get(url, null, params);
            // "bytes=N-" asks for everything from offset N on, e.g. bytes=4000- when 4000 bytes
            // are already on disk.
            request = existing > 0 ? base.newBuilder().header("Range", "bytes=" + existing + "-").build() : base;
        } catch (IllegalArgumentException e) {
            deliverError(errorListener, new RequestError(e));
            return;
        }
        // A derived client that shares the base client's connections and threads but has no cache,
        // so downloaded file bytes are not copied into the HTTP cache.
        client().newBuilder().cache(null).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliverError(errorListener, new RequestError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body ends the download without touching the
                    // file.
                    if (!response.isSuccessful() || body == null) {
                        deliverError(errorListener, new RequestError("download failed: HTTP " + response.code()));
                        return;
                    }
                    // Appends only when the server answered 206 Partial Content; a server that
                    // ignores Range replies 200 with the whole file, which then overwrites the
                    // partial one.
                    boolean append = existing > 0 && response.code() == HttpURLConnection.HTTP_PARTIAL;
                    long done = append ? existing : 0L;
                    // The total counts the bytes already on disk: 4000 kept plus a 6000-byte
                    // partial reply gives 10000, while an unknown length stays -1.
                    long total = body.contentLength() < 0 ? -1 : body.contentLength() + done;
                    File parent = file.getParentFile();
                    // Creates missing parent directories so that FileOutputStream can open the
                    // path.
                    if (parent != null && !parent.exists()) parent.mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (progressListener != null) {
                                // Each chunk gets a fresh ProgressInfo, so every posted callback
                                // sees the counts of its own moment rather than the later value of
                                // done.
                                final DownloadProgressListener.ProgressInfo info =
                                        new DownloadProgressListener.ProgressInfo(done, total);
                                mMainHandler.post(() -> progressListener.onProgress(info));
                            }
                        }
                    }
                } catch (IOException e) {
                    // A network or disk error mid-stream is reported, and the bytes written so far
                    // stay in the file, where a later call with resume can continue from them.
                    deliverError(errorListener, new RequestError(e));
                    return;
                }
                // The listener gets the path string, not the File, after every byte is written and
                // the streams are closed.
                deliver(listener, path);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(final ResponseListener listener, final Object result) {
        if (listener == null) return;
        mMainHandler.post(() -> listener.onResponse(result));
    }

    private void deliverError(final ResponseErrorListener errorListener, final RequestError error) {
        if (errorListener == null) return;
        mMainHandler.post(() -> errorListener.onErrorResponse(error));
    }

    /**
     * Null keys or values are skipped; other values are turned into text with String.valueOf and
     * URL-encoded by HttpUrl.
     */
    private static Request get(String url, Map<String, String> headers, Map<String, ?> params) {
        // HttpUrl.parse gives null for anything that is not http or https, and that becomes the
        // IllegalArgumentException the callers catch.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) throw new IllegalArgumentException("not an http(s) url: " + url);
        HttpUrl.Builder ub = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return withHeaders(new Request.Builder().url(ub.build()).get(), headers).build();
    }

    /**
     * Same checks as get, but the parameters go into a form-encoded body and the url is kept as
     * given.
     */
    private static Request post(String url, Map<String, String> headers, Map<String, ?> params) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) throw new IllegalArgumentException("not an http(s) url: " + url);
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return withHeaders(new Request.Builder().url(httpUrl).post(form.build()), headers).build();
    }

    /**
     * header replaces an earlier value of the same name, so each name is sent once.
     */
    private static Request.Builder withHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    /**
     * Where a header repeats, the map keeps only its last value.
     */
    private static Map<String, String> headersOf(Response response) {
        Map<String, String> map = new HashMap<>();
        for (String name : response.headers().names()) {
            map.put(name, response.header(name));
        }
        return map;
    }

    /**
     * The type argument the listener was declared with; where that is a raw type, resultClass when it is a subclass of it.
     */
    static Type resultType(Object listener, Class<?> resultClass) {
        // A listener declared as ResponseListener<List<Room>> gives List<Room> whatever
        // resultClass is, and ResponseListener<String> gives String, so the reply text passes
        // through unparsed.
        Type declared = listener == null ? null : GsonUtils.typeArgument(listener.getClass(), ResponseListener.class);
        if (declared == null) {
            // With neither a declared type nor resultClass, Gson parses into Object, giving its
            // generic maps, lists, numbers and strings.
            return resultClass == null ? Object.class : resultClass;
        }
        Class<?> raw = $Gson$Types.getRawType(declared);
        // a subclass given explicitly names the data only where the listener leaves it open (a raw type)
        if (!(declared instanceof ParameterizedType) && resultClass != null && raw != resultClass && raw.isAssignableFrom(resultClass)) {
            return resultClass;
        }
        return declared;
    }
}
