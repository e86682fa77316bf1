/*
 * Drives Google Play in-app updates: it checks for an update, starts an immediate or flexible
 * update flow, and resumes an update that is already underway. Every method builds a fresh
 * AppUpdateManager and acts only inside the success listener of its appUpdateInfo task, so a
 * failed query does nothing. getGpAppLastVersionInfo is the entry point. It routes type 3 to the
 * immediate flow and type 4 to the flexible flow, each of which queries Play again. continueUpdate
 * handles an update that is already in progress or downloaded. Flow results return to the activity
 * under UPDATE_REQUEST_CODE.
 */
package com.pelridor.selnerex.common.utils

import android.app.Activity
import com.selnerex.base_core.util.ToastUtil
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.pelridor.selnerex.common.BaseApp
import com.ellevik.ybutils.utils.log.LogUtil

object GpUpdateUtil {
    /**
     * Passed to every startUpdateFlowForResult call so the activity can match the result it gets
     * back.
     */
    val UPDATE_REQUEST_CODE = 20230414
    /**
     * @see AppUpdateType.FLEXIBLE
     */
    private fun appFlexible(mActivity: Activity?) {
        // A null activity makes this method a no-op, with no callback or log.
        if (mActivity == null)
            return
        // 实例化更新工具类
        val appUpdateManager = AppUpdateManagerFactory.create(mActivity)
        // 更新状态监听
        val installListener = object : InstallStateUpdatedListener {
            // 监听事件
            override fun onStateUpdate(installState: InstallState) {
                // 下载中
                when (installState.installStatus()) {
                    InstallStatus.DOWNLOADING -> {
                        // Logs bytes downloaded against the total while the flexible download
                        // runs.
                        LogUtil.d("---已下载字节--" + installState.bytesDownloaded() + "------总字节-" + installState.totalBytesToDownload())
                    }
                    InstallStatus.DOWNLOADED -> {
                        // The listener is removed first, then completeUpdate asks Play to install
                        // the downloaded update and restart the app.
                        appUpdateManager.unregisterListener(this)
                        appUpdateManager.completeUpdate()
                        LogUtil.d("---下载完毕，重启以安装应用")
                    }
                    InstallStatus.FAILED, InstallStatus.CANCELED -> {
                        // Failed or cancelled downloads also remove the listener, so it stays
                        // registered only while a download is live.
                        appUpdateManager.unregisterListener(this)
                    }
                    else -> {
                    }
                }
            }
        }
        // This query is separate from the one in getGpAppLastVersionInfo, so availability is
        // checked twice on this path.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // 检查更新是否可用
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The listener is registered before the flow starts so no state change is missed.
                // It is removed again if the flow does not start.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // 注册状态更新监听
                    appUpdateManager.registerListener(installListener)
                    // 启动应用更新流程
                    val started = appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            mActivity,
                            UPDATE_REQUEST_CODE
                    )
                    if (!started) {
                        appUpdateManager.unregisterListener(installListener)
                    }
                }
            }
        }
    }

    /**
     * @see AppUpdateType.IMMEDIATE
     */
    private fun appImmediate(mActivity: Activity?) {
        // Same null guard as the flexible path.
        if (mActivity == null)
            return

        // 实例化更新工具类
        val appUpdateManager = AppUpdateManagerFactory.create(mActivity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // 检查更新是否可用
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // 检查更新是否可用
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // No install listener is registered here; Play runs the whole immediate flow, and
                // only the request code links the result back.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    //启动应用更新流程
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            mActivity,
                            UPDATE_REQUEST_CODE
                    )
                }
            }
        }
    }

    /**
     * Handles two cases. An immediate update the app had already started is reopened, or a
     * flexible download that finished but was not installed is completed.
     */
    fun continueUpdate(mActivity: Activity?) {
        if (mActivity == null)
            return
        // 继续更新回调
        val appUpdateManager = AppUpdateManagerFactory.create(mActivity)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        mActivity,
                        UPDATE_REQUEST_CODE
                )
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
    }

    /**
     * @param type 更新类型：3 立即更新，4 灵活更新
     */
    fun getGpAppLastVersionInfo(mActivity: Activity?, type: Int) {
        // type 3 selects the immediate flow and 4 the flexible flow. Any other value only logs and
        // shows the toast.
        if (mActivity == null) return
        val appUpdateManager = AppUpdateManagerFactory.create(mActivity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    // Serialises the whole info object with the app's shared Gson for the log.
                    LogUtil.d("---appUpdateInfo--" + BaseApp.gson.toJson(appUpdateInfo))
                    LogUtil.d("---有新版本更新--$type")
                    // Example: type 4 calls appFlexible, which creates another manager, queries
                    // Play again, and registers the install listener only if flexible updates are
                    // allowed.
                    when (type) {
                        3 -> appImmediate(mActivity)
                        4 -> appFlexible(mActivity)
                    }
                    //获取应用的更新优先级
                    val updatePriority = appUpdateInfo.updatePriority()
                    //自 Google Play 告知用户有可用更新以来已经过了多少天，为空时取 -1
                    val stalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: -1
                    //Google Play 商店上提供的应用的版本代码
                    val availableVersionCode = appUpdateInfo.availableVersionCode()
                    // stalenessDays is -1 when Play gives no value. The same text is logged and
                    // shown to the user as a long toast.
                    LogUtil.d("---优先级--$updatePriority\n----过去了${stalenessDays} 天\n-----版本号-$availableVersionCode}")
                    ToastUtil.showLongDefault("---优先级--$updatePriority\n----过去了${stalenessDays} 天\n-----版本号-$availableVersionCode}")
                }
                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    // With no update available, the user sees a toast and nothing else happens.
                    ToastUtil.showLongDefault("无可用更新")
                    LogUtil.d("---无可用更新--")
                }
                // An update already in progress is only logged here; continueUpdate is the method
                // that resumes it.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> LogUtil.d("---正在更新--")
                UpdateAvailability.UNKNOWN -> {
                    // An UNKNOWN status is shown to the user as a toast as well as logged.
                    LogUtil.d("---未知错误--")
                    ToastUtil.showLongDefault("未知错误")
                }
            }
        }
    }
}
