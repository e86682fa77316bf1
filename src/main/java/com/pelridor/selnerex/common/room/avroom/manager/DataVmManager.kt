/*
 * A view model for a voice-room screen that sends room HTTP requests and posts each parsed result
 * into its own lazily created MutableLiveData, which the screen observes. Mic-slot commands (open,
 * close, lock, unlock, up, down) use a shared pattern: queue a task on QueueManage, mark the slot
 * as loading in AvRoomDataManager, and, in both the success and error callbacks, clear that mark,
 * call removeQueue and report the outcome to JsToMicCtrlManager. Boolean flags block a repeated
 * open, close, lock or unlock until that request's callback runs. After a chat-room reconnect, the
 * mic-slot cache is rebuilt from a fresh queue query, and the user may be put back on a mic or
 * switched to a non-speaking role.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.core.util.Consumer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.DateTimeUtil
import com.selnerex.base_core.util.RequestParamsUtil
import com.selnerex.base_core.util.SafeJsonObject
import com.selnerex.base_core.util.ToastUtil
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.util.Entry
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.libcommon.listener.CallBack
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager
import com.pelridor.selnerex.libcommon.utils.ListUtils
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.FollowRoomVm
import com.pelridor.xchat_core.bean.RoomInfoVm
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.home.bean.LighthouseBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.QueueManage
import com.pelridor.xchat_core.manager.RtcEngineManager
import com.pelridor.xchat_core.medal.MedalDto
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.model.HomePartyModel
import com.pelridor.xchat_core.stat.IStatCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.GamePanelBean
import com.pelridor.xchat_core.user.bean.LuckyBagBean
import com.pelridor.xchat_core.user.bean.MembershipInfo
import com.pelridor.xchat_core.user.bean.RoomActionBean
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.bean.UserRoomRole
import com.pelridor.xchat_framework.http_image.http.ErrorCallback
import com.pelridor.xchat_framework.http_image.http.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

import java.io.File
import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
class DataVmManager(application: Application) : AndroidViewModel(application) {

    /**
     * Tag passed to LogUtil by most of the log calls in this class; some calls log without it.
     */
    private val TAG = "DataVmManager"
    //游戏面板列表
    val gamePanelList by lazy { MutableLiveData<List<GamePanelBean>>() }

    /**
     * Game list filled by getGameCenterListBySort, which loadGamePanelList also triggers.
     */
    val gameCenterBySortList by lazy { MutableLiveData<List<GamePanelBean.GamesDTO>>() }

    //房间动作列表
    val roomActionList by lazy { MutableLiveData<List<RoomActionBean>>() }

    /**
     * Receives the list from getLighthouseList; it is left unchanged when the request fails.
     */
    val rightHouseList by lazy { MutableLiveData<List<LighthouseBean>>() }

    /**
     * Holds the lucky-bag configuration; loadLuckyBag posts null when the server reports failure,
     * so observers can clear old data.
     */
    val luckyBag by lazy { MutableLiveData<LuckyBagBean>() }

    //上麦结果
    val upMicResult by lazy { MutableLiveData<RoomInfoVm>() }

    //下麦结果
    val downMicResult by lazy { MutableLiveData<RoomInfoVm>() }

    //获取身份
    val userRoleInRoom by lazy { MutableLiveData<UserRoomRole>() }

    /**
     * Membership-fee info for a room, posted only on a successful getRoomMembershipFee response.
     */
    val roomMembers by lazy { MutableLiveData<MembershipInfo>() }

    //关注房间
    val followRoom by lazy { MutableLiveData<FollowRoomVm>() }

    //是否关注房间
    val isFollowRoom by lazy { MutableLiveData<FollowRoomVm>() }

    /**
     * Has the same name as the getLikeNum() function, which Kotlin allows; inside that function's
     * callbacks the name refers to this property.
     */
    val getLikeNum by lazy { MutableLiveData<Boolean>() }

    /**
     * Stored as a Lazy object rather than a delegate, so the model is only built on the first
     * getMHomePartyMode() call.
     */
    private val mHomePartyMode = lazy { HomePartyModel() }
    /**
     * Set when the viewer is known to follow the current room, or is treated as its owner; read
     * through isFollowRoomForMy().
     */
    private var isFollowRoomForMy = false
    /**
     * Guard for openMicroPhone: true from the moment a request is queued until one of its
     * callbacks runs, so repeated taps are ignored.
     */
    private var isOpenMic = false
    /**
     * Same guard as isOpenMic, but for closeMicroPhone.
     */
    private var isCloseMic = false
    /**
     * Starts true and means unLockMicroPhone may send a request; it is false while an unlock is in
     * flight.
     */
    private var mIsUnLockMicPosResultSuccess = true
    /**
     * Starts true and means lockMicroPhone may send a request; it is false while a lock is in
     * flight.
     */
    private var mIsLockMicPosResultSuccess = true

    /**
     * Forces the Lazy above, so every mic operation shares one HomePartyModel instance per view
     * model.
     */
    private fun getMHomePartyMode(): HomePartyModel {
        return mHomePartyMode.value
    }

    /**
     * Mutes the given mic slot through HomePartyModel. The uid of the member on that slot is
     * passed to JsToMicCtrlManager along with the result.
     */
    fun closeMicroPhone(micPosition: Int) {
        // Ignore the call while an earlier close is still pending.
        if (isCloseMic) return
        // Nothing is queued when the user is not in a room, so the guard flag is not set.
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (currentRoomInfo == null) {
            isCloseMic = false
            return
        }
        //根据上麦位置获取麦上用户的信息
        val findRoomQueueInfo = AvRoomDataManager.get().findRoomQueueInfo(micPosition)
        val member = findRoomQueueInfo?.chatRoomMember
        // Falls back to 0 when the slot is empty. The account string is converted with toLong, so
        // it must be numeric.
        val uid = member?.account?.toLong() ?: 0L
        val roomUid = currentRoomInfo.uid

        // Releases the guard, the slot's loading mark and the queue before reporting. A null
        // response counts as failure.
        val closeMicroPhoneListener = object : ResponseCallback<ServiceResult<String>> {
            override fun onResponse(response: ServiceResult<String>?) {
                isCloseMic = false
                AvRoomDataManager.get().setMicLoadData(micPosition, false)
                QueueManage.get().removeQueue()
                JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_MUTE_MIC, uid, response != null && response.isSuccess)
                LogUtil.i(TAG, "[roomUid:%s] close %s mic: %s", roomUid, micPosition, response)
            }
        }
        // Network-error path; it does the same cleanup as the response callback and always reports
        // false.
        val errorListener = ErrorCallback { e ->
            isCloseMic = false
            AvRoomDataManager.get().setMicLoadData(micPosition, false)
            QueueManage.get().removeQueue()
            JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_MUTE_MIC, uid, false)
            LogUtil.e(TAG, "[roomUid:%s] close %s mic fail: %s", roomUid, micPosition, e)
        }
        // The flag is raised before queueing, so a second tap arriving before the task runs is
        // also rejected.
        isCloseMic = true
        // The slot is marked as loading only when the queued task actually starts, not when it is
        // added.
        QueueManage.get().addQueue {
            AvRoomDataManager.get().setMicLoadData(micPosition, true)
            getMHomePartyMode().closeMicroPhone(
                micPosition,
                currentRoomInfo.roomId,
                closeMicroPhoneListener,
                errorListener
            )
        }
    }






    /*****************麦位******************/




    fun loadRoomActionList() {
        // Fetches the room action list for the current uid and posts it to roomActionList on
        // success. Failures are only logged.
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("uid", ObjUtils.parseString(AppUtils.getCurrentUid()))
        // The callback is typed as Any and casts to ServiceResult itself. Because of generic
        // erasure, the list's element type is not checked at this cast.
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomActionList(), requestParams, object : OkHttpManager.MyCallBack<Any>() {
            override fun onError(e: Exception) {
                LogUtil.d("getRoomActionList onError ${e.message}")
            }

            // Forwards to the typed overload below; a response that is not a ServiceResult would
            // throw ClassCastException here.
            override fun onResponse(response: Any?) {
                onResponse(response as ServiceResult<List<RoomActionBean>>)
            }

            // Only a successful result reaches roomActionList; otherwise the previous value stays.
            fun onResponse(response: ServiceResult<List<RoomActionBean>>) {
                if (response.isSuccess) {
                    roomActionList.setValue(response.data)
                } else {
                    LogUtil.d("getRoomActionList onResponse ${response.message}")
                }
            }
        })
    }



    /**
     * Loads the game panel list and then, without waiting for it, starts getGameCenterListBySort.
     * The two LiveData values may therefore arrive in either order.
     */
    fun loadGamePanelList() {
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("uid", ObjUtils.parseString(AppUtils.getCurrentUid()))
        // The timestamp value comes from DateTimeUtil.getTimeDifferenceToday() and is sent as a
        // string.
        requestParams.put("timestamp", DateTimeUtil.getTimeDifferenceToday().toString())
        OkHttpManager.getInstance()
            .doGetRequest(UriProvider.getGamePanelList(), requestParams, object : OkHttpManager.MyCallBack<Any>() {
                override fun onError(e: Exception) {
                    LogUtil.d("gamePanel error ${e.message}")

                }

                override fun onResponse(response: Any?) {
                    // The same unchecked cast pattern as loadRoomActionList, into the typed
                    // overload below.
                    onResponse(response as ServiceResult<List<GamePanelBean>>)
                }

                fun onResponse(response: ServiceResult<List<GamePanelBean>>) {
                    if (response.isSuccess) {
                        gamePanelList.setValue(response.data)
                    } else {
                        LogUtil.d("gamePanel onResponse ${response.message}")
                    }
                }
            })
        // Runs right after the panel request is queued, not from its callback.
        getGameCenterListBySort()
    }

    //游戏面板列表

    /**
     * 获取幸运礼物配置
     */

    fun loadLuckyBag() {
        // Unlike the other loaders, this one passes the uid without converting it to a string, and
        // the callback is typed as ServiceResult directly.
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("uid", AppUtils.getCurrentUid())
        OkHttpManager.getInstance()
            .doGetRequest(UriProvider.getLuckyBag(), requestParams, object : OkHttpManager.MyCallBack<ServiceResult<LuckyBagBean>>() {
                override fun onError(e: Exception) {
                    LogUtil.d("getLuckyBag onError ${e.message}")

                }

                override fun onResponse(response: ServiceResult<LuckyBagBean>) {
                    if (response.isSuccess) {
                        luckyBag.setValue(response.data)
                    } else {
                        // Posting null on failure lets observers hide the lucky-bag UI; a network
                        // error (onError) posts nothing.
                        luckyBag.setValue(null)
                        ToastUtil.showLongDefault(response.message)
                        LogUtil.d("getLuckyBag onResponse ${response.message}")
                    }
                }
            })
    }


    /**
     * Posts the like request with uid, timestamp and ticket. It reports success or failure through
     * the getLikeNum LiveData and shows the error message as a toast.
     */
    fun getLikeNum() {
        val requestParams = RequestParamsUtil.getRequestParams()
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        requestParams.put("uid", ObjUtils.parseString(currentUid))
        requestParams.put("timestamp", DateTimeUtil.getTimeDifferenceToday().toString())
        requestParams.put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
        OkHttpManager.getInstance()
            .doPostRequest(UriProvider.getLikeNum(), requestParams, object : OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
                override fun onError(e: Exception) {
                    // A network error counts as false so observers always get an answer.
                    getLikeNum.setValue(false)
                    ToastUtil.showLongDefault(e.message)
                }

                override fun onResponse(response: ServiceResult<Boolean>) {
                    // Mirrors the server's success flag; for example, isSuccess false posts false
                    // and shows the server message.
                    getLikeNum.setValue(response.isSuccess)
                    if (!response.isSuccess) {
                        ToastUtil.showLongDefault(response.message)
                    }
                }
            })
    }


    /**
     * 踢人
     * */
    fun roomKick(kickedUid: String, roomId: String) {
        // Asks the server to kick kickedUid from roomId, with the current user as optUid.
        val requestParams = RequestParamsUtil.getRequestParams()
        val uid = AppUtils.getCurrentUid()
        requestParams.put("kickedUid", kickedUid)
        requestParams.put("roomId", roomId)
        requestParams.put("optUid", ObjUtils.parseString(uid))
        // Any response that arrives counts as a kick: the local SDK kick runs and true is
        // reported, whatever response.isSuccess says.
        val successListener = object : ResponseCallback<ServiceResult<*>> {
            override fun onResponse(response: ServiceResult<*>) {
                kitMic(roomId, kickedUid)
                JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_KICK_MIC, kickedUid.toLong(), true)
                LogUtil.e(TAG, "roomKick -> suc -> result:" + response.isSuccess)
            }
        }
        // Even when the request fails, kitMic still removes the user locally, but false is
        // reported.
        val failListener = ErrorCallback {
            kitMic(roomId, kickedUid)
            JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_KICK_MIC, kickedUid.toLong(), false)
            LogUtil.e(TAG, "roomKick -> fail -> " + it.errorStr)
        }
        // Sent through RequestManager with language params. The response is parsed as plain
        // ServiceResult, since only the success flag is read.
        RequestManager.instance().submitJsonResultQueryRequest(
            UriProvider.roomKick(), RequestParamsUtil.getLanguageParams(),
            requestParams, successListener, failListener, ServiceResult::class.java, 1
        )
    }


    /**
     * 上麦操作
     *
     * @param micUid  操作用户的uid
     * @param micPos  操作麦位的位置
     * @param roomId  语音房间id
     * @param optUid  被操作人的uid
     * @param invited 是否邀请位邀请上麦 1 是
     */

    fun upMic(micUid: String, micPos: Int, roomId: String, optUid: String, isGaming: Boolean, invited: Int? = 0) {
        // When AppUtils.clickTime() returns true, only gaming calls continue; other calls stop
        // here.
        if (AppUtils.clickTime()) {
            if (!isGaming) return
        }
        // Cached slot state for micPos; it is null when the position is unknown locally.
        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPos)
        val roomMicInfo = roomQueueInfo?.mRoomMicInfo

        LogUtil.d(TAG, "upMic -> micUid:%s, pos:%s, roomId:%s, optuid:%s, roomMicInfo:%s", micUid, micPos, roomId, optUid, roomMicInfo)
        //麦位未锁，或者游戏上麦，才能上麦
        if (roomMicInfo != null && !roomMicInfo.isMicLock || isGaming) {
            // Reached when the slot is known and not locked, or whenever isGaming is true. Because
            // && binds tighter than ||, gaming skips both the lock check and the null check.
            val requestParams = RequestParamsUtil.getRequestParams()
            requestParams.put("micUid", micUid)
            requestParams.put("roomId", roomId)
            requestParams.put("position", ObjUtils.parseString(micPos))
            requestParams.put("uid", AppUtils.getCurrentUid())
            requestParams.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).ticket))
            requestParams.put("optUid", optUid)
            // invited defaults to 0, and null also skips this, so only an explicit 1 adds invite.
            if (invited == 1) {
                requestParams.put("invite", "1")
            }
            // rActivityId is sent only while the room's event exists and is live.
            val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
            if (roomInfo != null) {
                val event = roomInfo.event
                if (event != null && event.isLiving) {
                    requestParams.put("rActivityId", event.id)
                }
            }
            // The count after this user joins; for example, 3 users on mic sends onMicNum 4.
            val onMicNum = AvRoomDataManager.get().getMicCount() + 1
            requestParams.put("onMicNum", onMicNum)
            LogUtil.e(TAG, "LiveTime -> onMicNum:%s", onMicNum)
            // The request runs from the QueueManage queue, and the slot stays marked as loading
            // until removeQueue(micPos) in either callback.
            QueueManage.get().addQueue {
                AvRoomDataManager.get().setMicLoadData(micPos, true)
                OkHttpManager.getInstance().doGetRequest(
                    UriProvider.upMic(),
                    requestParams,
                    object : OkHttpManager.MyCallBack<ServiceResult<*>>() {
                        // A network failure posts a RoomInfoVm with code -1 and the exception
                        // message.
                        override fun onError(e: Exception) {
                            removeQueue(micPos)
                            upMicResult.setValue(RoomInfoVm(false, micPos, optUid, -1, e.message))
                        }

                        // Posts the server's success flag, code and message for this slot and
                        // optUid.
                        override fun onResponse(response: ServiceResult<*>) {
                            removeQueue(micPos)
                            upMicResult.setValue(RoomInfoVm(response.isSuccess, micPos, optUid, response.code, response.message))
                        }
                    }
                )
            }
        }
    }


    /**
     * 下麦
     *
     * @param roomId       语音房间id
     * @param position     麦位
     * @param toUid        被抱的人的uid
     * @param optUid       操作人的uid
     */
    fun downMic(roomId: String, position: Int, toUid: String, optUid: String) {
        // Asks the server to take toUid off the mic. On success it also takes them down through
        // the IM SDK, then posts downMicResult, reports to JsToMicCtrlManager and DOM.
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("roomId", roomId)
        // A position of -1 leaves out the position parameter.
        if (position != -1) {
            requestParams.put("position", position)
        }
        requestParams.put("uid", toUid)
        requestParams.put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
        // optUid is optional; an empty string sends none.
        if (!TextUtils.isEmpty(optUid)) {
            requestParams.put("optUid", optUid)
        }
        // Unlike upMic, this sends the current mic count without any adjustment.
        requestParams.put("onMicNum", AvRoomDataManager.get().getMicCount())
        val roomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (roomInfo != null) {
            val event = roomInfo.event
            if (event != null && event.isLiving) {
                requestParams.put("rActivityId", event.id)
            }
        }
        // Releases the queue first. A successful response, or the specific code 1900, takes the
        // success branch; any other code is a failure.
        val responseListener = object : ResponseCallback<ServiceResult<*>> {
            override fun onResponse(response: ServiceResult<*>) {
                removeQueue(position)
                if (!response.isSuccess && response.code != 1900) {
                    downMicResult.setValue(RoomInfoVm(false, position, optUid, response.code, response.message))
                    JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_DOWN_MIC, toUid.toLong(), false)
                    DOM.instance.setResult(8899303, toUid.toLong())
                } else {
                    // The SDK down uses the slot where toUid currently sits, looked up again here
                    // rather than taken from the position argument.
                    IMNetEaseManager.get().downMicroPhoneBySdk(AvRoomDataManager.get().getMicPosition(ObjUtils.parseLong(toUid)), null)
                    downMicResult.setValue(RoomInfoVm(true, position, optUid, response.code, response.message))
                    JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_DOWN_MIC, toUid.toLong(), true)
                    // The success and failure branches pass different fixed codes to
                    // DOM.instance.setResult together with toUid.
                    DOM.instance.setResult(8899302, toUid.toLong())
                }
            }
        }
        // Request failure: same cleanup, posts the error code and message, and takes the same
        // failure path as a non-success response.
        val errorListener = ErrorCallback {
            removeQueue(position)
            LogUtil.e(TAG, it.errorStr)
            downMicResult.setValue(RoomInfoVm(false, position, optUid, it.errorCode, it.message))
            JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_DOWN_MIC, toUid.toLong(), false)
            DOM.instance.setResult(8899303, toUid.toLong())

        }
        // The request is sent from inside the queue task, so it waits for earlier queued mic
        // operations.
        QueueManage.get().addQueue {
            AvRoomDataManager.get().setMicLoadData(position, true)
            RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.downMic(), RequestParamsUtil.getLanguageParams(),
                requestParams, responseListener, errorListener, ServiceResult::class.java, 0
            )
        }
    }

    /**
     * Clears a slot's loading mark and releases the QueueManage entry; mic callbacks call this
     * once they finish.
     */
    private fun removeQueue(position: Int) {
        AvRoomDataManager.get().setMicLoadData(position, false)
        QueueManage.get().removeQueue()
    }

    /**
     * Local part of a kick: takes the user off their mic slot through the IM SDK, then removes
     * them from the chat room with an extension map that records the kick.
     */
    private fun kitMic(roomId: String, kickedUid: String) {
        val uid = ObjUtils.parseLong(kickedUid)
        val adminUid = AppUtils.getCurrentUid()
        // Looked up from the cached mic state, so it may be a negative or out-of-range value when
        // the user is not on a mic.
        val position = AvRoomDataManager.get().getMicPosition(uid)
        // Extension sent with the kick; administratorsUid is the current user's uid as a string.
        val hashMap = HashMap<String, Any>()
        hashMap["reason"] = "kick"
        hashMap["administratorsUid"] = adminUid.toString()
        hashMap["micPosition"] = position
        hashMap["account"] = kickedUid
        // SDK down-mic runs only for a valid slot, 0 to MAX_MIC_COUNT - 1; otherwise only the room
        // kick happens.
        if (position >= 0 && position < BasicConfig.MAX_MIC_COUNT) {
            IMNetEaseManager.get().downMicroPhoneBySdk(position, null)
        }

        // Only the kick's error is shown to the user; on success, IMNetEaseManager is told to
        // announce the kicked member.
        IMNetEaseManager.get().kickMemberFromRoomBySdk(ObjUtils.parseLong(roomId), uid, hashMap).subscribe { result, t ->
            t?.let {
                ToastUtil.showLongDefault(it.message)
            } ?: run {
                LogUtil.e("kick out mic and room: $result")
                IMNetEaseManager.get().noticeKickOutChatMember(null, kickedUid)
            }


        }
    }

    /**
     * 下麦操作
     */
    fun downMicroPhone(roomQueueMemberPosition: Int, isNeedKickOut: Boolean) {
        // Nothing happens when not in a room; the room info is not otherwise used.
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
                ?: return
        // Both outcomes are only logged. isNeedKickOut appears in the success log and does not
        // change behaviour here.
        val downMicroPhoneListener = object : CallBack<String> {
            override fun onFail(code: Int, error: String) {
                LogUtil.i(TAG, "downMicroPhone onFail code: %d, error: %s", code, error)
            }

            override fun onSuccess(data: String?) {
                LogUtil.i(TAG, "downMicroPhone onSuccess isNeedKickOut: %s", isNeedKickOut)
            }
        }
        getMHomePartyMode().downMicroPhone(roomQueueMemberPosition, downMicroPhoneListener)
    }


    /**
     * 开麦方法
     *
     * @param micPosition
     */
    fun openMicroPhone(micPosition: Int) {
        // Unmute counterpart of closeMicroPhone, with the same guard-flag and queue handling.
        if (isOpenMic) return
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (currentRoomInfo == null) {
            isOpenMic = false
            return
        }
        val roomQueueInfo = AvRoomDataManager.get().findRoomQueueInfo(micPosition)
        // The member's account becomes the reported uid, or 0 for an empty slot.
        val uid = roomQueueInfo?.chatRoomMember?.account?.toLong() ?: 0L

        // A null response is reported as a failure, with code 0 and "error" in the log.
        val responseListener = object : ResponseCallback<ServiceResult<String>> {
            override fun onResponse(response: ServiceResult<String>?) {
                isOpenMic = false
                // Cleanup and reporting are wrapped so that an exception from them is printed and
                // not propagated.
                try {
                    AvRoomDataManager.get().setMicLoadData(micPosition, false)
                    QueueManage.get().removeQueue()
                    if (response != null && response.isSuccess) {
                        JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_UN_MUTE_MIC, uid, true)
                        LogUtil.i(TAG, "用户%s开麦成功 -> pos:%s, data:%s", uid, micPosition, response)
                    } else {
                        JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_UN_MUTE_MIC, uid, false)
                        LogUtil.e(TAG, "用户%s开麦失败 -> pos:%s, code:%s, data:%s", uid, micPosition, response?.code ?: 0, if (response == null) "error" else response.error)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Request-level failure: releases the guard, slot mark and queue, then reports false.
        val errorListener = ErrorCallback {
            isOpenMic = false
            try {
                AvRoomDataManager.get().setMicLoadData(micPosition, false)
                QueueManage.get().removeQueue()
                JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_UN_MUTE_MIC, uid, false)
                LogUtil.e(TAG, "用户%s开麦失败 -> error pos:%s, data:%s", uid, micPosition, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Raised only after the room check, so a missing room never leaves the guard stuck.
        isOpenMic = true
        QueueManage.get().addQueue {
            AvRoomDataManager.get().setMicLoadData(micPosition, true)
            getMHomePartyMode().openMicroPhone(micPosition, currentRoomInfo.roomId, responseListener, errorListener)
        }
    }

    /**
     * 锁麦操作
     */
    fun lockMicroPhone(roomQueueMemberPosition: Int, uid: Long) {
        // 如果不成功，都设置为为不能点击请求,点击无效
        if (!mIsLockMicPosResultSuccess) return
        // Cleared before queueing; both callbacks set it back to true.
        mIsLockMicPosResultSuccess = false

        // The uid argument is passed to the lock call as a string and is also the uid reported to
        // JsToMicCtrlManager.
        val lockMicroPhoneListener = object : ResponseCallback<ServiceResult<String>> {
            override fun onResponse(response: ServiceResult<String>?) {
                AvRoomDataManager.get().setMicLoadData(roomQueueMemberPosition, false)
                QueueManage.get().removeQueue()
                mIsLockMicPosResultSuccess = true
                JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_LOCK_MIC, uid, response != null && response.isSuccess)
            }
        }
        val errorListener = ErrorCallback {
            AvRoomDataManager.get().setMicLoadData(roomQueueMemberPosition, false)
            QueueManage.get().removeQueue()
            mIsLockMicPosResultSuccess = true
            JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_LOCK_MIC, uid, false)
            LogUtil.e(TAG, "用户%s锁坑失败: %s", ObjUtils.parseString(uid), it)
        }
        QueueManage.get().addQueue {
            AvRoomDataManager.get().setMicLoadData(roomQueueMemberPosition, true)
            getMHomePartyMode().lockMicroPhone(
                roomQueueMemberPosition,
                ObjUtils.parseString(uid),
                CoreManager.getCore(IAuthCore::class.java).ticket,
                lockMicroPhoneListener, errorListener
            )
        }
    }


    /**
     * 解锁操作
     */
    fun unLockMicroPhone(roomQueueMemberPosition: Int) {
        // 如果不成功，都设置为为不能点击请求,点击无效
        if (!mIsUnLockMicPosResultSuccess) return
        // Leaves the flag unchanged when not in a room.
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo() ?: return
        // The room owner's uid, not the caller's; it is used for the role check, the unlock
        // request and the report.
        val uid = ObjUtils.parseString(currentRoomInfo.uid)
        // Only room admins or the owner may unlock; others return here with no request.
        if (!AvRoomDataManager.get().isRoomAdmin && !AvRoomDataManager.get().isRoomOwner(uid)) return
        // The flag is cleared here, after the room and role checks above.
        mIsUnLockMicPosResultSuccess = false
        val unLockMicroPhoneListener = object : ResponseCallback<ServiceResult<String>> {
            override fun onResponse(response: ServiceResult<String>?) {
                // Both callbacks release the slot, the queue and the flag before reporting.
                AvRoomDataManager.get().setMicLoadData(roomQueueMemberPosition, false)
                QueueManage.get().removeQueue()
                mIsUnLockMicPosResultSuccess = true
                JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_UN_LOCK_MIC, uid.toLong(), response != null && response.isSuccess)
            }
        }
        val errorListener = ErrorCallback {
            AvRoomDataManager.get().setMicLoadData(roomQueueMemberPosition, false)
            QueueManage.get().removeQueue()
            mIsUnLockMicPosResultSuccess = true
            JsToMicCtrlManager.getInstance().micResult(JsToMicCtrlManager.MicResult.TYPE_UN_LOCK_MIC, uid.toLong(), false)
            LogUtil.e(TAG, "用户%s解坑失败: %s", ObjUtils.parseString(uid), it)
        }
        QueueManage.get().addQueue {
            AvRoomDataManager.get().setMicLoadData(roomQueueMemberPosition, true)
            getMHomePartyMode().unLockMicroPhone(
                roomQueueMemberPosition,
                uid,
                CoreManager.getCore(IAuthCore::class.java).ticket,
                unLockMicroPhoneListener,
                errorListener
            )
        }
    }

    /**
     * IM连接成功 重新获取队列信息
     * @param roomQueueInfo 自己的麦位信息（不为null，则为自己断网重连再次进房间）
     */
    fun chatRoomReConnect(roomQueueInfo: RoomQueueInfo?) {
        // Runs after the IM reconnects. roomQueueInfo is this user's own slot from before the
        // drop, or null when they were not on a mic.
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (currentRoomInfo == null) {
            return
        }
        //断网重连 如果没有麦位了 则下麦
        //获取房间所有麦位信息（无返回 则是没有麦位）
        getMHomePartyMode().queryRoomMicInfo(ObjUtils.parseString(currentRoomInfo.roomId))
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Stays true unless this user's old position now holds a different uid; if the
                    // position is missing from the result, the user is still treated as on the
                    // mic.
                    var isHasMic = true //如果自己仍然有麦位，不做上下麦操作；如果没麦位了，则下麦

                    // An empty queue means no slots at all, so every local mic member is reset.
                    if (ListUtils.isListEmpty(it)) {
                        AvRoomDataManager.get().resetMicMembers()
                    } else {
                        val jsonParser = JsonParser()
                        // The in-list cache is cleared and then refilled from the long keys below.
                        AvRoomDataManager.get().mMicInListMap.clear()

                        // -100 cannot match any position key, because only keys of at most two
                        // characters reach the comparison.
                        val ownerInfoUid = roomQueueInfo?.mRoomMicInfo?.position ?: -100
                        for (entry in it) {
                            LogUtil.d("micInListLogFetchQueue", "key:" + entry.key + "   content:" + entry.value)
                            // Keys longer than two characters are stored as in-list entries, and
                            // shorter ones are treated as slot positions. For example, "3" and
                            // "12" are slots, while "123" goes to addInfoToMicInList. A null key
                            // counts as length 0.
                            if (entry.key?.length ?: 0 > 2) {
                                //麦上的人信息
                                addInfoToMicInList(entry, jsonParser)
                                continue
                            }
                            //当前用户的麦位
                            if (("" + ownerInfoUid) == entry.key && roomQueueInfo!!.chatRoomMember != null) {
                                // Compares this user's account with the uid now stored at their
                                // old position; a mismatch means someone else holds it.
                                if (("" + roomQueueInfo!!.chatRoomMember.account) != SafeJsonObject.fromStrings(entry.value).getStringSafe("uid")) {
                                    isHasMic = false
                                }
                            }

                            //获取麦位缓存
                            val localRoomQueueInfo: RoomQueueInfo? = AvRoomDataManager.get().mMicQueueMemberMap[ObjUtils.parseInt(entry.key)]
                            // Only positions that already exist in the local slot map are updated;
                            // unknown positions are skipped.
                            localRoomQueueInfo?.run {
                                // Parsed with fastjson; a null object leaves the slot's member
                                // unchanged, but the slot is still re-added below.
                                val jsonObject = JSON.parseObject(entry.value)
                                if (jsonObject != null) {
                                    // A new member object replaces the old one, so fields missing
                                    // from the JSON end up unset.
                                    val chatRoomMember = ChatRoomMember()
                                    if (jsonObject.containsKey("uid")) chatRoomMember.account =
                                        ObjUtils.parseString(jsonObject.getIntValue("uid"))
                                    if (jsonObject.containsKey("nick")) chatRoomMember.nick =
                                        jsonObject.getString("nick")
                                    if (jsonObject.containsKey("avatar")) chatRoomMember.avatar =
                                        jsonObject.getString("avatar")
                                    if (jsonObject.containsKey("experLevel")) chatRoomMember.memberLevel =
                                        jsonObject.getIntValue("experLevel")
                                    // gender and age are written to the RoomQueueInfo itself here
                                    // and also copied into the extension map further down.
                                    if (jsonObject.containsKey("gender")) gender = jsonObject.getIntValue("gender")
                                    if (jsonObject.containsKey("age")) age = jsonObject.getIntValue("age")
                                    // Extension map attached to the member; each level or
                                    // decoration key is copied only when present.
                                    val ext: MutableMap<String, Any> = HashMap()
                                    if (jsonObject.containsKey("userLevel")) ext["userLevel"] =
                                        jsonObject.getIntValue("userLevel")
                                    if (jsonObject.containsKey("user_level")) ext["user_level"] =
                                        jsonObject.getIntValue("user_level")
                                    if (jsonObject.containsKey("wealthLevel")) ext["wealthLevel"] =
                                        jsonObject.getIntValue("wealthLevel")
                                    if (jsonObject.containsKey("charismaLevel")) ext["charismaLevel"] =
                                        jsonObject.getIntValue("charismaLevel")
                                    if (jsonObject.containsKey("headwearUrl")) ext["headwearUrl"] =
                                        jsonObject.getString("headwearUrl")
                                    if (jsonObject.containsKey("bubbleId")) ext["bubbleId"] =
                                        jsonObject.getLong("bubbleId")
                                    if (jsonObject.containsKey("headwearSvgaUrl")) ext["headwearSvgaUrl"] =
                                        jsonObject.getString("headwearSvgaUrl")
                                    if (jsonObject.containsKey("user_nobleMedal_medalLevel")) ext["user_nobleMedal_medalLevel"] =
                                        jsonObject.getIntValue("user_nobleMedal_medalLevel")
                                    if (jsonObject.containsKey("room_user_role")) ext["room_user_role"] =
                                        jsonObject.getIntValue("room_user_role")
                                    if (jsonObject.containsKey("room_id")) ext["room_id"] =
                                        jsonObject.getLongValue("room_id")
                                    if (jsonObject.containsKey("roomNo")) ext["roomNo"] =
                                        jsonObject.getLongValue("roomNo")
                                    if (jsonObject.containsKey("gender")) ext["gender"] =
                                        jsonObject.getIntValue("gender")
                                    if (jsonObject.containsKey("age")) ext["age"] =
                                        jsonObject.getIntValue("age")
                                    // A malformed medalDto is caught and ignored, and the code
                                    // then falls back to the plain fields.
                                    var medalDto: MedalDto? = null
                                    try {
                                        if (jsonObject.containsKey("medalDto")) medalDto =
                                            jsonObject.getObject("medalDto", MedalDto::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    var hasMedal = false
                                    // Medal values override the plain fields copied above. The
                                    // noble medal sets vipLevel and user_nobleMedal_medalLevel,
                                    // and the level medal sets userLevel and user_level.
                                    medalDto?.run {
                                        val noble = nobleMedal
                                        if (noble != null) {
                                            hasMedal = true
                                            ext["vipLevel"] = noble.medalLevel
                                            ext["user_nobleMedal_medalLevel"] = noble.medalLevel
                                            val picUrl = noble.medalPicUrl
                                            ext["user_noble_url"] = picUrl
                                        }
                                        val level = levelMedal
                                        if (level != null) {
                                            ext["userLevel"] = level.medalLevel
                                            ext["user_level"] = level.medalLevel
                                            val picUrl = level.medalPicUrl
                                            ext["user_medal_url"] = picUrl
                                        }
                                    }
                                    // Without a noble medal, a plain vipLevel is used and also
                                    // written to user_nobleMedal_medalLevel.
                                    if (!hasMedal) {
                                        if (jsonObject.containsKey("vipLevel")) {
                                            val level = jsonObject.getIntValue("vipLevel")
                                            ext["vipLevel"] = level
                                            // 兼容性处理
                                            ext["user_nobleMedal_medalLevel"] = level
                                        }
                                    }
                                    chatRoomMember.extension = ext

                                    // Runs inside the run block, so this assigns the slot's
                                    // member.
                                    this.chatRoomMember = chatRoomMember
                                    LogUtil.d("extJson -> $jsonObject")
                                }
                                // Re-registers the updated slot in AvRoomDataManager under the
                                // server's key.
                                AvRoomDataManager.get().addRoomQueueInfo("chatRoomReConnect", entry.key, localRoomQueueInfo)
                            }
                        }
                    }
                    // Redraws every mic slot once the cache has been rebuilt.
                    MicWorkManager.getInstance().refreshMicroAdapter(-1, "ChatRoomReConnectView")

                    //断网结束，麦位不存在，需要下麦；
                    //当前是用户在麦上，isHasMic=true; 用户可能不在麦上，这里默认用户在麦上
                    roomQueueInfo?.chatRoomMember?.run {
                        // This user's own old slot; the rejoin logic runs only when they had both
                        // a member and mic info.
                        roomQueueInfo.mRoomMicInfo?.run {
                            val roomQueueInfoTmpTmp = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
                            val myUid = account
                            // Rejoin when the user still holds the position and the local slot is
                            // empty or shows this same user.
                            if (isHasMic && roomQueueInfoTmpTmp != null && (roomQueueInfoTmpTmp.chatRoomMember == null || myUid.equals(
                                    roomQueueInfoTmpTmp.chatRoomMember.account
                                ))
                            ) {
                                // The slot is cleared first so upMicroPhone can put the user back
                                // on it; automatic mic opening is turned off.
                                roomQueueInfoTmpTmp.chatRoomMember = null
                                AvRoomDataManager.get().mIsNeedOpenMic = false
                                // Rejoins through the SDK path as an invited, non-forced up-mic.
                                upMicroPhone(
                                    position,
                                    myUid, true, false
                                )
                            }
                            // If another user took the slot and this member is the current user,
                            // RtcEngineManager.setRole(false) is called and automatic mic opening
                            // is turned off.
                            if (!isHasMic && AvRoomDataManager.get().isSelf(myUid)) {
                                RtcEngineManager.get().setRole(false)
                                AvRoomDataManager.get().mIsNeedOpenMic = false
                            }
                        }
                    }
                    LogUtil.i("断网重连获取队列信息成功....$it")
                },
                {
                    it.printStackTrace()
                    LogUtil.i("断网重连获取队列信息失败....")
                }
            )
    }

    /**
     * 增加用户信息到麦上
     */
    private fun addInfoToMicInList(
        entry: Entry<String, String>?,
        jsonParser: JsonParser
    ) {
        // Parses with Gson and copies each top-level field as a string into a SafeJsonObject,
        // stored under the entry key; a null entry passes null for both.
        val jsonObject = jsonParser.parse(entry?.value).asJsonObject
        val keySet: Set<String> = jsonObject.keySet()
        val info = SafeJsonObject()
        for (s in keySet) {
            // asString is used, so each value must be a JSON primitive.
            info.put(s, jsonObject.get(s).asString)
        }
        AvRoomDataManager.get().addMicInListInfo(entry?.key, info)
    }


    /**
     * 刷新本地缓存队列数据
     */
    fun refreshMicQueueUsersInfo() {
        // 获取队列里面所有用户uid，查询用户信息
        val roomDataManager = AvRoomDataManager.get()
        // uids of all members found in the local slot map.
        val requestUids: ArrayList<Long> = ArrayList()
        //麦上用户更新到最新
        val keySet: Set<Int> = roomDataManager.mMicQueueMemberMap.keys
        for (key in keySet) {
            val roomQueueInfo: RoomQueueInfo? = roomDataManager.mMicQueueMemberMap[key]
            if (roomQueueInfo?.chatRoomMember != null) {
                requestUids.add(ObjUtils.parseLong(roomQueueInfo.chatRoomMember.account))
            } else {
                // Empty slots have their mic state reset to 0.
                roomQueueInfo?.mRoomMicInfo?.micState = 0
            }
        }
        LogUtil.d(TAG, "HomePartyPresenter refreshMicQueueUsersInfo 麦上用户数量：%s", requestUids.size)
        // With fewer than two members on mic, for example just one, no refresh request is made.
        if (requestUids.size < 2) return

        // The map is passed to requestUserInfoMapByUidList, and this method does not read it
        // afterwards.
        val map = LinkedHashMap<Long, UserInfo>()
        CoreManager.getCore(IUserCore::class.java).requestUserInfoMapByUidList(requestUids, map)
    }



    fun getGameCenterListBySort() {
        val requestParams = RequestParamsUtil.getRequestParams()
        val currentUid = AppUtils.getCurrentUid()
        requestParams.put("uid", ObjUtils.parseString(currentUid))
        requestParams.put("timestamp", DateTimeUtil.getTimeDifferenceToday().toString())
        // Requests only the first page, with a page size of 100.
        requestParams.put("pageNum", 1)
        requestParams.put("pageSize", 100)
        OkHttpManager.getInstance()
            .doGetRequest(UriProvider.getGameCenterListBySort(), requestParams, object : OkHttpManager.MyCallBack<Any>() {
                override fun onError(e: Exception) {
                    LogUtil.d("gamePanel error ${e.message}")

                }

                override fun onResponse(response: Any?) {
                    onResponse(response as ServiceResult<List<GamePanelBean.GamesDTO>>)
                }

                fun onResponse(response: ServiceResult<List<GamePanelBean.GamesDTO>>) {
                    if (response.isSuccess) {
                        gameCenterBySortList.setValue(response.data)
                    } else {
                        LogUtil.d("gamePanel onResponse ${response.message}")
                    }
                }
            })
    }

    fun followOrUnFollowRoom(action: Int, roomId: String, roomUid: String) {
        val requestParams = RequestParamsUtil.getRequestParams()
        // action is sent as a string and echoed in the result, so observers can tell a follow from
        // an unfollow.
        requestParams.put("action", ObjUtils.parseString(action))
        requestParams.put("roomId", roomId)
        requestParams.put("roomUid", roomUid)
        requestParams.put("uid", AppUtils.getCurrentUid())
        requestParams.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).ticket))
        // A network failure posts code -1; otherwise the server's success flag, code and message
        // are posted.
        val myCallBack = object : OkHttpManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                followRoom.setValue(FollowRoomVm(false, action, -1, e.message))
            }

            override fun onResponse(response: ServiceResult<*>) {
                followRoom.setValue(FollowRoomVm(response.isSuccess, action, response.code, response.message))
            }
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.followRoom(), requestParams, myCallBack)
    }


    fun getLighthouseList(roomUid: Long?) {
        // A null or non-positive roomUid sends no request, and rightHouseList keeps its value.
        if (roomUid == null || roomUid <= 0L) {
            LogUtil.d("getLighthouseList ignore invalid roomUid:$roomUid")
            return
        }
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("uid", AppUtils.getCurrentUid())
        requestParams.put("roomUid", roomUid)
        OkHttpManager.getInstance()
            .doGetRequest(UriProvider.getLighthouseList(), requestParams, object : OkHttpManager.MyCallBack<Any>() {
                override fun onError(e: Exception) {
                    LogUtil.d("getLighthouseList onError ${e.message}")

                }

                override fun onResponse(response: Any?) {
                    // 解析结果
                    onResponse(response as ServiceResult<List<LighthouseBean>>)
                }

                fun onResponse(response: ServiceResult<List<LighthouseBean>>) {
                    if (response.isSuccess) {
                        rightHouseList.setValue(response.data)
                    } else {
                        LogUtil.d("getLighthouseList onResponse ${response.message}")
                    }
                }
            })
    }

    /**
     * Lets the screen set the flag directly; isFollowRoom also updates it.
     */
    fun setFollowRoomForMy(followRoomForMy: Boolean) {
        isFollowRoomForMy = followRoomForMy
    }

    fun isFollowRoomForMy() = isFollowRoomForMy

    /**
     * Checks whether uid follows the room. For the user's own room, or a negative uid, it only
     * sets the own-follow flag and posts nothing.
     */
    fun isFollowRoom(uid: Long, roomUid: String) {
        if (TextUtils.isEmpty(roomUid)) return
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        //自己房间
        if (currentRoomInfo != null && currentRoomInfo.getUid() == uid) {
            // The uid matches the current room's owner, so the check counts as following.
            setFollowRoomForMy(true)
            return
        }
        // A negative uid is handled the same way as the own-room case.
        if (uid < 0) {
            setFollowRoomForMy(true)
            return
        }
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("roomUid", roomUid)
        requestParams.put("uid", "$uid")
        requestParams.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).ticket))
        OkHttpManager.getInstance().doGetRequest(
            UriProvider.isFollowRoom(),
            requestParams,
            object : OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
                override fun onError(e: Exception) {
                    isFollowRoom.setValue(FollowRoomVm(false, 0, -1, e.message))
                }

                override fun onResponse(response: ServiceResult<Boolean>) {
                    // Following only when the call succeeded and the data is exactly true; a null
                    // data value counts as not following.
                    val isFollow = response.isSuccess && response.data == true
                    // The own-follow flag changes only when uid is the logged-in user.
                    if (uid == currentUid) {
                        setFollowRoomForMy(isFollow)
                    }
                    isFollowRoom.setValue(FollowRoomVm(isFollow, 0, response.code, response.message))
                }
            }
        )

    }

    fun getRoomMembershipFee(roomUid: String) {
        // An empty roomUid sends no request.
        if (TextUtils.isEmpty(roomUid)) return
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("roomUid", roomUid)
        val successListener = object : ResponseCallback<ServiceResult<MembershipInfo>> {
            override fun onResponse(response: ServiceResult<MembershipInfo>) {
                // On failure, only a non-empty server message is shown as a toast; roomMembers is
                // not changed.
                if (response.isSuccess) {
                    roomMembers.setValue(response.data)
                } else {
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastUtil.showLongDefault(response.message)
                    }
                }
            }
        }
        val failListener = ErrorCallback {
            if (!TextUtils.isEmpty(it.message)) {
                ToastUtil.showLongDefault(it.message)
            }
        }
        RequestManager.instance().submitJsonResultQueryRequest(
            UriProvider.getRoomMembershipFee(), RequestParamsUtil.getLanguageParams(),
            requestParams, successListener, failListener, MembershipInfo::class.java, 0
        )
    }

    fun getMyRoleInRoom(roomUid: String, uid: String) {
        val requestParams = RequestParamsUtil.getRequestParams()
        requestParams.put("roomUid", roomUid)
        requestParams.put("uid", uid)
        val successListener = object : ResponseCallback<ServiceResult<UserRoomRole>> {
            override fun onResponse(response: ServiceResult<UserRoomRole>) {
                val data = response.data
                // Posts only when data is present, with the success flag stored on the role
                // object; a failure with data still posts, marked unsuccessful.
                data?.let {
                    it.isSuc = response.isSuccess
                    userRoleInRoom.setValue(it)
                }
                if (!response.isSuccess) {
                    ToastUtil.showLongDefault(response.message)
                }
            }
        }
        val failListener = ErrorCallback {
            ToastUtil.showLongDefault(it.message)
        }
        RequestManager.instance().submitJsonResultQueryRequest(
            UriProvider.getMyRoleInRoom(), RequestParamsUtil.getLanguageParams(),
            requestParams, successListener, failListener, UserRoomRole::class.java, 0
        )
    }


    /**
     * 更新该房间用户的麦位角色
     */
    fun updateRoomRole(uid: Long, isAdmin: Int, role: Int) {
        // Forwards to IMNetEaseManager with a fixed source tag; no request is made from here.
        IMNetEaseManager.get().refreshRoleType("DataVm.updateRoomRole", isAdmin, uid, role)
    }


    /**
     * 添加上麦的人
     *
     * @param micUidString 麦上人的uid
     * @param micPosition  麦位
     */
    fun inviteMicroPhone(micUidString: Long, micPosition: Int) {
        // Users already on a mic are not invited again.
        if (AvRoomDataManager.get().isOnMic(micUidString)) {
            return
        }
        // The current user moves onto the slot directly, without an invitation.
        if (AvRoomDataManager.get().isSelf(micUidString)) {
            upMicroPhone(micPosition, ObjUtils.parseString(micUidString), true, false)
            return
        }
        // Invites the user through the model; the result is only logged.
        getMHomePartyMode().inviteMicroPhone(micUidString, micPosition).subscribe { d, e ->
            if (e != null) {
                LogUtil.i("邀请用户%d上麦失败!!!" + micUidString)
            } else {
                LogUtil.i("邀请用户%d上麦成功!!!" + micUidString)
            }
        }

    }

    /**
     * 上麦操作（SDK）
     *
     * @param micPosition 麦位
     * @param uId         上麦用户的uid
     */
    fun upMicroPhone(micPosition: Int, uId: String?, isInviteUpMic: Boolean, isForce: Boolean) {
        // SDK-side up-mic for a slot; it stops with a log line when not in a room.
        val currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo()
        if (currentRoomInfo == null) {
            LogUtil.i(TAG, "upMicroPhone roomInfo is null.")
            return
        }
        // The roomId is passed as a string; isForce is passed through unchanged as the model's
        // last argument.
        getMHomePartyMode().upMicroPhone(
            micPosition,
            uId,
            ObjUtils.parseString(currentRoomInfo.roomId),
            isInviteUpMic,
            object : CallBack<String> {
                override fun onFail(code: Int, error: String) {
                    LogUtil.i(TAG, "upMicroPhone onFail uId: %s, code: %d, error: %s", uId, code, error)
                }

                override fun onSuccess(data: String?) {
                    LogUtil.i(TAG, "upMicroPhone onSuccess uId: %s, data: %s", uId, data)
                }
            },
            isForce
        )
    }

    fun checkSpeakerException(context: Context?, userId: Long, roomId: Long, errorStr: String?) {
        // kickIllegal runs only when AvRoomDataManager reports the speaker check as enabled for
        // userId.
        if (AvRoomDataManager.get().isRoomCheckSpeakerExceptionEnable(userId)) {
            getMHomePartyMode().kickIllegal(context, roomId, errorStr, null)
        }
    }

    fun sendImageMsg(file: File?) {
        // A null or missing file is dropped without notice.
        file?.let {
            if (it.exists()) {
                CoreManager.getCore(IRoomCore::class.java).sendRoomImageMsg(file)
            }
        }
    }


    fun sendTextMsg(content: String?, toUid: Long, nickName: String?) {
        // A null or empty content sends nothing and records no statistics.
        content?.run {
            if (TextUtils.isEmpty(content)) {
                return
            }
            // After sending, two click statistics are recorded for the message.
            CoreManager.getCore(IRoomCore::class.java).sendRoomTextMsg(content, toUid, nickName)
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.GP_SEND_WORD, "0")
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(IStatCore.ClickEventId.SEND_MSG, "0")
        }
    }

    /**
     * 为SDK更新麦队列扩展信息
     *
     * @param position 麦的位置
     * @param micUid   麦上的用户id
     * @param extend   扩展信息
     */
    fun updataQueueExBySdk(position: Int, micUid: String?, extend: String?) {
        // The third argument is fixed to null and the last one to false for every call made from
        // here.
        getMHomePartyMode().updataQueueExBySdk(position, micUid, null, extend, false)
    }

    /**
     * 修改房间基本信息
     *
     * @param isForceOpen true为强制设置参数
     */
    fun updateRoomInfo(isForceOpen: Boolean, tagId: Long, roomInfo: RoomInfo, call: Consumer<RoomInfo>) {
        // Sends every editable room field from roomInfo; tagId goes as its own argument beside
        // roomInfo.getTagId().
        CoreManager.getCore(IRoomCore::class.java).doUpdateRoomInfo(isForceOpen, roomInfo.getUid(), roomInfo.getTitle(), roomInfo.getRoomNotice(), roomInfo.getPwdFlag(), roomInfo.getRoomPwd(), roomInfo.getRoomTag(), roomInfo.getTagId(), roomInfo.getAvatar(), tagId, roomInfo.getBackPic(), roomInfo.getGiftEffectSwitch(), roomInfo.getDrawMsgOption(), roomInfo.getAreaId(), object : ResponseCallback<ServiceResult<RoomInfo>> {
            override fun onResponse(response: ServiceResult<RoomInfo>?) {
                // The consumer gets the updated room only on success; a failed response or network
                // error gives it null.
                call.accept(if (response != null && response.isSuccess) response.data else null)
            }
        }, ErrorCallback { call.accept(null) })
    }
}
