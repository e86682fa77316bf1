/*
 * Base TRTC cloud listener that passes its overridden callbacks on to the SDK's TRTCCloudListener
 * and logs room, role, audio route and audio events through RTCLogger. The one exception is
 * onEnterRoom, which does not call the parent and only logs success or failure. Warnings go to
 * checkMicStatus, which only logs the code. The class is abstract, so it is used through
 * subclasses that inherit these handlers.
 */
package com.live.allo.rtc.trtc

import android.os.Bundle
import android.util.Log

import com.live.allo.rtc.utils.RTCLogger
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import java.util.ArrayList

abstract class DefaultTRTCCloudListener : TRTCCloudListener() {

    /**
     * Logs the given code under the "checkMicStatus" tag with android Log rather than RTCLogger,
     * and changes no state.
     */
    private fun checkMicStatus(code: Int) {
        Log.d("checkMicStatus", "------$code")
    }

    override fun onAudioRouteChanged(newRoute: Int, oldRoute: Int) {
        super.onAudioRouteChanged(newRoute, oldRoute)
        RTCLogger.d("onAudioRouteChanged, newRoute:$newRoute---oldRoute:$oldRoute")
    }

    /**
     * Camera, connection, video-frame and video-availability callbacks in this class only call the
     * parent.
     */
    override fun onCameraDidReady() {
        super.onCameraDidReady()
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
    }

    override fun onConnectionRecovery() {
        super.onConnectionRecovery()
    }

    /**
     * Does not call the parent. A positive result is logged at info level as the cost in
     * milliseconds, so 350 gives "cost:350ms". Zero or a negative value is logged as a warning
     * with the raw result.
     */
    override fun onEnterRoom(result: Long) {
        if (result > 0) {
            RTCLogger.i("Enter room succeed, cost:" + result + "ms")
        } else {
            RTCLogger.w("Enter room failed, result=$result")
        }
    }

    /**
     * Errors are only forwarded to the parent and are not logged here.
     */
    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        super.onError(errCode, errMsg, extraInfo)
    }

    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        RTCLogger.d("onExitRoom, ---reason:$reason")
    }

    override fun onFirstAudioFrame(userId: String?) {
        super.onFirstAudioFrame(userId)
        RTCLogger.d("onSendFirstLocalAudioFrame, ---远程 shou zhen")
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        super.onFirstVideoFrame(userId, streamType, width, height)
    }

    /**
     * Local and remote quality values are passed to the parent unchanged, and nothing is logged.
     */
    override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
        super.onNetworkQuality(localQuality, remoteQuality)
    }

    override fun onRemoteAudioStatusUpdated(userId: String?, status: Int, reason: Int, extraInfo: Bundle?) {
        super.onRemoteAudioStatusUpdated(userId, status, reason, extraInfo)
        RTCLogger.d("onRemoteAudioStatusUpdated, userId:$userId---status:$status----reason:$reason")
    }

    override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        super.onRemoteUserLeaveRoom(userId, reason)
        RTCLogger.d("onRemoteUserLeaveRoom, userId:$userId---reason:$reason")
    }

    override fun onSendFirstLocalAudioFrame() {
        super.onSendFirstLocalAudioFrame()
        RTCLogger.d("onSendFirstLocalAudioFrame, ---本地 shou zhen")
    }

    override fun onSendFirstLocalVideoFrame(streamType: Int) {
        super.onSendFirstLocalVideoFrame(streamType)
    }

    override fun onSwitchRole(errCode: Int, errMsg: String?) {
        super.onSwitchRole(errCode, errMsg)
        RTCLogger.d("onSwitchRole, errCode:$errCode---errMsg:$errMsg")
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        super.onUserAudioAvailable(userId, available)
        RTCLogger.d("onUserAudioAvailable, userId:$userId---available:$available----")

    }

    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        super.onUserVideoAvailable(userId, available)
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        super.onUserVoiceVolume(userVolumes, totalVolume)
        RTCLogger.d("onUserVoiceVolume, userVolumes:$userVolumes---totalVolume:$totalVolume")
    }

    override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
        super.onWarning(warningCode, warningMsg, extraInfo)
        // Each warning code is passed to checkMicStatus after the parent call, with no filtering.
        checkMicStatus(warningCode)
    }
}
