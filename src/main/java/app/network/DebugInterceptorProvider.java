package app.network;

import androidx.annotation.Nullable;

import http.NetworkInterceptor;

/**
 * May return null, so callers must check before using the interceptor.
 */
public interface DebugInterceptorProvider {
    @Nullable
    NetworkInterceptor getDebugNetworkInterceptor();
}
