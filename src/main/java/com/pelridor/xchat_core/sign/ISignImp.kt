/*
 * Fetches sign-in data, the newcomer gift setup and aggregated newcomer info over HTTP, and posts
 * sign-ins and newcomer claims, with each result reported to ISignClient listeners by callback
 * method name through notifyClients. The three fields keep the last successful response of each
 * fetch, and the read-only cache properties return them. getSignList starts two requests: the
 * gift-list fetch, which then triggers the sign-list fetch, and the V2 aggregated fetch. Only
 * postNewUserGold changes a cache after a post, by editing the aggregated bean in place.
 */
package com.pelridor.xchat_core.sign

import android.text.TextUtils
import com.selnerex.base_core.coremanager.BaseCoreManager
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.RequestParamsUtil
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.sign.bean.NewUserGiftAggrBean
import com.pelridor.xchat_core.sign.bean.NewUserGiftBean
import com.pelridor.xchat_core.sign.bean.SignDataBean
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.log.LogUtil

class ISignImp : BaseCoreManager(), ISignCore {

    /**
     * Each cache stays null until its first successful response, and a failed request leaves the
     * earlier value in place.
     */
    private var mSignDataBean: SignDataBean? = null
    private var mNewUserGiftBean: NewUserGiftBean? = null
    private var mNewUserGiftAggrBean: NewUserGiftAggrBean? = null
    private val mHttp = OkHttpManager.getInstance()
    
    /**
     * Builds date and current uid once; the same map is later reused for the sign-list request.
     */
    override fun getSignList(date: String?, from: String?) {
        val params = RequestParamsUtil.getRequestParams().apply {
            put("date", date)
            put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid)
        }
        
        // The sign-list request starts only after the gift-list request answers or fails, because
        // getNewUserGiftList runs the runnable on every path, so listeners may see the gift-list
        // result and the sign-list result in either order after it; getNewUserGiftV2 is not
        // ordered against either.
        getNewUserGiftList { doSignList(params, from) }
        getNewUserGiftV2()
    }

    private fun doSignList(params: MutableMap<String, Any?>, from: String?){
        mHttp.doGetRequest(
            UriProvider.getSignList(),
            params,
            object : OkHttpManager.MyCallBack<ServiceResult<SignDataBean?>>() {
                override fun onError(e: Exception?) {
                    LogUtil.e("getSignList", "error = ${e?.message ?: "error"}")
                    // Failure callbacks pass from along, so listeners can tell which caller asked.
                    notifyClients(ISignClient::class.java, "onGetSignListFail", e?.message ?: "error", from)
                }

                override fun onResponse(result: ServiceResult<SignDataBean?>?) {
                    if (result != null && result.isSuccess) {
                        mSignDataBean = result.getData()
                        // A from of "main" routes success to onGetSignListForMain; any other
                        // value, null included, goes to onGetSignListSuc.
                        if (TextUtils.equals(from, "main")) {
                            notifyClients(ISignClient::class.java, "onGetSignListForMain", mSignDataBean)
                        } else {
                            notifyClients(ISignClient::class.java, "onGetSignListSuc", mSignDataBean)
                        }
                    } else {
                        // A null result or a non-success result is reported as a failure, with the
                        // server message when one exists.
                        notifyClients(ISignClient::class.java, "onGetSignListFail", result?.getMessage() ?: "error", from)
                    }
                }
            })
    }

    override val signListCache: SignDataBean?
        get() = mSignDataBean
    
    override val newUserGiftListCache: NewUserGiftBean?
        get() = mNewUserGiftBean

    override val newUserGiftV2Cache: NewUserGiftAggrBean?
        get() = mNewUserGiftAggrBean

    /**
     * Aggregated newcomer info; it has no path of its own, so it is read from the newcomer info
     * path. On failure the earlier cache is kept.
     */
    private fun getNewUserGiftV2() {
        val params = RequestParamsUtil.getRequestParams().apply {
            put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid)
        }
        mHttp.doGetRequest(
            UriProvider.getNewUserGiftList(),
            params,
            object : OkHttpManager.MyCallBack<ServiceResult<NewUserGiftAggrBean>>() {
                override fun onError(e: Exception?) {
                    LogUtil.e("getNewUserGiftV2", "error: ${e?.message ?: "error"}")
                }

                // The cache is replaced with result.data even when that data is null, as long as
                // the result reports success.
                override fun onResponse(result: ServiceResult<NewUserGiftAggrBean>?) {
                    if (result != null && result.isSuccess) {
                        mNewUserGiftAggrBean = result.data
                    } else {
                        LogUtil.e("getNewUserGiftV2", "error!")
                    }
                }
            }
        )
    }

    /**
     * Claims the newcomer gold through the newcomer package path (the gold has no path of its
     * own); on success the gold can't be claimed again and the wallet is reloaded.
     */
    override fun postNewUserGold() {
        val params = RequestParamsUtil.getRequestParams().apply {
            put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid)
        }
        mHttp.doPostRequest(
            UriProvider.postNewUserGift(),
            params,
            object : OkHttpManager.MyCallBack<ServiceResult<Any?>>() {
                override fun onError(e: Exception?) {
                    LogUtil.e("postNewUserGold", "error: ${e?.message ?: "error"}")
                }

                // A null result counts as failure, so neither the flag change nor the wallet
                // reload happens.
                override fun onResponse(result: ServiceResult<Any?>?) {
                    if (result == null || !result.isSuccess) {
                        LogUtil.e("postNewUserGold", "error!")
                        return
                    }
                    // If no aggregated info has been loaded yet, the safe calls skip the flag, but
                    // the wallet reload below still runs.
                    mNewUserGiftAggrBean?.newUserGold?.canGet = false
                    CoreManager.getCore(IPayCore::class.java).getWalletInfoOfSelf()
                }
            }
        )
    }
    
    /**
     * runnable is always run before the matching listener notification on the error, failure and
     * success paths, so the dependent request is started even when this one fails.
     */
    private fun getNewUserGiftList(runnable: Runnable){
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val params = RequestParamsUtil.getRequestParams().apply { put("uid", uid) }
        
        mHttp.doGetRequest(
            UriProvider.getNewUserGiftList(),
            params,
            object : OkHttpManager.MyCallBack<ServiceResult<NewUserGiftBean>>() {
                override fun onError(e: Exception?) {
                    LogUtil.e("getNewUserGiftList", "error: ${e?.message ?: "error"}")
                    runnable.run()
                    notifyClients(ISignClient::class.java, "onGetNewUserGiftListFail", e?.message ?: "error")
                }

                override fun onResponse(result: ServiceResult<NewUserGiftBean>?) {
                    // This runs before the success check, so a failed or null result, whose canGet
                    // is not 1, also writes 3. A stored state of 2 or more is never overwritten;
                    // for example, a state of 1 with canGet 1 becomes 0, and the same state with
                    // canGet 0 becomes 3.
                    if (DemoCache.readStateByNewUserGift(uid) < 2) {
                        DemoCache.saveStateByNewUserGift(uid, if (result?.data?.canGet == 1) 0 else 3)
                    }

                    if (result != null && result.isSuccess) {
                        mNewUserGiftBean = result.data
                    } else {
                        LogUtil.e("getNewUserGiftList", "error!")
                        runnable.run()
                        notifyClients(ISignClient::class.java, "onGetNewUserGiftListFail", result?.message ?: "error")
                        return
                    }
                    runnable.run()
                    notifyClients(ISignClient::class.java, "onGetNewUserGiftListSuc", mNewUserGiftBean)
                }
            }
        )
    }


    /**
     * This post never updates mNewUserGiftBean; the returned reward goes only to listeners.
     */
    override fun postNewUserGift(){
        val params = RequestParamsUtil.getRequestParams().apply { 
            put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid)
        }
        mHttp.doPostRequest(
            UriProvider.postNewUserGift(),
            params,
            object : OkHttpManager.MyCallBack<ServiceResult<NewUserGiftBean>?>() {
                override fun onError(e: Exception) {
                    LogUtil.e("postNewUserGift", "error: ${e.message}")
                    notifyClients(ISignClient::class.java, "onPostNewUserGiftFail", e.message)
                }

                override fun onResponse(result: ServiceResult<NewUserGiftBean>?) {
                    // A null result passes this check and then fails the reward check below, so it
                    // is reported as "not reward" and not as "error".
                    if (result != null && !result.isSuccess) {
                        LogUtil.e("postNewUserGift", "error!")
                        notifyClients(ISignClient::class.java, "onPostNewUserGiftFail", "error")
                        return
                    }
                    val reward = result?.data
                    if (reward == null) {
                        LogUtil.e("postNewUserGift", "error! not reward.")
                        notifyClients(ISignClient::class.java, "onPostNewUserGiftFail", "not reward")
                        return
                    }
                    LogUtil.d("postNewUserGift", "onResponse -> reward: ", reward)
                    
                    notifyClients(ISignClient::class.java, "onPostNewUserGiftSuc", reward)
                }
            }
        )
    }
    
    /**
     * Sends sid, signTime and the current uid; on success, listeners receive giftId, random_exp
     * and signNum in that order.
     */
    override fun postSignIn(sid: Int, signTime: String?) {
        val params = RequestParamsUtil.getRequestParams().apply {
            put("sid", sid)
            put("signTime", signTime)
            put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid)
        }
        
        mHttp.doPostRequest(UriProvider.postSignIn(), params,
            object : OkHttpManager.MyCallBack<ServiceResult<GiftInfo?>>() {
                override fun onError(e: Exception?) {
                    LogUtil.e("postSignIn", "error: ${e?.message ?: "error"}")
                    notifyClients(ISignClient::class.java, "onPostSignInFail", e?.message ?: "error")
                }

                override fun onResponse(result: ServiceResult<GiftInfo?>?) {
                    // A null result or a non-success result gives the generic "error" message,
                    // while a success with no data gives "not giftId".
                    if (result == null || !result.isSuccess) {
                        LogUtil.e("postSignIn", "error!")
                        notifyClients(ISignClient::class.java, "onPostSignInFail", "error")
                        return
                    }
                    val data = result.data
                    if (data == null) {
                        LogUtil.e("postSignIn", "error! not giftId.")
                        notifyClients(ISignClient::class.java, "onPostSignInFail", "not giftId")
                        return
                    }
                    val giftId = data.giftId
                    val exp = data.random_exp
                    val signNum = data.signNum
                    LogUtil.d("postSignIn", "onResponse -> giftId:$giftId, exp:$exp, signNum:$signNum")
                    
                    notifyClients(ISignClient::class.java, "onPostSignInSuc", giftId, exp, signNum)
                }
            }
        )
    }

}
