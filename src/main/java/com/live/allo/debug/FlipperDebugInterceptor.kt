/*
 * Supplies no debug network interceptor: the provider always returns null.
 */
package com.live.allo.debug

import app.network.DebugInterceptorProvider
import okhttp3.Interceptor

class FlipperDebugInterceptor : DebugInterceptorProvider {
    override fun getDebugNetworkInterceptor(): Interceptor? = null
}
