/*
 * Runs the login screen: each loginBy* method records which provider is in use and starts that
 * provider's sign-in. Results come back in two ways. The host activity forwards its activity
 * results to onActivityResult (Google, Facebook, Huawei), and the auth core raises the onLogin,
 * onLoginFail and onAccountBan events. Those events reach this object only because onCreate
 * registers it with CoreManager, so onCreate must run first and onDestroy must unregister it. The
 * mLoginType and mLoginState values set before dispatch decide which statistics codes and
 * analytics labels the later events report. A server-environment switch dialog and static
 * launchers for the password screens are also included.
 */
package com.pelridor.selnerex.common.ui.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AttributionTracker
import com.alibaba.fastjson.JSON
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.pelridor.selnerex.channelmanage.ChannelManage
import com.pelridor.selnerex.channelmanage.login.IChancelLogin
import com.pelridor.selnerex.channelmanage.login.LoginCore
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ThirdLoginAndBind.ThirdLoginAndBind
import com.pelridor.selnerex.common.ThirdLoginAndBind.ThirdUtil
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity
import com.pelridor.selnerex.common.dialog.LoginOutDialog
import com.pelridor.selnerex.common.ui.MainActivity
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.launch.activity.SplashActivity
import com.pelridor.selnerex.common.ui.login.LoginHelper.LoginType.Companion.LOGIN_TYPE_EMAIL
import com.pelridor.selnerex.common.ui.login.LoginHelper.LoginType.Companion.LOGIN_TYPE_FACEBOOK
import com.pelridor.selnerex.common.ui.login.LoginHelper.LoginType.Companion.LOGIN_TYPE_GOOGLE
import com.pelridor.selnerex.common.ui.login.LoginHelper.LoginType.Companion.LOGIN_TYPE_HUAWEI
import com.pelridor.selnerex.common.ui.login.LoginHelper.LoginType.Companion.LOGIN_TYPE_PHONE
import com.pelridor.selnerex.common.ui.login.LoginHelper.LoginType.Companion.LOGIN_TYPE_VISITOR
import com.pelridor.selnerex.common.ui.login.activity.EmailLoginHelper
import com.pelridor.selnerex.common.ui.login.activity.LoginPwdActivity
import com.pelridor.selnerex.common.ui.login.activity.LoginSetPwdActivity
import com.pelridor.selnerex.common.ui.login.activity.PhoneLoginActivity
import com.pelridor.selnerex.common.ui.login.activity.PhoneLoginV2Activity
import com.pelridor.selnerex.common.ui.login.activity.VerifyPwdActivity
import com.pelridor.selnerex.common.utils.RoomUtil
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.Constants
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.AccountBanInfo
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.stat.IStatCore
import com.dalvenix.core.util.PrefsConfig
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybnetworkutil.network.NetworkUtil
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.StackManage
import com.ellevik.ybutils.utils.handler.Handler
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybutils.utils.time.DateTime
import com.pelridor.selnerex.common.viewext.ViewVisibility
import java.lang.ref.WeakReference

/**
 * 登录核心类
 */
class LoginHelper {

    /**
     * A source-retention marker only: the constants are plain Ints, so nothing stops mLoginType
     * from holding another value. LOGIN_TYPE_ALL is not referenced anywhere in this class.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoginType {
        companion object{
            const val LOGIN_TYPE_FACEBOOK = 0x01
            const val LOGIN_TYPE_GOOGLE = 0x02
            const val LOGIN_TYPE_PHONE = 0x03
            const val LOGIN_TYPE_VISITOR = 0x04
            const val LOGIN_TYPE_HUAWEI = 0x05
            const val LOGIN_TYPE_EMAIL = 0x06
            const val LOGIN_TYPE_ALL = -0x01
        }
    }

    /**
     * Each loginBy* method sets this before starting its provider, and onLogin and onLoginFail
     * read it to pick statistics codes. The visitor default falls into their else branches, which
     * report code 0.
     */
    @LoginType
    private var mLoginType: Int = LOGIN_TYPE_VISITOR
    private var mLoginState:String? = null
    /**
     * Shared by the success and failure throttles and seeded at construction. With
     * REPORT_INTERVAL_MS of 1000, an object created at t=0 that gets onLogin at t=800 checks 800 >
     * 1000, which is false, so nothing is reported.
     */
    private var mLastReportTime:Long = System.currentTimeMillis()

    /**
     * A weak reference, so the helper does not keep the activity alive. Every method re-reads it
     * through getActivity and returns early or skips its work once it is cleared.
     */
    private var mWrActivity: WeakReference<FragmentActivity>? = null
    private var mTag: String? = null

    private fun getActivity() = mWrActivity?.get()

    /**
     * Only BaseActivity and BaseMvpActivity expose a DialogManager. For any other activity type
     * this returns null, and the loading dialog calls quietly do nothing.
     */
    private fun getDialogManager(): DialogManager? = getActivity()?.let {
        when(it){
            is BaseActivity -> it.dialogManager
            is BaseMvpActivity<*, *> -> it.dialogManager
            else -> null
        }
    }

    private fun getString(@StringRes strId: Int) =
        getActivity()?.getString(strId)

    //线程控制
    private val mHandler: Handler = HandlerManage.create()

    //Google 登录客户端
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Used as a guard. It is set while a Google result is being handled and cleared 1000 ms later,
     * so a second RC_SIGN_IN result inside that window is ignored.
     */
    private var taskGoogle: Task<GoogleSignInAccount>? = null
    //Facebook 登录CallbackManager
    private var callbackManager: CallbackManager? = null
    //华为登录核心类
    private val mLoginCore: LoginCore? = ChannelManage.get().loginCore

    /**
     * Must be called before any other method. It stores the tag and a weak activity reference,
     * subscribes to CoreEvent callbacks, creates the Facebook and Google clients, and then checks
     * the launch intent for a kick-out payload.
     */
    fun onCreate(tag: String?, activity: FragmentActivity) {
        mTag = tag
        mWrActivity = WeakReference<FragmentActivity>(activity)
        CoreManager.addClient(this)

        //FB登录
        callbackManager = ThirdLoginAndBind.initFb(true)
        //谷歌登录
        mGoogleSignInClient = ThirdLoginAndBind.initGg(activity)
        //解析意图数据
        onParseIntent()
    }

    //返回标签状态
    private fun getTagState(view: View) = view.tag?.toString()?.toInt()?:0

    // 登录包含不同的服务器环境，请谨慎切换（安卓使用Tag标签实现）
    fun switchServerApi(){
        // Each button's view tag holds its environment state as a numeric string. A missing tag
        // counts as 0, and a non-numeric tag makes toInt throw. The callback is built first and
        // then handed to the dialog.
        getActivity()?.let { act->
            Consumer<Int> { state ->
                val act2 = getActivity() ?: return@Consumer
                showLoadingDialog(true)
                // The chosen state is kept in memory and persisted through DemoCache. The loading
                // dialog closes after 1000 ms and the app restarts through SplashActivity 500 ms
                // after that, about 1.5 s in total.
                BasicConfig.tmpEnvStateProduct = state
                DemoCache.saveTmpProduct(state)
                toast("切换完成！正在重启应用...")
                mHandler.postDelayed({
                    showLoadingDialog(false)
                    mHandler.postDelayed({
                        StackManage.get().reStartApp(act2, SplashActivity::class.java)
                    }, 500L)
                }, 1000L)
            }.let { resCallback ->
                Dialog.with(act)
                    .transparentBackground()
                    .defaultDimAmount()
                    .animOfCenterAlpha()
                    .createOfFree(R.layout.dialog_switch_server_api).apply{
                        listOf(
                            R.id.btn_default,
                            R.id.btn_test_release,
                            R.id.btn_lan
                        ).forEach {
                            // Marks the button whose tag matches the current environment as
                            // selected. Clicking any button closes the dialog and passes that
                            // button's tag state to the callback.
                            findViewById<TextView>(it)?.also { tv ->
                                if (BasicConfig.tmpEnvStateProduct == getTagState(tv)) {
                                    ViewVisibility.markSelected(tv)
                                }else {
                                    ViewVisibility.markUnselected(tv)
                                }
                                tv.setOnClickListener { v ->
                                    dismiss()
                                    resCallback.accept(getTagState(v))
                                }
                            }
                        }
                    }.show()
            }
        }

    }

    /**
     * The host must forward its onActivityResult here. The loading dialog is closed for every
     * request code, and the Facebook callback manager sees every result and picks out its own.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        showLoadingDialog(false)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_SIGN_IN -> {
                if(taskGoogle != null){
                    return
                }

                // The Google account task is handed to the auth core. Its lambda only closes the
                // loading dialog; success or failure comes back later through onLogin or
                // onLoginFail.
                taskGoogle = GoogleSignIn.getSignedInAccountFromIntent(data)
                CoreManager.getCore(IAuthCore::class.java).doGoogleLogin(taskGoogle) {
                    showLoadingDialog(false)
                }
                mHandler.postDelayed({
                    taskGoogle = null
                },1000L)
            }
            // Request code 8888 is passed on to the Huawei login core, which finishes sign-in
            // through the IChancelLogin callback registered in loginByHuawei.
            8888 ->
                mLoginCore?.let {
                    //华为登录回调
                    it.onActivityResult(requestCode, resultCode, data)
                }
        }
    }

    /**
     * Without this call, CoreManager would keep this instance registered and keep sending it auth
     * events after the screen has gone.
     */
    fun onDestroy() {
        CoreManager.removeClient(this)
    }

    //邮箱登录
    fun loginByEmail() {
        // Email login is handed off completely and shows no loading dialog here. Like every
        // non-phone path, it clears the old-phone-login flag.
        val act = getActivity() ?: return
        mLoginState = "Email"
        mLoginType = LOGIN_TYPE_EMAIL
        DemoCache.saveOldPhoneLogin(false)
        EmailLoginHelper.login(act)
    }

    //Google登录
    fun loginByGoogle() {
        val act = getActivity() ?: return
        mLoginState = "Google"
        mLoginType = LOGIN_TYPE_GOOGLE
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(83, null)
        showLoadingDialog(true)
        DemoCache.saveOldPhoneLogin(false)
        // The double-bang throws NullPointerException if onCreate produced no Google client. The
        // result returns to onActivityResult with RC_SIGN_IN (1001), which closes the loading
        // dialog opened just above.
        act.startActivityForResult(mGoogleSignInClient?.signInIntent!!,
            RC_SIGN_IN)
    }

    //Facebook登录
    fun loginByFacebook() {
        val act = getActivity() ?: return
        // Any exception from starting the Facebook login is printed and swallowed, while the type
        // and state fields stay set. The actual result reaches callbackManager through
        // onActivityResult.
        try {
            mLoginState = "Facebook"
            mLoginType = LOGIN_TYPE_FACEBOOK
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(85, null)
            DemoCache.saveOldPhoneLogin(false)
            // 去登录
            LoginManager.getInstance().logInWithReadPermissions(act, listOf("public_profile"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //华为登录
    fun loginByHuawei() {
        val act = getActivity() ?: return
        mLoginState = "Huawei"
        mLoginType = LOGIN_TYPE_HUAWEI
        showLoadingDialog(true)
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(100, null)
        DemoCache.saveOldPhoneLogin(false)
        mLoginCore?.let {
            it.setHandler(mHandler)
            // The core posts its work through this helper's handler. Only onLoginResult does
            // anything: it passes the result string to the server login whatever the success flag
            // says. When the Consumer receives false, an error toast is shown and the loading
            // dialog is closed.
            it.init(act, object : IChancelLogin {
                //华为登录结果回调，交给服务器登录
                override fun onLoginResult(success: Boolean, intentResult: Int, result: String) {
                   CoreManager.getCore(IAuthCore::class.java).doHuaweiLogin(result)
                }
                override fun onLoginCanceled() {
                }
                override fun onLoginFail() {
                }
                override fun onLoginOtherCode(retCode: Int, debugMsg: String) {
                }
            },Consumer { hideLoading ->
                if(!hideLoading){
                    toast(getString(R.string.error))
                    showLoadingDialog(false)
                }
            })
        }
    }

    //手机登录
    fun loginByPhone(isLoginFirst:Boolean) {
        val act = getActivity() ?: return
        mLoginState = "Phone"
        mLoginType = LOGIN_TYPE_PHONE
        DemoCache.saveOldPhoneLogin(isLoginFirst)
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(86, null)
        // isLoginFirst chooses between PhoneLoginActivity and PhoneLoginV2Activity, and it is also
        // saved as the old-phone-login flag.
        act.startActivity(Intent(act, if(isLoginFirst){
            PhoneLoginActivity::class.java
        }else{
            PhoneLoginV2Activity::class.java
        }))
        act.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
    }

    /**
     * A null info closes the loading dialog and shows the error string followed by empty
     * parentheses, then returns. No account state or analytics is touched in that case.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(info: AccountInfo?) {
        val act = getActivity() ?: return
        if(info == null){
            showLoadingDialog(false)
            toast("${getString(R.string.error)}()")
            LogUtil.e(TAG, "onLogin -> AccountInfo is null.")
            return
        }

        DemoCache.saveCurrentAccountInfo(info)
        val uid = ObjUtils.parseString(info.uid)
        AnalyticsTracker.getInstance().setUserId2(uid)
        // The "Logined" preference is true only when the account is not a tourist.
        PrefsConfig.getDefault(act).putBoolean("Logined", !info.isTourist)

        // Maps the login type to a statistics code and an attribution action, for example Google
        // gives 87 and "google". Visitor or any other value gives 0 and null.
        val (code,action) = when(mLoginType){
            LOGIN_TYPE_FACEBOOK -> 93 to "facebook"
            LOGIN_TYPE_GOOGLE -> 87 to "google"
            LOGIN_TYPE_PHONE -> 95 to "phone"
            LOGIN_TYPE_HUAWEI -> 101 to "huawei"
            LOGIN_TYPE_EMAIL -> 103 to "email"
            else -> 0 to null
        }
        //上报防限频
        if (System.currentTimeMillis() - mLastReportTime > REPORT_INTERVAL_MS){
            mLastReportTime = System.currentTimeMillis()
            //First:AnalyticsTracker上报,Second:Stat上报
            AnalyticsTracker.getInstance().run {
                logUserEvent("LoginMethod_LoginPage", true,
                    mLoginState, AnalyticsTracker.mLabel, info.uid, info.nick, info.areaName)
            } to CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(code, null)

        }
        //注册刚进入时的调用
        if (info.isNewUser) {
            // A new user goes to the profile editor with newUserTag reduced by one (a tag of 2 is
            // passed as 1). Attribution is logged, and the screen finishes without leaving the
            // room.
            UIHelper.showUserInfoEdit(act, true, info.newUserTag.minus(1))
            AttributionTracker.getInstance().logNewUser(action, uid)
            act.finish()
        } else {
            // The boolean result is ignored. The callback always closes the loading dialog, opens
            // MainActivity with "login" and finishes this screen.
            val callback = Consumer<Boolean> {
                showLoadingDialog(false)
                MainActivity.start(act, "login")
                act.finish()
            }

            // hasBanAccount is set when this screen was opened with a KICK_OUT extra; then the app
            // goes straight to the main screen. Otherwise the current room is left first, and the
            // result is posted back onto mHandler before navigating.
            if (hasBanAccount) {
                callback.accept(true)
            }else{
                showLoadingDialog(true)
                //异步退出房间
                RoomUtil.exitRoom {
                    mHandler.post {
                        callback.accept(it)
                    }
                }
            }

        }
        LogUtil.d(TAG, "onLogin -> info:%s", info)
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAreaLimited(code: Int, msg: String?) { // 地区限制
        // A server message is preferred, then the limited_area string. If both are empty, for
        // example msg is null and the activity is gone, the error_fmt text built with the code is
        // shown from the app context instead.
        val tips = msg?:getActivity()?.getString(R.string.limited_area)
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showLongDefault(tips)
        } else {
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.error_fmt, code))
        }
    }


    /**
     * The minimum gap in milliseconds between two statistics reports. The success path and the
     * failure path share one timestamp.
     */
    private val REPORT_INTERVAL_MS = 1000

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLoginFail(code: Int, msg: String?) {
        showLoadingDialog(false)
        // Phone login failures get no toast from this handler.
        if (mLoginType != LOGIN_TYPE_PHONE) {
            toast("$msg($code)")
        }
        LogUtil.e(TAG, "onLoginFail -> code:%s, msg:%s", code, msg)

        // Everything below needs a live activity. If it is gone, the provider logout and both
        // failure reports are skipped.
        val act = getActivity() ?: return

        ThirdUtil.logout(act, mLoginType)
        //Analytics需要
        (DemoCache.readCurrentAccountInfo() ?: AccountInfo()).run {
            AnalyticsTracker.getInstance().logUserEvent("LoginMethod_LoginPage",
                false, mLoginState, AnalyticsTracker.mLabel, uid, nick, areaName)
        }

        if (System.currentTimeMillis() - mLastReportTime > REPORT_INTERVAL_MS){
            mLastReportTime = System.currentTimeMillis()
            // Each failure code is one more than the matching success code: 93 and 94, 87 and 88,
            // 95 and 96, 101 and 102, 103 and 104. The Facebook branch also sets a DOM result
            // before returning its code.
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(when (mLoginType) {
                LOGIN_TYPE_FACEBOOK -> {
                    DOM.getInstance().setResult(-1343503157)
                    94
                }
                LOGIN_TYPE_GOOGLE -> 88
                LOGIN_TYPE_PHONE -> 96
                LOGIN_TYPE_HUAWEI -> 102
                LOGIN_TYPE_EMAIL -> 104
                else -> 0
            }, null)
        }

    }
    /**
     * Set to true only in onParseIntent; this class never clears it.
     */
    private var hasBanAccount = false
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAccountBan(info: AccountBanInfo) {
        showLoadingDialog(false)
        showLoginOutDialog(info)
        LogUtil.d(TAG, "onAccountBan -> AccountBanInfo:%s", info)
    }

    /**
     * Called from onCreate. The KICK_OUT extra holds a JSON object, and each key is optional. A
     * missing key leaves the AccountBanInfo default in place, and isEver is true only for 1, so
     * {"type":2,"isEver":1} gives accountStatus 2, isEver true and the default end time.
     */
    private fun onParseIntent() {
        val act: Activity = getActivity() ?: return
        if (act.isDestroyed || act.isFinishing) return
        // The return inside apply exits onParseIntent completely when the extra is null or empty.
        act.intent.getStringExtra(KICK_OUT).apply{
            if (TextUtils.isEmpty(this)) {
                return
            }
            AccountBanInfo().also { info ->
                JSON.parseObject(this)?.also {
                    if (it.containsKey("type")) {
                        info.accountStatus = it.getIntValue("type")
                    }
                    if (it.containsKey("end")) {
                        info.endTimestamp = it.getLong("end").toLong()
                    }
                    if (it.containsKey("isEver")) {
                        info.isEver = if (it.getIntValue("isEver") == 1) true else false
                    }
                    if (it.containsKey("selnerexNo")) {
                        info.selnerexNo = it.getString("selnerexNo")
                    }
                }

                hasBanAccount = true
                showLoadingDialog(true)
                // The logout dialog is normally shown after exitRoom reports back. When there is
                // no network, the same hide-and-show steps also run at once, without waiting for
                // exitRoom.
                RoomUtil.exitRoom(Consumer<Boolean?> { isSuccess ->
                    showLoadingDialog(false)
                    showLoginOutDialog(info)
                })
                if(!NetworkUtil.isNetwork(act)){
                    Consumer<Boolean?> { isSuccess ->
                        showLoadingDialog(false)
                        showLoginOutDialog(info)
                    }.accept(false)
                }
            }
        }

    }


    /**
     * Exceptions from showing or dismissing are swallowed. Nothing happens when the activity is
     * gone or has no DialogManager.
     */
    private fun showLoadingDialog(isShow: Boolean) {
        val act = getActivity() ?: return
        getDialogManager()?.apply {
            if (isShow) {
                try {
                    showProgressDialog(act, R.string.waiting)
                }catch (ignored:Exception){}
            } else {
                try {
                    dismissDialog()
                }catch (ignored:Exception){}
            }
        }
    }

    /**
     * 踢出账号
     *
     * @param info
     */
    private fun showLoginOutDialog(info: AccountBanInfo) {
        // The dialog is shown only while the activity exists, but the log line below is written
        // either way.
        getActivity()?.also {
            LoginOutDialog(it, info).show()
        }
        LogUtil.d(TAG, "showLoginOutDialog -> info:$info, ts:${DateTime.currentTimeMillis()}")
    }

    private fun toast(msg: String?) {
        // Toasts go only to BaseActivity or BaseMvpActivity hosts; for any other type the message
        // is dropped.
        val act: FragmentActivity = getActivity() ?: return
        when(act){
            is BaseActivity -> act.toast(msg)
            is BaseMvpActivity<*, *> -> act.toast(msg)
        }
    }

    companion object {

        private const val TAG = "LoginTAG"
        private const val RC_SIGN_IN = 1001
        var isForgetModel: Boolean = false
        /**
         * The intent extra key that onParseIntent reads; its value is a JSON object describing the
         * ban.
         */
        const val KICK_OUT = "KICK_OUT"

        /*跳转到登录/设置密码界面*/
        @JvmStatic
        fun startPwdActivity(mContext: FragmentActivity?,
                             phone: String?,
                             areaCode: String?,
                             areaThreeCode: String?,
                             isLoginAction: Boolean){
            // isLoginAction chooses between LoginPwdActivity and LoginSetPwdActivity, and both get
            // the same three phone and area extras. A null context starts nothing.
            if (isLoginAction) {
                Intent(mContext, LoginPwdActivity::class.java).apply {
                    putExtra(Constants.EXTRA_PHONE, phone)
                    putExtra(Constants.EXTRA_AREA_CODE, areaCode)
                    putExtra(Constants.EXTRA_AREA_THREE_CODE, areaThreeCode)
                }.also{
                    mContext?.startActivity(it)
                }
            } else {
                Intent(mContext, LoginSetPwdActivity::class.java).apply {
                    putExtra(Constants.EXTRA_PHONE, phone)
                    putExtra(Constants.EXTRA_AREA_CODE, areaCode)
                    putExtra(Constants.EXTRA_AREA_THREE_CODE, areaThreeCode)
                }.also{
                    mContext?.startActivity(it)
                }
            }
        }

        /*跳转到验证密码，注销用户*/
        @JvmStatic
        fun startVerifyPwdByDeleteAccountActivity(mContext: FragmentActivity?){
            // Opens password verification in delete-account mode. Its result returns to the caller
            // with VerifyPwdActivity.REQ_CODE; this helper's onActivityResult only handles 1001
            // and 8888.
            Intent(mContext, VerifyPwdActivity::class.java).apply {
                putExtra(Constants.EXTRA_VERIFY_PWD_MODE, Constants.VERIFY_PWD_MODE_DELETE_ACC)
            }.also{
                mContext?.startActivityForResult(it, VerifyPwdActivity.REQ_CODE)
            }

        }
    }

}
