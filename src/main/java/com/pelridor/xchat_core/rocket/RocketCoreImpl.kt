/*
 * Fetches a room's rocket data over HTTP and delivers it in two ways. Room info, detail and
 * material results are posted into lazily created MutableLiveData, which callers get from the
 * matching call* methods. Reward and winner lists go straight to a Consumer the caller passes in.
 * Every request builds its query map through getSupperParam, which adds the current user's uid and
 * only the room, level and paging values that are positive. Each failure, whether a thrown error
 * or an unsuccessful response, posts or passes null; postValue may be called from any thread, so
 * the callbacks need not run on the main thread.
 */
package com.pelridor.xchat_core.rocket

import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData

import com.selnerex.base_core.coremanager.BaseCoreManager
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.RequestParamsUtil
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rocket.bean.RocketInfo
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail
import com.pelridor.xchat_core.rocket.bean.RocketMaterial
import com.pelridor.xchat_core.rocket.bean.RocketRankListBean
import com.pelridor.xchat_core.rocket.bean.RocketRewardListBean
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybutils.utils.log.LogUtil.d

import java.util.HashMap

/**
 * 火箭ICore实现
 */
class RocketCoreImpl : BaseCoreManager(), IRocketCore {
    companion object {
        /**
         * Only getRocketMaterial logs with this tag; the other methods log through d without one.
         */
        private const val TAG = "RocketCore"
    }

    //房间火箭信息
    private val rocketInfo by lazy { MutableLiveData<RocketInfo?>() }
    /**
     * Holds the result of getRoomRocketInfoDetail; lazy creation yields one instance, so observers
     * attached before the request still receive its value.
     */
    private val rocketDetailInfo by lazy { MutableLiveData<RocketInfoDetail?>() }

    //火箭物料
    private val rocketMaterial by lazy { MutableLiveData<List<RocketMaterial>?>() }

    /**
     * 获取支持的参数信息表
     * @param roomUid   房间uid
     * @param pageNum   当前請求頁碼
     * @return          支持的参数信息表
     */
    private fun getSupperParam(
        roomUid: Long? = null,
        rocketLevel: Int? = null,
        pageNum: Int = 0,
        pageSize: Int = 0
    ): HashMap<String, Any> {
        // Starts from the shared request parameters and adds to that map.
        val map = RequestParamsUtil.getRequestParams()
        // Null, zero and negative room uids are left out rather than sent; for example, roomUid =
        // 0 adds no "roomUid" key.
        roomUid?.takeIf { it > 0 }?.let {
            map["roomUid"] = it
        }
        rocketLevel?.takeIf { it > 0 }?.let {
            map["rocketLevel"] = it
        }
        // The uid is sent as a string, while roomUid and rocketLevel stay numeric.
        map["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        // Paging is added only when both values are positive: getRocketWinner with pageNum = 2
        // sends pageNum=2 and pageSize=10, while pageNum = 0 sends no paging keys; the other
        // callers keep the defaults of 0 and never send paging.
        if (pageNum > 0 && pageSize > 0) {
            map["pageNum"] = pageNum
            map["pageSize"] = pageSize
        }
        return map
    }

    /**
     * 输出 - 火箭物料
     * @see getRocketMaterial
     */
    override fun callRocketMaterial() = rocketMaterial

    /**
     * 输出 - 火箭数据信息
     * @see getRoomRocketInfoDetail
     */
    @Deprecated("callRoomRocketInfoDetail")
    override fun callRoomRocketInfo() = rocketInfo

    /**
     * 输出 - 火箭信息信息
     * @see getRoomRocketInfoDetail
     */
    override fun callRoomRocketInfoDetail() = rocketDetailInfo

    /**
     * 获取 - 火箭奖励名单
     * @param roomUid   房间uid
     * @param call      回调
     */
    override fun getRocketReward(
        roomUid: Long?,
        rocketLevel: Int?,
        call: Consumer<RocketRewardListBean?>?
    ) {
        // The result goes to call instead of being stored; if call is null, the outcome is only
        // logged.
        OkHttpManager.getInstance().doGetRequest(
            UriProvider.getRocketReward(), getSupperParam(roomUid, rocketLevel),
            object : OkHttpManager.MyCallBack<ServiceResult<RocketRewardListBean?>>() {
                //获取 - 火箭奖励名单 - 出错回调
                override fun onError(e: Exception) {
                    // Null marks a failed request; an unsuccessful response also passes null, so
                    // the caller gets the same value in both cases.
                    call?.accept(null)
                    d("getRocketReward.onError -> ${e.message}")
                }
                //获取 - 火箭奖励名单 - 成功回调
                override fun onResponse(response: ServiceResult<RocketRewardListBean?>) {
                    // A successful response can still carry null data, which is passed on
                    // unchanged.
                    if (response.isSuccess) {
                        call?.accept(response.data)
                        d("getRocketReward.onResponse.suc -> ${response.data}")
                    } else {
                        call?.accept(null)
                        d("getRocketReward.onResponse.error -> ${response.message}")
                    }
                }
            }
        )
    }

    /**
     * 获取 - 火箭中奖名单
     * @param roomUid   房间uid
     * @param pageNum   請求頁碼
     * @param call      回调
     */
    override fun getRocketWinner(
        roomUid: Long?,
        rocketLevel: Int?,
        pageNum: Int,
        call: Consumer<RocketRankListBean?>?
    ) {
        // The page size is fixed at 10 here and written into the result again below, so both
        // places must change together.
        OkHttpManager.getInstance().doGetRequest(
            UriProvider.getRocketWinner(), getSupperParam(roomUid, rocketLevel, pageNum, 10),
            object : OkHttpManager.MyCallBack<ServiceResult<RocketRankListBean?>>() {
                //获取 - 火箭中奖名单 - 出错回调
                override fun onError(e: Exception) {
                    call?.accept(null)
                    d("getRocketWinner.onError -> ${e.message}")
                }
                //获取 - 火箭中奖名单 - 成功回调
                override fun onResponse(response: ServiceResult<RocketRankListBean?>) {
                    if (response.isSuccess) {
                        call?.accept(
                            response.data?.also {
                                // The response does not say which page it holds, so the requested
                                // pageNum and size are written onto the bean before the callback;
                                // with null data nothing is written and call receives null.
                                it.pageNum = pageNum
                                it.pageSize = 10 //响应结果没有当前号码，需要填入正在請求的页码
                            }
                        )
                        d("getRocketWinner.onResponse.suc -> ${response.data}")
                    } else {
                        call?.accept(null)
                        d("getRocketWinner.onResponse.error -> ${response.message}")
                    }
                }
            }
        )
    }

    /**
     * 获取 - 房间火箭信息
     * @param roomUid   房间uid
     */
    @Deprecated("getRoomRocketInfoDetail")
    override fun getRoomRocketInfo(roomUid: Long?) {
        // Posts to rocketInfo for observers of callRoomRocketInfo; unlike the detail request, it
        // is sent even when roomUid is null, in which case getSupperParam omits the room key.
        OkHttpManager.getInstance().doGetRequest(
            UriProvider.getRocketInfo(), getSupperParam(roomUid),
            object : OkHttpManager.MyCallBack<ServiceResult<RocketInfo?>>() {
                //获取 - 房间火箭信息 - 出错回调
                override fun onError(e: Exception) {
                    rocketInfo.postValue(null)
                    d("getRoomRocketInfo.onError -> ${e.message}")
                }
                //获取 - 房间火箭信息 - 成功回调
                override fun onResponse(response: ServiceResult<RocketInfo?>) {
                    if (response.isSuccess) {
                        rocketInfo.postValue(response.data)
                        d("getRoomRocketInfo.onResponse.suc -> ${response.data.toString()}")
                    } else {
                        rocketInfo.postValue(null)
                        d("getRoomRocketInfo.onResponse.error -> ${response.message}")
                    }
                }
            }
        )
    }

    /**
     * 获取 - 房间火箭信息
     * @param roomUid   房间uid
     */
    override fun getRoomRocketInfoDetail(roomUid: Long?) {
        // A null room skips the request and leaves rocketDetailInfo unchanged, so observers keep
        // its last value.
        if (roomUid == null) {
            return
        }
        OkHttpManager.getInstance().doGetRequest(
            UriProvider.getRocketInfoDetail(), getSupperParam(roomUid),
            object : OkHttpManager.MyCallBack<ServiceResult<RocketInfoDetail?>>() {
                //获取 - 房间火箭信息 - 出错回调
                override fun onError(e: Exception) {
                    // Posting null on failure replaces any earlier detail, so observers see the
                    // failure instead of old data.
                    rocketDetailInfo.postValue(null)
                    d("getRoomRocketInfoDetail.onError -> ${e.message}")
                }
                //获取 - 房间火箭信息 - 成功回调
                override fun onResponse(response: ServiceResult<RocketInfoDetail?>) {
                    if (response.isSuccess) {
                        rocketDetailInfo.postValue(response.data)
                        d("getRoomRocketInfoDetail.onResponse.suc -> ${response.data?.roomRockets?.size}, ${response.data?.curRocket} ")
                    } else {
                        rocketDetailInfo.postValue(null)
                        d("getRoomRocketInfoDetail.onResponse.error -> ${response.message}")
                    }
                }
            }
        )
    }

    /**
     * 获取 - 房间火箭物料
     */
    override fun getRocketMaterial() {
        // No room, level or paging is given, so only the shared parameters and the uid are sent.
        OkHttpManager.getInstance().doGetRequest(
            UriProvider.getRocketMaterial(), getSupperParam(),
            object : OkHttpManager.MyCallBack<ServiceResult<List<RocketMaterial>?>>() {
                //获取 - 房间火箭物料 - 出错回调
                override fun onError(e: Exception) {
                    rocketMaterial.postValue(null)
                    LogUtil.e(TAG, "getRocketMaterial.onError -> ${e.message}")
                }
                //获取 - 房间火箭物料 - 成功回调
                override fun onResponse(response: ServiceResult<List<RocketMaterial>?>) {
                    // A successful response whose data is null is handled like an error: null is
                    // posted and the error line is logged.
                    val data = if (response.isSuccess) response.data else null
                    if (data != null) {
                        rocketMaterial.postValue(data)
                        // The value is posted before this block, and any exception thrown while
                        // building the log text is caught here so it cannot escape the callback;
                        // the array conversion only runs when debug logging is on.
                        try {
                            if (LogUtil.isDebug())
                                d(
                                    TAG,
                                    "getRocketMaterial.onResponse.suc -> ${
                                        response.data?.toTypedArray()?.contentToString()
                                    }"
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        rocketMaterial.postValue(null)
                        LogUtil.e(TAG, "getRocketMaterial.onResponse.error -> ${response.message}")
                    }
                }
            }
        )
    }
}
