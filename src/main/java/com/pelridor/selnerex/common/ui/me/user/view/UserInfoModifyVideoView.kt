/*
 * Wraps an inflated layout so the user can pick, preview, play and delete one profile video held
 * as a UserVideo. A click on the container checks whether the current data has a usable video and
 * either opens the video picker or plays it. A pick creates or updates the UserVideo, marks it
 * locally normal and changed, then passes it to setData. setData redraws the controls, loads the
 * preview image and stores the same object on the cached login user info. Deleting only marks the
 * data after the user confirms, and nothing is shown until setDialogManager has been called.
 */
package com.pelridor.selnerex.common.ui.me.user.view

import android.view.View
import android.widget.ImageView
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.pictureselector.StartPictureSelector2
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.PictureSelectorUtil
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserVideo
import com.pelridor.xchat_core.video.MediaMeta
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * Registers itself as the click listener of four child views and sends each click to its handler
 * by comparing view identity.
 */
class UserInfoModifyVideoView(val view: View) : View.OnClickListener {
    private var previewImageView: ImageView = view.findViewById(R.id.preview_image)
    private var playImageView: View = view.findViewById(R.id.ivPlay)
    private var deleteImageView: View = view.findViewById(R.id.delete)
    private var containerView: View = view.findViewById(R.id.video_container)
    private var tipView: View = view.findViewById(R.id.video_tip)
    //数据
    private var data: UserVideo? = null
    /**
     * Stays null until setDialogManager is called, and deleteVideo shows no dialog while it is
     * null.
     */
    private var dialogManager: DialogManager? = null

    init {
        previewImageView.setOnClickListener(this)
        containerView.setOnClickListener(this)
        playImageView.setOnClickListener(this)
        deleteImageView.setOnClickListener(this)
    }

    private fun containerClick() {
        val data = data
        // A null video meta counts as having a video because of `?: false`, so the click goes to
        // playVideo, which then returns early when no validUrl exists.
        val noVideo = data == null
                || data.isDeleted
                || data.isLocalDelete
                || (data.video?.isEmpty ?: false)
        if (noVideo) selectVideo() else playVideo()
    }

    private fun deleteVideo() {
        dialogManager?.showOkCancelDialog(
            view.context.getString(R.string.video_delete_tip), true,
            object : DialogManager.OkCancelDialogListener {
                override fun onCancel() {

                }

                override fun onOk() {
                    // The data is marked for deletion and changed, not cleared, so setData hides
                    // the controls because isLocalDelete is set and still hands the object to the
                    // cached user info.
                    data?.markLocalDelete()
                    data?.isChanged = true
                    setData(data)
                }
            })
    }

    private fun playVideo() {
        // Both a missing data object and a missing or empty URL stop here, and the log is written
        // only in debug builds.
        if (data?.video?.validUrl.isNullOrEmpty()) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "playVideo not available for null")
            }
            return
        }
        PictureSelectorUtil.getInstance().addUrlToPreviewPic(previewImageView.context,
            data?.video?.validUrl!!
        )
    }

    private fun previewVideo() {
        playVideo()
    }

    private fun selectVideo() {
        StartPictureSelector2.selectOneVideo(containerView.context) { media ->
            media ?: return@selectOneVideo
            // On the first pick, empty MediaMeta objects are created so the safe update calls
            // below are not skipped.
            if (data == null) {
                data = UserVideo()
                data!!.video = MediaMeta()
                data!!.preview = MediaMeta()
            }
            data?.let {
                // Video and preview get the same width and height but different paths: the
                // playable file path and its thumbnail path.
                it.video?.update(media.width, media.height, media.availablePath)
                it.preview?.update(media.width, media.height, media.videoThumbnailPath)
                it.markLocalNormal()
                it.isChanged = true
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "video:${it.videoJson}, preview:${it.previewJson}")
                }
            }
            data?.let { data ->
                setData(data)
            }
        }
    }

    private fun visibility(visible: Boolean) {
        if (visible) {
            playImageView.visibility = View.VISIBLE
            deleteImageView.visibility = View.VISIBLE
            previewImageView.visibility = View.VISIBLE
        } else {
            playImageView.visibility = View.GONE
            deleteImageView.visibility = View.GONE
            previewImageView.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            previewImageView -> previewVideo()
            deleteImageView -> deleteVideo()
            playImageView -> playVideo()
            containerView -> containerClick()
        }
    }

    fun setData(data: UserVideo?) {
        this.data = data
        // Controls show only when data exists, is not marked for local deletion, and is either not
        // deleted on the server or changed since. For example, isDeleted=true with isChanged=false
        // hides them, and the same data after a new pick, with isChanged=true, shows them.
        visibility(data != null && !data.isLocalDelete && !(data.isDeleted && !data.isChanged))
        data?.let {
            ImageLoadUtils.loadImage(
                previewImageView.context,
                it.previewImageUrl, previewImageView
            )
        }
        // Even a null value is written to the cached login user, as long as that cache exists.
        CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.let {
            it.setUsersVideo(data)
        }
    }

    fun setDialogManager(mgr: DialogManager) {
        dialogManager = mgr
    }

    /**
     * Only the container and the tip are affected, and the inner controls keep following the data
     * rules in visibility().
     */
    fun setVisibility(visibility: Int) {
        containerView.visibility = visibility
        tipView.visibility = visibility
    }

    companion object {
        private const val TAG = "UserInfoModifyVideoView"
    }
}
