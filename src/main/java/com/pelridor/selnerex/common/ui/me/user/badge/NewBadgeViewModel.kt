/*
 * Loads a user's badge list and a single badge's detail, and sends requests to wear or take off a
 * badge, handing results to the UI through three LiveData. Each public call launches a coroutine
 * on viewModelScope with Dispatchers.IO and runs the HTTP call inside withHttpResultContext. On
 * success it posts to a private MutableLiveData; on failure it logs, shows a toast on the main
 * thread and, for the list and detail requests, posts null. Wearing a badge then reuses the
 * suspend list request to refresh the list, asks IUserCore to reload the user, and only after that
 * runs the caller's callback on the main thread.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.libcommon.net.rxnet.HttpManager
import com.pelridor.selnerex.libcommon.net.rxnet.withHttpResultContext
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewBadgeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only a successful list request writes this; a failed one sets the list to null but leaves
     * the last count in place.
     */
    private val mBadgeNumLiveData by lazy { MutableLiveData<Int?>() }               //勋章数
    private val mBadgeListLiveData by lazy { MutableLiveData<List<NewBadgeListDataBean?>?>() }//已点亮/未点亮
    private val mBadgeDetailLiveData by lazy { MutableLiveData<NewBadgeDetailDataBean?>() }    //勋章详情

    /**
     * This is internal and suspend so dressUpBadge can await it inside its own coroutine, on
     * whatever dispatcher the caller uses. When queryUid is left out it equals uid, which means
     * viewing your own badges. Each row's first argument gives its kind: 3 for a lit badge, 1 for
     * the not-yet-available header, 0 for an unlit badge, and 2 for the view-my-badges row. For
     * example, 2 lit and 1 unlit badge seen on another user gives rows 3, 3, 1, 0, 2.
     */
    internal suspend fun doGetNewBadgeListRequest(uid: String, queryUid: String = uid) {
        withHttpResultContext {
            HttpManager.doGetRequest<NewBadgeListBean>(
                UriProvider.getBadgeListUrl(),
                NewBadgeListBean::class.java,
                hashMapOf(
                    Pair("uid", uid),  //请求用户 id
                    Pair("queryUid", queryUid)  //被查看用户 id
                ),
            )
        }.let {
            val bean = it.data
            if (it.successFul && bean != null) {
                mBadgeNumLiveData.postValue(bean.badgeNum)
                // A null badge array becomes an empty list. The let only returns its own argument.
                val lightList = bean.badges?.let { b -> b } ?: listOf()           //已点亮勋章
                val darkList = bean.unAvailableBadges?.let { b -> b } ?: listOf()  //未点亮勋章
                val list = arrayListOf<NewBadgeListDataBean?>().apply {
                    //已点亮的勋章
                    for (b in lightList) this += NewBadgeListDataBean(3, b)
                    val ctx = BasicConfig.getInstance().appContext
                    //未点亮的勋章
                    val notYetAvailable = ctx.getString(R.string.badge_list_not_yet_available)
                    // The header row is added even when darkList is empty, so a successful
                    // response always yields at least this one row.
                    this += NewBadgeListDataBean(1, content = notYetAvailable)
                    for (b in darkList) this += NewBadgeListDataBean(0, b)
                    //查看他人勋章
                    if (uid != queryUid) {
                        val viewMyBadge = ctx.getString(R.string.badge_list_view_my_badge)
                        this += NewBadgeListDataBean(
                            2,
                            content = viewMyBadge
                        )
                    }
                }
                mBadgeListLiveData.postValue(list)
                LogUtil.i(
                    TAG,
                    ANCHOR + "getNewBadgeList doGetRequest succeed. " +
                            "mBadgeListLiveData(${mBadgeListLiveData.hashCode()})" +
                            " postValue =${list}"
                )
                // Leaves the let block so the failure logging, toast and null post below are
                // skipped.
                return@let
            }
            LogUtil.w(
                TAG,
                ANCHOR + "getNewBadgeList doGetRequest failed. " +
                        "code=${it.errCode}, msg=${it.errMsg}"
            )
            // The toast is shown on the main thread because this code may be running on IO.
            // Posting null after it lets observers clear the list.
            withContext(Dispatchers.Main) { ToastUtil.showLongDefault(it.errMsg) }
            mBadgeListLiveData.postValue(null)
        }
    }

    /**
     * Starts the request without waiting for it; the result arrives only through
     * newBadgeListLiveData.
     */
    fun getNewBadgeList(uid: String, queryUid: String = uid) {
        viewModelScope.launch(Dispatchers.IO) {
            LogUtil.d(
                TAG,
                ANCHOR + "getNewBadgeList doGetRequest uid=$uid, queryUid=$queryUid"
            )
            doGetNewBadgeListRequest(uid, queryUid)
        }
    }

    //勋章详情 - check 是否佩戴，status = 1 - 佩戴 0 - 取消佩戴
    fun dressUpBadge(
        uid: String?,
        badgeMainId: String?,
        badgeUserId: String?,
        isDressUp: Boolean,
        action: () -> Unit
    ) {
        // Null ids are sent as empty strings. The status is "1" to wear the badge and "0" to take
        // it off.
        viewModelScope.launch(Dispatchers.IO) {
            withHttpResultContext {
                HttpManager.doPostRequest<EmptyResponse>(
                    UriProvider.getDressUpBadgeUrl(),
                    EmptyResponse::class.java,
                    hashMapOf(
                        Pair("uid", uid ?: ""),  //用户 id
                        Pair("badgeMainId", badgeMainId ?: ""),
                        Pair("badgeUserId", badgeUserId ?: ""),
                        Pair("status", if(isDressUp) "1" else "0")
                    )
                )
            }.let {
                val bean = it.data
                // A missing body counts as a failure even when the call reports success.
                if (!it.successFul || bean == null) {
                    LogUtil.w(
                        TAG,
                        ANCHOR + "dressUpBadge doGetRequest failed. " +
                                "code=${it.errCode}, msg=${it.errMsg}"
                    )
                    withContext(Dispatchers.Main) { ToastUtil.showLongDefault(it.errMsg) }
                    // Returning from launch skips the list refresh, the user refresh and action,
                    // so the callback runs only after a success.
                    return@launch
                }
                LogUtil.i(
                    TAG,
                    ANCHOR + "dressUpBadge doGetRequest succeed. " +
                            "doGetNewBadgeListRequest, " +
                            "requestUserInfo(${uid}), data=${bean}"
                )
                //勋章佩戴成功需要刷新勋章列表 & 刷新个人信息
                doGetNewBadgeListRequest(uid ?: "", uid ?: "")
                // This runs only after the list refresh has finished, because that call is a
                // suspend call on the same coroutine.
                CoreManager.getCore(IUserCore::class.java).requestUserInfo(ObjUtils.parseLong(uid))
                // The callback is switched to the main thread because this coroutine runs on IO.
                withContext(Dispatchers.Main) { action() }
            }
        }
    }

    //勋章详情
    fun getNewBadgeDetail(
        uid: String?,
        queryUid: String? = uid,
        badgeId: String?,
        badgeMainId: String?,
    ) {
        // Null arguments are sent as empty strings. When queryUid is left out it takes the value
        // of uid.
        viewModelScope.launch(Dispatchers.IO) {
            withHttpResultContext {
                HttpManager.doGetRequest<NewBadgeDetailDataBean>(
                    UriProvider.getBadgeDetailUrl(),
                    NewBadgeDetailDataBean::class.java,
                    hashMapOf(
                        Pair("uid", uid ?: ""),  //请求用户 id
                        Pair("queryUid", queryUid ?: ""),  //被查看勋章用户 id
                        Pair("badgeId", badgeId ?: ""),  //勋章 id
                        Pair("badgeMainId", badgeMainId ?: "")  //勋章 mainBadgeId
                    )
                )
            }.let {
                val bean = it.data
                if (it.successFul && bean != null) {
                    LogUtil.i(
                        TAG,
                        ANCHOR + "getNewBadgeDetail doGetRequest succeed. data=$bean"
                    )
                    mBadgeDetailLiveData.postValue(bean)
                    return@let
                }
                LogUtil.w(
                    TAG,
                    ANCHOR + "getNewBadgeDetail doGetRequest failed. " +
                            "code=${it.errCode}, msg=${it.errMsg}"
                )
                withContext(Dispatchers.Main) { ToastUtil.showLongDefault(it.errMsg) }
                // Posting null on failure lets observers clear any detail shown before.
                mBadgeDetailLiveData.postValue(null)
            }
        }
    }

    /**
     * Read-only views of the private MutableLiveData, so only this ViewModel can post values and
     * callers can only observe.
     */
    val newBadgeNumLiveData: LiveData<Int?>   /*勋章数量*/
        get() = mBadgeNumLiveData
    val newBadgeListLiveData: LiveData<List<NewBadgeListDataBean?>?>    /*勋章列表*/
        get() = mBadgeListLiveData
    val newBadgeDetailLiveData: LiveData<NewBadgeDetailDataBean?>   /*勋章详情*/
        get() = mBadgeDetailLiveData

    companion object {
        /**
         * TAG and ANCHOR are used together in every log line of this class.
         */
        private const val TAG = "badge-new"
        private const val ANCHOR = "NewBadgeViewModel → "
    }
}
