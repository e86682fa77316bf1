package com.live.allo.debug

import app.network.DebugInterceptorProvider
import qd.x_2

class FlipperDebugInterceptor : DebugInterceptorProvider {
    /**
     * Always null, so no debug network interceptor is supplied.
     */
    override fun getDebugNetworkInterceptor(): x_2? = null
}
