/*
 * Optional show and hide callbacks that default to doing nothing.
 */
package com.pelridor.selnerex.common.prediction

interface VisibilityChanged {
    fun postShow() {}
    fun postHide() {}
}
