/*
 * Lets the user replace their avatar and report another user. A permission check opens the photo
 * picker. The chosen image is shown in the given ImageView and uploaded through OssService under a
 * name built from the current time and the image's pixel size. The returned URL is then written
 * into userInfo and sent through IUserCore. A progress dialog is opened before the upload and
 * closed on the error branches, and one shared instance comes from getInstance.
 */
package com.pelridor.selnerex.common.ui.personal

import android.Manifest
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.ImageView
import app.analytics.AnalyticsTracker
import app.image.ImageLoader
import com.bumptech.glide.Glide
import com.selnerex.base_core.coremanager.CoreManager
import com.luck.picture.lib.entity.LocalMedia
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener
import com.pelridor.selnerex.common.room.dialog.ReportPopupWindow
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.PictureSelectorUtil
import com.pelridor.xchat_core.file.service.OssService
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybutils.utils.log.LogUtil
import java.io.File

/**
 * 个人中心管理类
 */
class UserHomeManager {

    /**
     * Opens the album picker only from the callback of activity.checkPermission, which asks for
     * the camera and both storage permissions.
     */
    private fun addPictureConfig(activity: BaseActivity, userInfo: UserInfo, imageAvatar: ImageView) {
        activity.checkPermission({
            addPictureFromPhotoAlbum(activity, userInfo, imageAvatar)
        }, R.string.ask_again,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * 打开相册选照片
     */
    private fun addPictureFromPhotoAlbum(
            activity: BaseActivity,
            userInfo: UserInfo,
            imageAvatar: ImageView
    ) {
        // IUserCore decides whether GIFs may be picked, and the flag is passed to the picker; the
        // same flag is read again after the pick so a GIF path is rejected with a toast.
        val isGif = CoreManager.getCore(IUserCore::class.java).hasUpdateGifPhoto()
        // Asks for a single image (count 1); the callback does nothing when the result list comes
        // back empty.
        PictureSelectorUtil.getInstance().selectorPic(activity,
                1,
                isGif,
                object : MeOnResultCallbackListener() {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        super.onResult(result)
                        if (result.size > 0) {
                            AnalyticsTracker.getInstance().logPresentEvent(
                                    "ChangeHeadPhoto_SetHeadPopup_MyDataPage",
                                    userInfo.uid,
                                    userInfo.defUser,
                                    null,
                                    true,
                                    AnalyticsTracker.presentResultOnlyType
                            )
                            // Only the first local path is used, which matches the single-image
                            // request.
                            val cropImagePath = AppUtils.getPhotoLocalPath(result)[0]

                            //如果是Gif 并且不允许上传Gif toast提示
                            if (!TextUtils.isEmpty(cropImagePath) && !CoreManager.getCore(IUserCore::class.java).hasUpdateGifPhoto()) {
                                if (ImageLoader.isGifUrl(cropImagePath)) {
                                    activity.toast(R.string.update_gif_tips_no_level)
                                    return
                                }
                            }
                            LogUtil.d(String.format("cropImagePath:%s", cropImagePath))
                            // The preview is set before the upload starts, so the ImageView shows
                            // the new picture even if the upload later fails.
                            Glide.with(activity).load(BitmapFactory.decodeFile(cropImagePath)).into(imageAvatar)
                            // This progress dialog is closed right away on an empty path, and in
                            // photoPath on a path without a dot or when the upload fails.
                            activity.dialogManager.showProgressDialog(activity, R.string.loading)
                            if (TextUtils.isEmpty(cropImagePath)) {
                                activity.toast(R.string.error)
                                activity.dialogManager.dismissDialog()
                            } else {
                                photoPath(cropImagePath, userInfo, activity)
                            }
                        }
                    }
                })
    }

    private fun photoPath(path: String, userInfo: UserInfo, activity: BaseActivity) {
        // A path with no dot skips the upload and only closes the progress dialog.
        if (!TextUtils.isEmpty(path) && path.contains(".")) {
            val pathIndex = path.lastIndexOf(".")
            val sufPath: String
            sufPath = if (pathIndex != -1) {
                // The suffix runs from the last dot to the end, so "/a/b.png" gives ".png".
                path.substring(pathIndex)
            } else {
                ".jpg"
            }
            val currentTimeMillis = System.currentTimeMillis()
            val filePrefix = "avatar/$currentTimeMillis"
            val file = File(path)
            val options = BitmapFactory.Options()
            // decodeFile fills options.outWidth and options.outHeight with the image's pixel size,
            // and both go into the upload name.
            BitmapFactory.decodeFile(file.absolutePath, options)
            // Nothing separates the timestamp from the width, so a time of 1000 ms with a 640x480
            // ".png" gives "avatar/1000640_480.png".
            val fileName = filePrefix + options.outWidth + "_" + options.outHeight + sufPath
            OssService.get().upImage(object : OssService.OssUpCallback {
                // Shows a network-error toast and closes the progress dialog; an exception thrown
                // while dismissing is only printed.
                override fun failureImg() {
                    activity.toast(R.string.network_error_reload)
                    try {
                        activity.dialogManager.dismissDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun successImg(img_url: String) {
                    // An empty URL leaves userInfo unchanged; a non-empty one becomes the avatar,
                    // and the whole userInfo is sent to IUserCore.
                    if (!TextUtils.isEmpty(img_url)) {
                        // 更新头像
                        userInfo.avatar = img_url
                        CoreManager.getCore(IUserCore::class.java).requestUpdateUserInfo(userInfo, true)
                    }
                    LogUtil.d("photoPath -> path:$fileName, url:$img_url loadPath:$path")
                }

                override fun inProgress(currentSize: Long, totalSize: Long) {
                }

            }, fileName, path)
        } else {
            activity.dialogManager.dismissDialog()
        }
    }


    @Deprecated("没用了")
    fun clickAvatarHandler(
            queryUid: String,
            userInfo: UserInfo,
            imageAvatar: ImageView,
            activity: BaseActivity
    ) {
    }


    /**
     * Builds a new ReportPopupWindow on each call, aimed at userInfo.uid.
     */
    fun showReportDialog(userInfo:UserInfo,activity: BaseActivity){
        var reportPopUpWindow  =  ReportPopupWindow(activity,activity.dialogManager)
        reportPopUpWindow.setBlockUser(userInfo.uid)
        reportPopUpWindow.setPosType(0)
        reportPopUpWindow.show()
    }

       companion object{
           private var manager:UserHomeManager? = null
           /**
            * 单例实现
            */
           @JvmStatic
           fun getInstance():UserHomeManager{
               // The lock is taken only while no instance exists, and the second null check inside
               // it stops two threads from each creating one.
               if (manager==null){
                   synchronized(UserHomeManager::class.java){
                       if (manager== null){
                           manager = UserHomeManager()
                       }
                   }
               }
               return manager!!
           }
       }
}
