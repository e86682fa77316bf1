/*
 * Runs requests on a fixed pool of daemon threads that start creates; process only queues work,
 * and each thread does the blocking OkHttp call itself. A 2xx reply goes to the request as data;
 * any other status or an exception goes to its error path. Either way finish and the
 * onRequestFinished hook run on that pool thread. The running flag gates process and drives
 * getStatus.
 */
package com.pelridor.xchat_framework.http_image.http;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches requests from the network on a fixed pool of threads: the reply goes into the request
 * (setResponseData) or its error handler, then the request is finished.
 */
public class PooledRequestProcessor implements RequestProcessor {

    private final int poolSize;
    private final String threadPrefix;
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final OkHttpClient client = new OkHttpClient();
    private ExecutorService executor;
    private Handler handler;

    public PooledRequestProcessor(int poolSize, String threadPrefix) {
        this.poolSize = poolSize;
        this.threadPrefix = threadPrefix;
    }

    @Override
    public synchronized void start() {
        // getAndSet makes start run once; later calls keep the existing pool.
        if (running.getAndSet(true)) return;
        final AtomicInteger count = new AtomicInteger();
        // Threads are named prefix1, prefix2 and so on, and are daemons, so they do not keep the
        // process alive.
        executor = Executors.newFixedThreadPool(poolSize, r -> {
            Thread t = new Thread(r, threadPrefix + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public Request process(final Request request) {
        // Before start or once canceled, the request is returned untouched: it is neither fetched
        // nor finished.
        if (!running.get() || request.isCanceled()) {
            return request;
        }
        executor.execute(() -> fetch(request));
        return request;
    }

    private void fetch(Request request) {
        // A request canceled while queued is finished without touching the network.
        if (request.isCanceled()) {
            request.finish();
            onRequestFinished(request);
            return;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
        }
        int timeout = request.getTimeoutMs();
        // A positive timeout gets a derived client that shares the base client's pool; zero or
        // less uses the base client's defaults.
        OkHttpClient c = timeout > 0 ? client.newBuilder()
                .callTimeout(timeout, TimeUnit.MILLISECONDS).build() : client;
        try (Response response = c.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            byte[] data = body == null ? new byte[0] : body.bytes();
            Map<String, String> replyHeaders = new HashMap<>();
            // A map keeps one value per name, and OkHttp's header(name) returns the last one, so
            // repeated headers collapse to that value.
            for (String name : response.headers().names()) replyHeaders.put(name, response.header(name));
            ChatModeInfo info = new ChatModeInfo(response.code(), data, replyHeaders);
            // Error statuses still carry the parsed reply, so the error handler can read the
            // status code and the server's message.
            if (response.isSuccessful()) {
                request.setResponseData(info);
            } else {
                request.deliverError(new RequestError(info));
            }
        } catch (Exception e) {
            // Network, timeout and body-reading failures all end here as an exception-based error.
            request.deliverError(new RequestError(e));
        }
        // Reached on every path after the call, so a request is finished whether it succeeded or
        // failed.
        request.finish();
        onRequestFinished(request);
    }

    @Override
    public void onRequestFinished(Request request) {
    }

    @Override
    public AtomicBoolean getState() {
        return running;
    }

    @Override
    public RequestStatus getStatus() {
        // Only the running flag decides the status; in-flight requests do not count.
        return running.get() ? RequestStatus.RUNNING : RequestStatus.IDLE;
    }

    @Override
    public synchronized Handler getHandler() {
        // Created lazily on first use; synchronized so concurrent callers share one handler.
        if (handler == null) handler = HandlerManage.create();
        return handler;
    }
}
