package com.netease.nimlib.sdk;

/** Stand-in for the NetEase NIM SDK's AbortableFuture: a request that could be cancelled. */
public class AbortableFuture<T> extends InvocationFuture<T> {

    public AbortableFuture(int code, T data, Throwable exception) {
        super(code, data, exception);
    }

    /** The local IM answers at once, so there is never anything left to abort. */
    public boolean abort() {
        return false;
    }
}
