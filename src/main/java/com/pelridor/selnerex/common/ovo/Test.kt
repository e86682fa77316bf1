/*
 * Builds one fixed UserVideo with 768x1024 preview and video metadata, flagged as changed, and
 * hands it to uploadAndSubmit on OvoPublishManager.get() each time testSubmit runs.
 */
package com.pelridor.selnerex.common.ovo

import com.pelridor.xchat_core.user.bean.UserVideo
import com.pelridor.xchat_core.video.MediaMeta

// <<<TEST>>>
class Test {
    companion object {
        /**
         * Built once when the companion is initialised and shared by every testSubmit call.
         */
        private val userVideo = UserVideo().apply {
            isChanged = true
            preview = MediaMeta().also {
                it.w = 768
                it.h = 1024
                it.url = "https://media.example/ovo_image_dev/1718779914841_768x1024.jpg"
            }
            video = MediaMeta().also {
                it.w = 768
                it.h = 1024
                it.url = "https://media.example/ovo_video_dev/1718779918061_768x1024.mp4"
            }
        }

        fun testSubmit() {
            OvoPublishManager.get().uploadAndSubmit(userVideo)
        }
    }
}
