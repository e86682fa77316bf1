/*
 * Runs the network requests behind a user's personal page (gift wall, profile, follow state,
 * badges) and room entry, and posts each outcome into LiveData fields for the UI to observe. Each
 * method builds its parameters from RequestParamsUtil, usually adding the current uid and ticket
 * from the auth core, and then hands a callback to RequestManager or OkHttpManager. Every
 * request's error path sets closeDialog to true, so the UI can dismiss its loading dialog whatever
 * failed. Room entry either reuses a minimized room of the same owner, or exits the current room
 * and resets room and player state before posting enterRoomInfo.
 */
package com.pelridor.selnerex.common.ui.personal

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.RequestParamsUtil
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.libcommon.listener.CallBack
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.HomeCoreImpl
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.RtcEngineManager
import com.pelridor.xchat_core.player.IPlayerCore
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.model.AvRoomModel
import com.pelridor.xchat_core.user.bean.BadgeIconInfo
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.http.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.ObjUtils

class PersonalViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Receives the whole ServiceResult, including unsuccessful ones, because the gift wall
     * response is posted without checking isSuccess.
     */
    val giftWallInfo: MutableLiveData<ServiceResult<PersonalCenterInfo>> by lazy { MutableLiveData() }
    val badgeList: MutableLiveData<ServiceResult<MutableList<BadgeIconInfo>>> by lazy { MutableLiveData() }
    val userInfo: MutableLiveData<ServiceResult<UserInfo>> by lazy { MutableLiveData() }
    /**
     * Written by two paths: userIsFollow posts the server's answer, and isUserFollow posts the
     * negated isFollow flag after a successful toggle.
     */
    val isLikeUser: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Observed as a signal to close a dialog; checkEnterRoom can also post false into it.
     */
    val closeDialog: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Carries the server's response code when room entry is refused, so the UI can react to the
     * specific code.
     */
    val enterRoomCode: MutableLiveData<Int> by lazy { MutableLiveData() }
    val enterRoomInfo: MutableLiveData<RoomInfo> by lazy { MutableLiveData() }

    /***
     * 进入房间
     */
    fun checkEnterRoom(roomUid: String?, roomPwd: String?) {
        // The uid and ticket identify the caller; roomUid names the room owner to enter.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val map = RequestParamsUtil.getRequestParams()
        map["uid"] = uid
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        map["roomUid"] = roomUid
        // The password is sent only when non-empty, so rooms without a password get no password
        // field at all.
        if (!TextUtils.isEmpty(roomPwd)) {
            map["password"] = roomPwd
        }
        val roomIn: String = UriProvider.userRoomIn()
        RequestManager.instance().submitJsonResultQueryRequest(roomIn, RequestParamsUtil.getLanguageParams(), map,
                object : ResponseCallback<ServiceResult<RoomInfo>> {
                    override fun onResponse(response: ServiceResult<RoomInfo>) {
                        // Posts false on a refused entry, not true, so the dialog close signal
                        // tracks success here.
                        closeDialog.value = response.isSuccess
                        if (response.isSuccess) {
                            val data = response.data
                            // Falls back to 0L when no room is current, so the same-room check
                            // below only matches if the returned uid is also 0.
                            val roomId = AvRoomDataManager.get().currentRoomInfo?.uid
                                    ?: 0L

                            // If the user already sits in this room with it minimized, the room
                            // data is reposted as-is and no exit happens. Example: current uid
                            // 500, data.uid 500, isMinimize true, so enterRoomInfo gets data
                            // directly.
                            if (data.uid == roomId && AvRoomDataManager.get().isMinimize) {
                                enterRoomInfo.value = data
                            } else {
                                // Leaves the current room before entering the new one.
                                AvRoomModel().exitRoom(object : CallBack<String> {
                                    override fun onSuccess(data: String?) {
                                        finish()
                                    }

                                    override fun onFail(code: Int, error: String?) {
                                        finish()
                                    }

                                    // Called from both onSuccess and onFail, so entering the new
                                    // room goes ahead even when leaving the old one fails.
                                    fun finish() {
                                        HomeCoreImpl.setmTmpRoomInfo(response)
                                        RtcEngineManager.get().initCurrentRoom(false)
                                        // Clears the minimized flag so the new room is not treated
                                        // as a minimized one on the next entry.
                                        AvRoomDataManager.get().isMinimize = false
                                        AvRoomDataManager.get().luckNumberPrice = ObjUtils.parseString(data.roomLuckyNumFee)
                                        AvRoomDataManager.get().luckNumberRange = ObjUtils.parseString(data.roomLuckyNumMaxNum)
                                        // Player errors are printed and swallowed so the
                                        // enterRoomInfo post below still happens.
                                        try {
                                            CoreManager.getCore(IPlayerCore::class.java).pause()
                                            CoreManager.getCore(IPlayerCore::class.java).clearPlayerListMusicInfos()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        enterRoomInfo.value = data
                                    }

                                }, 0)
                            }
                        } else {
                            enterRoomCode.value = response.code
                        }
                    }
                }, { error ->
            ToastUtil.showLongDefault(error?.errorStr)
            closeDialog.value = true
        }, ServiceResult::class.java, 1)
    }

    /***
     * 关注/取关
     */
    fun isUserFollow(likedUid: String?, isFollow: Boolean) {
        val params = RequestParamsUtil.getRequestParams()
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        params["uid"] = ObjUtils.parseString(CoreManager.getCore(IAuthCore::class.java).currentUid)
        // isFollow means the user is followed now, so true sends type "2" to unfollow, and false
        // sends "1" to follow.
        params["type"] = if (isFollow) "2" else "1"
        params["likedUid"] = likedUid
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // Room context is attached only while the user is in a room; outside one these keys are
        // absent.
        if (roomInfo != null) {
            params["roomId"] = roomInfo.roomId
            params["roomUid"] = roomInfo.uid
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), params, object : OkHttpManager.MyCallBack<ServiceResult<Any>>() {
            override fun onError(e: java.lang.Exception) {
                ToastUtil.showLongDefault(e.message)
                closeDialog.value = true
            }

            override fun onResponse(response: ServiceResult<Any>) {
                if (response.isSuccess) {
                    // On success the new state is the opposite of the old one. Example: isFollow
                    // true, the request succeeds, so isLikeUser becomes false.
                    isLikeUser.value = !isFollow
                } else {
                    ToastUtil.showLongDefault(response.message)
                }
            }
        })
    }

    /***
     * 获取个人中心礼物墙数据
     */
    fun reqMineGiftWallData(queryUid: String?) {
        // A null or empty queryUid returns at once, so no request is made and no LiveData changes.
        if (TextUtils.isEmpty(queryUid)) return
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams()
        params["uid"] = uid.toString()
        // Non-null here because TextUtils.isEmpty returns true for null and the method would have
        // returned.
        params["queryUid"] = queryUid!!
        OkHttpManager.getInstance().doGetRequest(UriProvider.getPersonCenterData(), params,
                object : OkHttpManager.MyCallBack<ServiceResult<PersonalCenterInfo>>() {
                    override fun onError(e: java.lang.Exception) {
                        closeDialog.value = true
                        ToastUtil.showLongDefault(e.message)
                    }

                    override fun onResponse(response: ServiceResult<PersonalCenterInfo>) {
                        // Closes the dialog on any response and passes the raw result on, so
                        // observers must check isSuccess themselves.
                        closeDialog.value = true
                        giftWallInfo.value = response
                    }
                })
    }

    /**
     * Loads the profile of queryUid; null or empty input returns without a request.
     */
    fun reqUserInfo(queryUid: String?) {
        if (TextUtils.isEmpty(queryUid)) {
            return
        }
        val params = RequestParamsUtil.getRequestParams()
        params["queryUid"] = queryUid
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserCenterInfo(), params,
                object : OkHttpManager.MyCallBack<ServiceResult<UserInfo>>() {
                    override fun onError(e: java.lang.Exception) {
                        ToastUtil.showLongDefault(e.message)
                        closeDialog.value = true
                    }

                    override fun onResponse(response: ServiceResult<UserInfo>) {
                        // Posted whether or not the result succeeded; unlike the gift wall path,
                        // closeDialog is not set here.
                        userInfo.value = response
                    }
                })
    }

    fun userIsFollow(isLikeUid: String?) {
        val params = RequestParamsUtil.getRequestParams()
        params["isLikeUid"] = isLikeUid
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        params["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        OkHttpManager.getInstance().doGetRequest(UriProvider.checkAttention(), params, object : OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
            override fun onError(e: java.lang.Exception) {
                ToastUtil.showLongDefault(e.message)
                closeDialog.value = true
            }

            // Only a successful result updates isLikeUser; a failure shows the server message and
            // leaves the last value in place.
            override fun onResponse(response: ServiceResult<Boolean>) {
                if (response.isSuccess) {
                    isLikeUser.value = response.data
                } else {
                    ToastUtil.showLongDefault(response.message)
                }
            }
        })
    }

    fun getBadgeList(uid: String?) {
        val params = RequestParamsUtil.getRequestParams()
        // With an empty uid the key is left out and the request is still sent, so the server
        // decides which badges to return.
        if (!TextUtils.isEmpty(uid)) {
            params["uid"] = uid!!
        }
        OkHttpManager.getInstance().doGetRequest(UriProvider.getBadgeData(), params,
                object : OkHttpManager.MyCallBack<ServiceResult<MutableList<BadgeIconInfo>>>() {
                    override fun onError(e: java.lang.Exception) {
                        ToastUtil.showLongDefault(e.message)
                        closeDialog.value = true
                    }

                    override fun onResponse(response: ServiceResult<MutableList<BadgeIconInfo>>) {
                        // The raw result is posted, including failures, for observers to inspect.
                        badgeList.value = response
                    }

                })
    }
}
