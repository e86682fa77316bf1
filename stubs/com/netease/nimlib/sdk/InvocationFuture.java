// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk;

import com.netease.nimlib.LocalNim;

/**
 * Stand-in for the NetEase NIM SDK's InvocationFuture: a request the local IM has already
 * answered. setCallback hands the answer to the callback on the main thread.
 */
public class InvocationFuture<T> {

    final int code;
    final T data;
    final Throwable exception;

    public InvocationFuture(int code, T data, Throwable exception) {
        this.code = code;
        this.data = data;
        this.exception = exception;
    }

    public static <T> InvocationFuture<T> success(T data) {
        return new InvocationFuture<>(200, data, null);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(code, null, null);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        LocalNim.onMain(() -> {
            if (exception != null) {
                callback.onException(exception);
            } else if (code == 200) {
                callback.onSuccess(data);
            } else {
                callback.onFailed(code);
            }
        });
    }

    RequestResult<T> result() {
        return new RequestResult<>(code, data, exception);
    }
}
