/*
 * Handles a media-picker result by turning picked media into an image message sent through the
 * fragment's data manager.
 */
package com.pelridor.selnerex.common.room.avroom.fragment

import com.luck.picture.lib.entity.LocalMedia
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener
import com.pelridor.selnerex.common.utils.AppUtils
import java.io.File

class PictureResultCallback(private val fragment: HomePartyFragmentV2) : MeOnResultCallbackListener() {
  override fun onResult(result: ArrayList<LocalMedia>) {
    super.onResult(result)
    // An empty result sends nothing; otherwise only the first path AppUtils derives is sent, as a
    // File.
    if (result.size > 0) {
      fragment.dataVmManager.sendImageMsg(File(AppUtils.getPhotoLocalPath(result)[0]))
    }
  }
}
