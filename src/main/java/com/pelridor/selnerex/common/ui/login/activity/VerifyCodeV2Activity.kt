/*
 * A phone-login screen for entering a four-digit SMS code, one digit per box. It starts a 60 s
 * resend countdown and checks the clipboard once a second for text containing "allo", which it
 * spreads across the boxes. A shared TextWatcher keeps each box to one character and moves focus
 * by recomputing cursorPosition. Once all four boxes are filled it sends checkSmsCode, and the
 * CoreEvent callbacks either log a new user in by phone or open the password screen. initView must
 * run before initListener, because the listeners and watcher index mArrayEdit with !!.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.login.CodeDownTimer
import com.pelridor.selnerex.common.ui.login.LoginHelper
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.utils.KeyBoardUtils
import com.pelridor.xchat_core.Constants
import com.pelridor.xchat_core.auth.AccountBanInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility
import java.util.Locale

/**
 * 手机号登录功能不用了，触达率低、收费贵
 */
@Deprecated("手机号登录功能不用了，触达率低、收费贵")
class VerifyCodeV2Activity : BaseActivity() {

    /**
     * Read from intent extras in initView; phone and areaCode are passed to every auth core
     * request this screen makes.
     */
    private var phone: String? = null
    private var areaCode: String? = null
    private var threeCode: String? = null
    private var isHasPwd = false
    /**
     * Chooses, in onCheckSmsCode, between a direct phone login and opening the password screen.
     */
    private var isNewUser = false

    private var mDialogManager: DialogManager? = null

    /**
     * 验证码
     */
    private var mArrayEdit: Array<EditText?>? = null
    /**
     * Index of the only box that may take touch focus, always 0..3 after cursorPosition() runs.
     */
    private var cursorPosition = 0

    private var onKeyListener: View.OnKeyListener? = null
    private var mGetSmsCodeTimer: CodeDownTimer? = null
    /**
     * Blocks a second checkResend call from restarting a countdown that is still running; the
     * timer's finish listener clears it.
     */
    private var isRunningResend = false

    /**
     * Clipboard poll that reposts itself. It is created only by startListenerClip(true) and nulled
     * on SMS failure or destroy, which stops later startListenerClip(false) calls from reposting.
     */
    private var listenerClipRun: Runnable? = null

    private val mLoginHelper = LoginHelper()

    /**
     * Builds the timer lazily (60000 ms total, ticks every 1000 ms). On finish it drops the timer
     * and the flag, so the next call builds a fresh one.
     */
    private fun checkResend() {
        if (mGetSmsCodeTimer == null) {
            mGetSmsCodeTimer = CodeDownTimer(
                findViewById(R.id.text_count_down),
                60000, 1000, getString(R.string.resend)
            ).setOnFinishListener {
                mGetSmsCodeTimer = null
                isRunningResend = false
            }
        }
        if (isRunningResend) {
            return
        }
        isRunningResend = true
        mGetSmsCodeTimer!!.start()
    }

    /**
     * Counts the filled boxes from the left, stopping at the first empty one. For example
     * "1","2","","" gives 2; four filled boxes give 4, clamped to 3 to stay in bounds. Touch focus
     * is first turned on for every box so setEditViewEnable can then turn it off for all but the
     * chosen one.
     */
    private fun cursorPosition() {
        cursorPosition = 0
        for (i in mArrayEdit!!.indices) {
            mArrayEdit!![i]?.isFocusableInTouchMode = true
        }
        for (text in mArrayEdit!!) {
            if (TextUtils.isEmpty(text?.text.toString())) {
                break
            }
            cursorPosition++
        }
        if (cursorPosition == 4) {
            cursorPosition = 3
        }
        val current = mArrayEdit!![cursorPosition]
        if (current != null) {
            current.requestFocus()
            current.setSelection(current.text?.length ?: 0)
            setEditViewEnable()
        }
    }

    private fun initView() {
        val intent = intent
        if (intent != null) {
            phone = intent.getStringExtra(Constants.EXTRA_PHONE)
            areaCode = intent.getStringExtra(Constants.EXTRA_AREA_CODE)
            threeCode = intent.getStringExtra(Constants.EXTRA_AREA_THREE_CODE)
            isHasPwd = intent.getBooleanExtra(Constants.EXTRA_HAS_PWD, false)
            isNewUser = intent.getBooleanExtra(Constants.EXTRA_NEW_USER, false)
        }

        val titleBar = findViewById<TitleBar?>(R.id.titlebar)
        titleBar?.let {
            it.setTitleTextColor(R.color.colorBlack);
            it.setLeftResource(R.drawable.icon_back_black);
        }

        findViewById<TextView>(R.id.text_phone_from)?.text = "+$areaCode $phone"
        mArrayEdit = arrayOf(
            findViewById(R.id.code_edit_1),
            findViewById(R.id.code_edit_2),
            findViewById(R.id.code_edit_3),
            findViewById(R.id.code_edit_4)
        )
        cursorPosition()
        checkResend()
        // Uses cursorPosition, so cursorPosition() must have run first.
        showKeyboardDelayed(mArrayEdit!![cursorPosition])
    }

    fun initListener() {
        //返回键
        findViewById<TitleBar?>(R.id.titlebar)?.findViewById<TextView?>(R.id.text_back)
            ?.setOnClickListener { finish() }
        //重新获取验证码
        findViewById<TextView?>(R.id.text_count_down)?.setOnClickListener {
            // Request type 2 in forget mode, otherwise 1. The FROM_VERIFY_CODE tag lets onSmsFail
            // and onSmsSuccess ignore replies meant for other screens.
            CoreManager.getCore(IAuthCore::class.java).doRequestSMSCode(
                phone,
                areaCode,
                if (LoginHelper.isForgetModel) 2 else 1,
                FROM_VERIFY_CODE,
                LoginHelper.isForgetModel
            )
            // The countdown starts as soon as the request is sent, without waiting for
            // onSmsSuccess; a running countdown is left as it is.
            checkResend()
        }
        //删除键事件
        onKeyListener = View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // If the focused box is empty, delete clears the box before it, and the watcher
                // then moves focus back. For example "1","2","","" puts the cursor at 2, so box 1
                // is cleared. At index 0 there is no earlier box.
                cursorPosition()
                if (cursorPosition != 4 && cursorPosition != 0) {
                    if (TextUtils.isEmpty(mArrayEdit!![cursorPosition]?.text.toString())) {
                        mArrayEdit!![cursorPosition - 1]?.setText("")
                    }
                }
            }
            // Returning false lets the EditText still apply the delete to its own text.
            false
        }
        // Tapping any box sends focus to the box that matches the current fill state.
        val onClickListener = View.OnClickListener { cursorPosition() }
        //验证码输入框
        mArrayEdit?.forEach {
            it?.let { et ->
                et.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                et.addTextChangedListener(mWatcher)
                et.setOnKeyListener(onKeyListener)
                et.setOnClickListener(onClickListener)
            }
        }
    }

    /**
     * Reduces raw text to at most max characters that ObjUtils.isNumber accepts. Null, empty or
     * one-character input is returned unchanged, and setVerifyCode clears a single bad character.
     * A numeric string is cut to max, so "123456" becomes "1234". Mixed text keeps the latest run,
     * reset by any rejected character. For example "12a3456" becomes "3456" and "12a3" becomes
     * "3".
     */
    private fun scanVerifyCode(s: CharSequence?): String {
        if (s == null || TextUtils.isEmpty(s) || s.length == 1) {
            LogUtil.d("TAG", "VerifyCodeV2 -> scanVerifyCode -> s: null")
            return s?.toString() ?: ""
        }
        val max = mArrayEdit!!.size
        //纯数字
        if (ObjUtils.isNumber(s.toString())) {
            LogUtil.d("TAG", "VerifyCodeV2 -> scanVerifyCode -> s: $s, max: $max")
            return s.subSequence(0, s.length.coerceAtMost(max)).toString()
        }
        //字符转数字
        val sb = StringBuilder()
        for (i in s.indices) {
            if (sb.length >= max) {
                break
            }
            val c = s[i]
            if (ObjUtils.isNumber(c)) {
                sb.append(c)
            } else {
                sb.setLength(0)
            }
        }
        LogUtil.d("TAG", "VerifyCodeV2 -> scanVerifyCode -> s: $s, sb: $sb, max: $max")
        return sb.toString()
    }

    /**
     * Called from the watcher with a box's full text, and from the clipboard poll. Exactly four
     * accepted characters are spread one per box. A shorter or other numeric result keeps only its
     * first character in the current box, and anything non-numeric clears that box.
     */
    private fun setVerifyCode(sequence: CharSequence?) {
        val editCurrent = mArrayEdit!![cursorPosition]
        if (editCurrent != null) {
            val s = scanVerifyCode(sequence)
            if (s.length > 1) {
                // Four is the box count, so s[index] stays in range for every box.
                if (ObjUtils.isNumber(s) && s.length == 4) {
                    mArrayEdit!!.forEachIndexed { index, text ->
                        text?.setText(s[index].toString())
                        text?.setSelection(text.text?.length ?: 0)
                    }
                } else if (ObjUtils.isNumber(s)) {
                    editCurrent.setText(s.subSequence(0, 1).toString())
                    editCurrent.setSelection(editCurrent.text?.length ?: 0)
                } else {
                    editCurrent.setText("")
                }
            } else if (s.isNotEmpty() && !ObjUtils.isNumber(s)) {
                editCurrent.setText("")
            }
            cursorPosition()
        }
    }

    private var authcode = ""
    /**
     * setText inside setVerifyCode re-enters the watcher, and this counter tracks that nesting.
     * Only the outermost afterTextChanged carries on, so a four-digit paste sends checkSmsCode
     * once, not once per box.
     */
    private var watcherDepth = 0
    private val mWatcher = object : TextWatcher {
        override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            LogUtil.d(
                "TAG",
                "VerifyCodeV2 -> onTextChanged -> s:$sequence, start:$start, before:$before, count:$count"
            )
            watcherDepth++
            setVerifyCode(sequence)
        }

        // Fires when the last box holds one character. Since each box is held to one character, a
        // joined length of four means every box is filled. The reply arrives as onCheckSmsCode or
        // onCheckSmsCodeFail.
        override fun afterTextChanged(editable: Editable) {
            if (watcherDepth > 0) {
                watcherDepth--
            }
            if (watcherDepth > 0) {
                return
            }
            val cursorLocal = findViewById<EditText>(R.id.code_edit_4)?.text?.length
            if (cursorLocal == 1) {
                authcode = ""
                mArrayEdit!!.forEach { authcode += it?.text }
                LogUtil.d("TAG", "VerifyCodeV2 -> afterTextChanged -> authCode:$authcode")
                if (authcode.length < mArrayEdit!!.size) {
                    return
                }
                KeyBoardUtils.closeKeybord(findViewById(R.id.code_edit_4), context)
                dialogManager.showProgressDialog(context, R.string.waiting)
                CoreManager.getCore(IAuthCore::class.java).checkSmsCode(phone, authcode, areaCode)
            }
        }
    }

    /**
     * Stops the user from tapping a box out of order; cursorPosition() turns focus back on for all
     * boxes before calling this.
     */
    private fun setEditViewEnable() {
        for (i in mArrayEdit!!.indices) {
            if (i != cursorPosition) {
                mArrayEdit!![i]?.isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Nulling the runnable means onResume no longer restarts clipboard polling until onSmsSuccess
     * creates a new one.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onSmsFail(code: Int, msg: String?, detail: String?, from: String?) {
        if (isFinishing) return
        if (TextUtils.equals(from, FROM_VERIFY_CODE)) {
            stopListenerClip()
            listenerClipRun = null

            dialogManager.showLoginPhoneError(this, code, msg, detail)
        }
    }

    /**
     * startListenerClip(true) builds a fresh runnable, so polling resumes even after a failure
     * nulled it.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onSmsSuccess(from: String?, isForget: Boolean?) {
        if (isFinishing) return
        if (TextUtils.equals(from, FROM_VERIFY_CODE)) {
            startListenerClip(true)
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckSmsCodeFail(code: Int, msg: String?, detail: String?) {
        try {
            // An exception from dismissing is swallowed, so the error is still shown.
            dialogManager?.dismissDialog()
        } catch (ignored: Exception) {
        }
        dialogManager?.showLoginPhoneError(this, code, msg, detail)
    }

    /**
     * 验证码校验成功
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckSmsCode() {
        // A new user is logged in by phone with a null second argument, and the progress dialog
        // stays up. Other users go to the password screen, where the last argument is true only
        // outside forget mode for an account that has a password.
        if (isNewUser) {
            CoreManager.getCore(IAuthCore::class.java).doPhoneLogin(phone, null, areaCode)
        } else {
            try {
                dialogManager.dismissDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val isForget = LoginHelper.isForgetModel
            //跳转
            LoginHelper.startPwdActivity(
                this,
                phone,
                areaCode,
                threeCode,
                !isForget && isHasPwd
            )
        }
    }

    /**
     * Both this and onAccountBan just close the screen; neither shows a message here.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAreaLimited(code: Int, msg: String?) {
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAccountBan(banInfo: AccountBanInfo) {
        finish()
    }

    private fun initOtherLoginListener() {
        findViewById<ImageView?>(R.id.iv_login_by_fb)?.setOnClickListener {
            mLoginHelper.loginByFacebook()
        }
        findViewById<ImageView?>(R.id.iv_login_by_google)?.setOnClickListener {
            mLoginHelper.loginByGoogle()
        }
        findViewById<ImageView?>(R.id.iv_login_by_huawei)?.let {
            // The Huawei button is shown only when channelType is 1, but its click listener is
            // attached in every case.
            if (BasicConfig.channelType == 1) {
                ViewVisibility.visible(it)
            } else {
                ViewVisibility.gone(it)
            }

            it.setOnClickListener { mLoginHelper.loginByHuawei() }
        }
    }

    /**
     * The layout must be set before any findViewById call. startListenerClip(true) creates the
     * poll runnable and checks the clipboard once right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_verify_code_v2)
        setupImmersionBar()
        mLoginHelper.onCreate("VerifyCodeV2",this)
        initView()
        initListener()
        initOtherLoginListener()
        startListenerClip(true)
    }

    /**
     * Cancels the countdown and removes and nulls the clipboard poll, so no callback runs after
     * the activity is gone.
     */
    override fun onDestroy() {
        CoreManager.removeClient(this)
        mGetSmsCodeTimer?.cancel()
        mDialogManager = null
        stopListenerClip()
        listenerClipRun = null
        mLoginHelper.onDestroy()
        showKeyboard(false)
        super.onDestroy()
    }

    private fun setupImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(findViewById<View>(R.id.view))
            .init()
    }

    /**
     * On a match (text containing "allo", case-insensitive under Locale.ROOT) the code is filled
     * in and nothing is reposted, so polling stops. Otherwise the check repeats every 1000 ms.
     * With s false the current runnable is reused, so a null runnable means only this one check
     * happens.
     */
    private fun startListenerClip(s: Boolean) {
        if (s) {
            listenerClipRun = Runnable { startListenerClip(false) }
        }
        val content = SysUtil.pasteTextFromClipboardOfString(context)
        if (!TextUtils.isEmpty(content) && content?.lowercase(Locale.ROOT)?.contains("allo") ?: false) {
            setVerifyCode(content)
            return
        }
        // Removes any pending post before reposting, so an onResume call during a pending delay
        // does not stack a second loop.
        stopListenerClip()
        listenerClipRun?.let {
            handler.postDelayed(it, 1000)
        }
    }

    private fun stopListenerClip() {
        listenerClipRun?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onResume() {
        super.onResume()
        startListenerClip(false)
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the poll, and onResume starts it again while the runnable still exists.
        stopListenerClip()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so LoginHelper can finish third-party logins started from the icon
        // buttons.
        mLoginHelper.onActivityResult(requestCode,resultCode,data)
    }

    companion object {
        /**
         * Passed with every SMS request here and matched against the from argument in the SMS
         * callbacks.
         */
        private const val FROM_VERIFY_CODE = "verfycode"
    }
}
