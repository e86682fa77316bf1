/*
 * Adapts a Glide bitmap request listener to one callback that gets the loaded bitmap on success
 * and null on failure.
 */
package com.selnerex.ui.vap

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideBitmapCallback(
    private val callback: (Bitmap?) -> Unit
) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback(resource)
        // Returning true marks the event as handled, so Glide does not pass it on to the target;
        // the callback is the only delivery.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        callback(null)
        return true
    }
}
