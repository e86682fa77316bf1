/*
 * An UploadManager bound to the "ovo" namespace, kept as a lazy singleton whose construction sets
 * up the OSS client with the application context.
 */
package com.pelridor.selnerex.common.ovo

import android.app.Application
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.utils.UploadManager

/**
 * 命名空间为 ovo 的上传管理器。
 */
class OvoUploadManager : UploadManager() {

    override val nameSpace: String get() = "ovo"

    companion object {
        @JvmStatic
        fun get() = instance
        private val instance by lazy { OvoUploadManager() }
    }

    init {
        ossService.initOSSClient(GlobalState.getAppContext() as Application)
    }


}
