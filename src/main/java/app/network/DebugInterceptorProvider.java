/*
 * Supplies an optional OkHttp network interceptor for debugging. Implementations may return null.
 */
package app.network;

import androidx.annotation.Nullable;

import okhttp3.Interceptor;

public interface DebugInterceptorProvider {
    @Nullable
    Interceptor getDebugNetworkInterceptor();
}
