/*
 * Wraps one of three callback kinds so the request overloads can pass any of them down a single
 * private path; the getters for the two kinds not given return null.
 */
package com.ellevik.ybnetworkutil.http;

import com.ellevik.ybnetworkutil.call.CallDownloadListener;
import com.ellevik.ybnetworkutil.call.Callback;
import com.ellevik.ybnetworkutil.call.CallbackString;

/**
 * The fields are set only by the constructors, so each holder carries at most one non-null
 * callback, and none if the argument was null.
 */
final class CallbackHolder{
    private Callback callback;
    private CallbackString callbackString;
    private CallDownloadListener downloadListener;

    public CallDownloadListener getDownloadListener() {
        return downloadListener;
    }
    public Callback getCallback() {
        return callback;
    }
    public CallbackString getCallbackString() {
        return callbackString;
    }

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }

    public CallbackHolder(CallbackString callbackString) {
        this.callbackString = callbackString;
    }

    public CallbackHolder(CallDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
