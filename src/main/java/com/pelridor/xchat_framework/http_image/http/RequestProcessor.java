package com.pelridor.xchat_framework.http_image.http;

import com.ellevik.ybutils.utils.handler.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A stage requests pass through (a cache look-up, a network fetch ...).
 */
public interface RequestProcessor {

    void start();

    /** Hands the request to the processor; returns it. */
    Request process(Request request);

    /** Told when a request it worked on has finished. */
    void onRequestFinished(Request request);

    /** True while the processor runs. */
    AtomicBoolean getState();

    RequestStatus getStatus();

    /** The handler results are delivered on. */
    Handler getHandler();
}
