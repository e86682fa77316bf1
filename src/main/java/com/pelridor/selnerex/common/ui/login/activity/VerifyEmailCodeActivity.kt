/*
 * Drives a screen where the user enters a four-digit code sent to an email address, then opens the
 * password screen once the server accepts it. onCreate reads the email from the intent, builds
 * four one-digit fields, starts a 60-second resend countdown and asks IAuthCore to send the code.
 * Typed or pasted text goes through one shared TextWatcher into setVerifyCode, which spreads
 * digits over the fields. When the last field is filled, the four fields are joined and sent for
 * checking. The shared cursorPosition field holds the index of the first empty field, and only
 * that field stays focusable by touch. Server results arrive through the @CoreEvent methods.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.app.Activity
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
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.login.CodeDownTimer
import com.pelridor.selnerex.common.ui.login.LoginHelper
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.utils.KeyBoardUtils
import com.pelridor.xchat_core.auth.AccountBanInfo
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.log.LogUtil

import com.pelridor.selnerex.common.viewext.ViewVisibility

class VerifyEmailCodeActivity : BaseActivity() {

    /**
     * The four digit fields in screen order; null until initView runs, and later code dereferences
     * it with !!, so initView must come before any listener fires.
     */
    private var arrayEdit: Array<EditText?>? = null
    /**
     * Index of the field now taking input, recomputed by cursorPosition(); kept within 0..3.
     */
    private var cursorPosition = 0
    private var getCodeTimer: CodeDownTimer? = null
    private val loginHelper = LoginHelper()
    private var authcode = ""
    private var email: String? = null
    /**
     * Blocks a second countdown while one runs; only the timer's finish listener clears it.
     */
    private var isRunningResend: Boolean = false

    companion object {
        private const val TAG = "VerifyEmailCodeActivity"

        /**
         * The default requestCode of -1 uses a plain startActivity; any other value is passed as
         * the request code to startActivityForResult.
         */
        fun start(activity: Activity, email: String, requestCode: Int? = -1) {
            val intent = Intent(activity, VerifyEmailCodeActivity::class.java)
            intent.putExtra("email", email)
            if (requestCode == -1) activity.startActivity(intent)
            else activity.startActivityForResult(intent, requestCode!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_verify_code_v2)
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById<View>(R.id.view))
            .init()
        loginHelper.onCreate("VerifyEmailCode", this)
        initView()
        initListener()
        initOtherLoginListener()
        startListenerClip(true)
        // Relies on initView having set email from the intent extra just above.
        CoreManager.getCore(IAuthCore::class.java).sendEmailCode(email)
    }

    /**
     * Builds the 60-second, one-second-tick timer lazily; its finish listener drops the timer so
     * the next resend builds a fresh one.
     */
    private fun checkResend() {
        if (getCodeTimer == null) {
            getCodeTimer =
                CodeDownTimer(
                    this.findViewById(R.id.text_count_down), 60 * 1000L, 1000L,
                    getString(R.string.resend)
                ).setOnFinishListener {
                    getCodeTimer =
                        null
                    isRunningResend = false
                }
        }

        // 防止用户长时间修改可用时间多次倒计时
        if (isRunningResend) {
            return
        }
        isRunningResend = true
        getCodeTimer!!.start()
    }

    private fun initOtherLoginListener() {
        val googleLogin = findViewById<ImageView>(R.id.iv_login_by_google)
        if (googleLogin != null) {
            googleLogin.setOnClickListener { v: View? -> loginHelper.loginByGoogle() }
        }
        val huaweiLogin = findViewById<ImageView>(R.id.iv_login_by_huawei)
        if (huaweiLogin != null) {
            // The Huawei button is shown only when channelType is 1, but its click listener is
            // attached either way.
            if (BasicConfig.channelType == 1) {
                ViewVisibility.visible(huaweiLogin)
            } else {
                ViewVisibility.gone(huaweiLogin)
            }
            huaweiLogin.setOnClickListener {
                loginHelper.loginByHuawei()
            }
        }
    }

    private fun initView() {
        intent?.let {
            email = it.getStringExtra("email")
        }
        val titleBar =
            findViewById<TitleBar>(R.id.titlebar)
        if (titleBar != null) {
            titleBar.setTitleTextColor(R.color.colorBlack)
            titleBar.setLeftResource(R.drawable.icon_back_black)
        }

        // If the extra was absent, email is null and toString() shows the text "null".
        findViewById<TextView>(R.id.text_phone_from)?.text = email.toString()
        arrayEdit = arrayOf(
            findViewById(R.id.code_edit_1),
            findViewById(R.id.code_edit_2),
            findViewById(R.id.code_edit_3),
            findViewById(R.id.code_edit_4),
        )
        cursorPosition()
        checkResend()
        showKeyboardDelayed(arrayEdit!![cursorPosition])
    }

    fun initListener() {
        findViewById<TitleBar>(R.id.titlebar)?.findViewById<TextView>(R.id.text_back)
            ?.setOnClickListener { finish() }

        findViewById<TextView>(R.id.text_count_down)?.setOnClickListener {
            CoreManager.getCore(
                IAuthCore::class.java
            ).sendEmailCode(email)
            checkResend()
        }

        // On a delete key press, clears the previous field when the current field is already
        // empty, so one press steps back a digit. For example, with fields 1,2,empty,empty the
        // cursor is 2, so field 1 is cleared. The watcher then moves the cursor back. At position
        // 0 there is nothing to step back to. Returning false lets the field still handle the key
        // itself.
        val deleteListener =
            View.OnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    cursorPosition()

                    if (cursorPosition == 4 || cursorPosition == 0) {
                        return@OnKeyListener false
                    }

                    if (TextUtils.isEmpty((arrayEdit!![cursorPosition]?.text.toString()))) {
                        val view: EditText? = arrayEdit!![cursorPosition - 1]
                        view?.setText("")
                    }
                }
                return@OnKeyListener false
            }
        onKeyListener = deleteListener

        // A tap on any field recomputes the cursor, which pulls focus back to the first empty
        // field.
        val l: View.OnClickListener = View.OnClickListener {
            cursorPosition()
        }
        arrayEdit?.forEach {
            // Sets a numeric keyboard without restricting what setText or a paste may insert,
            // which is why setVerifyCode filters its input.
            it?.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            it?.addTextChangedListener(mWatcher)
            it?.setOnKeyListener(onKeyListener)
            it?.setOnClickListener(l)
        }
    }

    /**
     * setVerifyCode calls setText on the fields, which re-enters this watcher. The counter rises
     * in onTextChanged and falls in afterTextChanged, so only the outermost edit reaches the
     * check. For example, outer change gives 1, nested change gives 2, nested after returns at 1,
     * and the outer after runs at 0.
     */
    private var watcherDepth = 0
    private val mWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(cs: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            LogUtil.d(TAG,
                "onTextChanged -> s:$s, start:$start, before:$before, count:$count"
            )
            watcherDepth++
            setVerifyCode(s)
        }

        override fun afterTextChanged(editable: Editable) {
            if (watcherDepth > 0) {
                watcherDepth--
            }
            if (watcherDepth > 0) {
                return
            }
            val lastCodeEdit = findViewById<EditText>(R.id.code_edit_4)
            val lastCodeLength = if (lastCodeEdit != null && lastCodeEdit.text != null) lastCodeEdit.text.length else 0
            // Only proceeds once the last field holds exactly one character.
            if (lastCodeLength != 1) {
                return
            }

            authcode = ""
            for (editText in arrayEdit!!) {
                authcode += editText?.text
            }
            LogUtil.d(TAG,
                "afterTextChanged -> authCode:$authcode"
            )
            // If any earlier field is empty, the joined code is shorter than four and nothing is
            // sent.
            if (authcode.length < arrayEdit!!.size) {
                return
            }
            KeyBoardUtils.closeKeybord(findViewById<EditText>(R.id.code_edit_4), context)
            // The progress dialog is dismissed in onCheckEmailCodeResult.
            dialogManager?.showProgressDialog(context, R.string.waiting)
            CoreManager.getCore(IAuthCore::class.java).emailCodeCheck(email, authcode)
        }
    }

    /**
     * Null, empty or one-character input is returned unchanged. A string that ObjUtils.isNumber
     * accepts as a whole is cut to four characters. Otherwise it collects accepted characters and
     * restarts on each rejected one, stopping at four. For example, with x rejected, 12x3456
     * builds 12, resets at x, then returns 3456. If no run reaches four, the last run is returned,
     * so 12x3 gives 3.
     */
    private fun scanVerifyCode(s: CharSequence?): String {
        if (s == null || TextUtils.isEmpty(s) || s.length == 1) {
            LogUtil.d(TAG, "scanVerifyCode -> s: null")
            return s?.toString() ?: ""
        }
        val max = arrayEdit!!.size
        if (ObjUtils.isNumber(s.toString())) {
            LogUtil.d(TAG,
                "scanVerifyCode -> s: $s, max: $max"
            )
            return s.subSequence(0, s.length.coerceAtMost(max)).toString()
        }
        val sb = StringBuilder()
        for (i in 0 until s.length) {
            if (sb.length >= max) {
                break
            }
            val c = s[i]
            if (ObjUtils.isNumber(c)) sb.append(c)
            else sb.setLength(0)
        }
        LogUtil.d(TAG,
            "scanVerifyCode -> s: $s, sb: $sb, max: $max"
        )
        return sb.toString()
    }

    /**
     * A four-digit result fills all fields one digit each. A two- or three-digit result keeps only
     * its first digit in the current field. Other text of two or more characters, or a single
     * non-numeric character, clears the field. A single digit is left as typed.
     */
    private fun setVerifyCode(s: CharSequence?) {
        val view = arrayEdit!![cursorPosition]
        if (view != null) {
            val v = scanVerifyCode(s)
            val vLength = v.length
            if (vLength > 1) {
                if (ObjUtils.isNumber(v) && v.length == 4) {
                    arrayEdit!!.forEachIndexed { i, item ->
                        item?.setText(v[i].toString())
                        item?.setSelection(item.text?.length ?: 0)
                    }

                } else if (ObjUtils.isNumber(v)) {
                    view.setText(v.subSequence(0, 1).toString())
                    view.setSelection(view.text?.length ?: 0)
                } else {
                    view.setText("")
                }
            } else if (vLength > 0 && !ObjUtils.isNumber(v)) {
                view.setText("")
            }
            cursorPosition()
        }
    }

    private var onKeyListener: View.OnKeyListener? = null

    /**
     * Every field is made touch-focusable again before the count, so a field disabled earlier can
     * become the cursor.
     */
    private fun cursorPosition() {
        cursorPosition = 0
        arrayEdit!!.forEach {
            it?.isFocusableInTouchMode = true
        }

        // Count the filled fields up to the first empty one
        for (it in arrayEdit!!) {
            if (TextUtils.isEmpty(it?.text.toString())) {
                break
            }
            cursorPosition++
        }

        // Clamps to the last index when all four are filled, so the array access below stays in
        // range.
        if (cursorPosition == 4) {
            cursorPosition = 3
        }
        arrayEdit!![cursorPosition]?.let {
            it.requestFocus()
            it.setSelection(it.text?.length ?: 0)
            setEditViewEnable()
        }
    }

    /**
     * Leaves only the cursor field touch-focusable, so taps cannot jump to a later empty slot.
     */
    private fun setEditViewEnable() {
        arrayEdit!!.forEachIndexed { i, item ->
            if (i != cursorPosition) {
                item?.isFocusableInTouchMode = false
            }
        }
    }

    private var listenerClipRun: Runnable? = null
    /**
     * Passing true creates the polling runnable. When false, the existing runnable is reused, and
     * if it was dropped no polling happens. Non-empty clipboard text is cleared and fed to
     * setVerifyCode, and polling stops there. Otherwise it re-posts itself every second.
     */
    private fun startListenerClip(isFirstRun: Boolean) {
        if (isFirstRun) listenerClipRun = Runnable { startListenerClip(false) }

        //监听剪切板
        val clipBoardText =
            SysUtil.pasteTextFromClipboardOfString(context)
        if (!TextUtils.isEmpty(clipBoardText)) {
            //清空
            SysUtil.copyTextToClipboard(context, "")
            //设置验证码
            setVerifyCode(clipBoardText)
        } else {
            // Removing any pending post first keeps at most one poll queued.
            stopListenerClip()
            //轮询
            listenerClipRun?.let { handler.postDelayed(it, 1000) }
        }
    }

    private fun stopListenerClip() {
        listenerClipRun?.let(handler::removeCallbacks)
    }

    /**
     * A flag of 0 means the send succeeded. A non-empty error text is shown in place of the
     * default message, and clipboard polling restarts.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onSendEmailResult(flag: Int, error: String?) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "onSendEmailResult: $flag, $error")
        if (!ActivityUtil.isActivityValid(this)) {
            return
        }
        if (flag == 0) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.showLongDefault(error)
            } else {
                ToastUtil.showLongDefault(getString(R.string.code_sent))
            }
            //极速验证码输入
            startListenerClip(true)
        } else {
            // Dropping the runnable means a later onResume will not restart polling until another
            // send succeeds.
            stopListenerClip()
            listenerClipRun = null
            dialogManager?.showLoginPhoneError(this, flag, flag.toString(), error)
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckEmailCodeResult(flag: Int, error: String?) {
        if (LogUtil.isDebug()) LogUtil.d(TAG,
            "onCheckEmailCodeResult: $flag, $error"
        )
        // Dismissed before the validity check, so the progress dialog is closed even when the
        // screen is going away.
        dialogManager?.dismissDialog()
        if (!ActivityUtil.isActivityValid(this)) {
            return
        }
        if (flag != 0) {
            dialogManager?.showLoginPhoneError(this, flag, flag.toString(), error)
        } else {
            // Assumes email was supplied; a null email makes the !! throw here.
            EmailSetPasswordActivity.start(this, email!!)
        }
    }

    /**
     * A ban notice, an area limit and a completed login all close this screen.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAccountBan(info: AccountBanInfo) {
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAreaLimited(noticeNo: Int, error: String?) {
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the login helper receives the results of the activities it starts.
        loginHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Resumes clipboard polling with the existing runnable; nothing is polled if it was
        // dropped after a failed send.
        startListenerClip(false)
    }

    override fun onPause() {
        super.onPause()
        stopListenerClip()
    }

    override fun onDestroy() {
        // Unregisters from core events, then cancels the timer and pending polls, so no callback
        // touches a destroyed screen.
        CoreManager.removeClient(this)
        getCodeTimer?.cancel()
        stopListenerClip()
        listenerClipRun = null
        loginHelper.onDestroy()
        showKeyboard(false)
        super.onDestroy()
    }
}
