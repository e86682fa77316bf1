/*
 * Collects a phone number with a country calling code, checks its format against the selected
 * area's regex, and asks the auth core whether the number is registered. onCreate sets up the
 * views, starts from the built-in default area and requests the area list. Server answers arrive
 * as @CoreEvent callbacks, which close the progress dialog and update the screen's state. The
 * single currentArea object is changed in place by the area picker result, the area list and a
 * debug long-press, and every format check and server request reads its areaCode and regex at that
 * moment. The last register-check answer is cached under an "areaCode:phone" key so that pressing
 * next again with the same input skips the server.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.gyf.immersionbar.ImmersionBar
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ThirdLoginAndBind.ThirdUtil
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.area_select.AreaSelectV2Activity
import com.pelridor.selnerex.common.ui.login.LoginHelper
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.RegexManage
import com.pelridor.selnerex.common.view.EditTextV2
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.AccountBanInfo
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.login.bean.AreaBean
import com.pelridor.xchat_core.login.bean.AreaItemBean
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility

class PhoneLoginV2Activity : BaseActivity() {

    companion object{
        private const val FROM_LOGIN = "login"
    }

    /**
     * Key of the last answered check, such as "966:512345678". It is null while a check is
     * pending, and next compares it before contacting the server.
     */
    private var mCurrentVerifyPhone: String? = null
    /**
     * isNew and isHasPwd hold the last onCheckNewUser answer and are reused by next only while
     * mCurrentVerifyPhone still matches the input.
     */
    private var isNew = false
    private var isHasPwd = false
    /**
     * Phone number restored from DemoCache in onGetAreaCodeList. When it is non-null, it also
     * enables the second matching loop there.
     */
    private var phone: String? = null
    /**
     * Area list from the server. It is null before onGetAreaCodeList runs and after
     * onGetAreaCodeFail, and the area picker refuses to open while it is null.
     */
    private var mAreaBean: AreaBean? = null
    /**
     * Each getter runs findViewById on every access, so these views are only usable after
     * setContentView in onCreate.
     */
    private val titlebar: TitleBar get() = findViewById(R.id.titlebar)
    private val text_next: TextView get() = findViewById(R.id.text_next)
    private val edit_text_v2: EditTextV2? get() = findViewById(R.id.edit_text_v2)
    private val image_icon: ShapeImageView get() = findViewById(R.id.image_icon)
    private val text_area_code: TextView get() = findViewById(R.id.text_area_code)

    private var reqSmsLock = Object()

    /**
     * Default area. It is mutated through update() or property assignments rather than replaced,
     * so every reader sees the latest selection, and its regex is passed to RegexManage.
     */
    private val currentArea = AreaItemBean(
        areaName = "Saudi Arabia",
        arName = "السعودية",
        twoCode = "SA",
        threeCode = "SA",
        areaCode = "966",
        icon = "sau",
        regex = "^(00){0,1}(966){1}\\d{6,12}\$"
    )

    /**
     * The next button starts enabled only if the field already has text. The progress dialog shown
     * here is closed by onGetAreaCodeList or onGetAreaCodeFail.
     */
    private fun initData() {
        titlebar.setTitleTextColor(R.color.color222222)
        titlebar.setLeftResource(R.drawable.icon_back_black)
        text_next?.isEnabled = !edit_text_v2?.currentText.isNullOrEmpty()
        PrefsConfig.getDefault(this).putString("country", "Saudi Arabia")
        updateAreaText()
        dialogManager?.showProgressDialog(this, R.string.waiting)
        CoreManager.getCore(IAuthCore::class.java).getAreaCodeList("")
    }
    
    /**
     * Called from onResume, so the forget-password title and button text are applied again each
     * time the screen returns.
     */
    private fun initIntent() {
        if (LoginHelper.isForgetModel) {
            titlebar.setTitleTextView(R.string.retrieve_pwd)
            text_next.text = resources.getString(R.string.next_step)
        }
    }

    private fun initListener() {
        titlebar.findViewById<TextView>(R.id.text_back).setOnClickListener {
            edit_text_v2?.closeKeyboard(this)
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
            finish()
        }
        // Shared by the flag and the code text. It opens the picker with request code 1002, which
        // onActivityResult matches.
        val areaCodeListener = View.OnClickListener {
            edit_text_v2?.closeKeyboard(this)
            if (mAreaBean == null) {
                toast(R.string.loading)
                return@OnClickListener
            }
            val intent = Intent(this, AreaSelectV2Activity::class.java)
            intent.putExtra("areaBean", mAreaBean)
            startActivityForResult(intent, 1002)
        }
        image_icon.setOnClickListener(areaCodeListener)
        text_area_code.setOnClickListener(areaCodeListener)
        edit_text_v2?.apply {
            // The keyboard closes only when next accepts the number's format.
            text_next?.setOnClickListener { _ ->
                if(next(currentText.orEmpty())) {
                    closeKeyboard(context)
                }
            }
            styleByNormal()
            setMaxLength(11)
            // Next is enabled only when styleMode is 1 and the format check passes. The format
            // error label is visible only for styleMode 2.
            setOnTextChangeListener {
                val mode = styleMode
                val reg = regexByPhone(it.orEmpty())
                LogUtil.d("TAG", "PhoneLoginV2.OnTextChange -> it:${it}, mode:${mode}, reg:${reg}")
                text_next?.isEnabled = mode == 1 && reg
                this@PhoneLoginV2Activity.findViewById<View>(R.id.text_phone_format_error)?.apply {
                    if(mode == 2) ViewVisibility.show(this)
                    else ViewVisibility.hide(this)
                }
            }
            setOnTextDoneListener {
                next(it)
            }
            buildByPhoneNumber()
        }
        // Debug builds only. A long press rewrites currentArea in place to a second preset and
        // fills in "50" followed by a random value from 10000900 to 110000898, since
        // Math.random()*99999999+10000900 is truncated by toInt. Each further long press draws a
        // new number.
        if(LogUtil.isDebug()) {
            titlebar.setOnLongClickListener {
                currentArea.apply {
                    areaCode = "964"
                    areaName = "Iraq"
                    arName = "العراق"
                    twoCode = "IQ"
                    threeCode = "IQ"
                    icon = "https://images.example/area/Iraq.png"
                    regex = "^(00){0,1}(964){1}\\d{10}$"
                }
                updateAreaText()
                edit_text_v2?.setText("50${(Math.random() * 99999999 + 10000900).toInt()}")
                toast("启用调试模式，再次长按随机号码")
                true
            }
        }
    }

    /**
     * Returns true whenever the format passes, whether the answer comes from the cache or the
     * server path is started. On false, the field switches to its error style.
     */
    private fun next(phone: String): Boolean {
        LogUtil.d("TAG", "PhoneLoginV2.next -> phone:${phone}, verifyPhone:${mCurrentVerifyPhone}, areaCode:${currentArea.areaCode}")
        return if(regexByPhone(phone)) {
            val isForgetModel = LoginHelper.isForgetModel
            // For the same number and area as the last answered check, the stored isNew/isHasPwd
            // answer is reused instead of asking the server again.
            if(null != mCurrentVerifyPhone && mCurrentVerifyPhone == "${currentArea.areaCode}:$phone") {
                onCheckNewUser(isNew, isHasPwd, isForgetModel)
            } else {
                dialogManager?.showProgressDialog(this, R.string.waiting)
                CoreManager.getCore(IAuthCore::class.java)
                    .checkPhoneRegister(phone, currentArea.areaCode, isForgetModel)
                // Cleared until the server answers, so a repeat before the answer asks again.
                mCurrentVerifyPhone = null
            }
            true
        } else {
            edit_text_v2?.styleByError()
            findViewById<View>(R.id.text_phone_format_error)?.apply { ViewVisibility.show(this) }
            false
        }
    }

    /**
     * 验证手机号码格式
     * @param phone 手机号码
     * @return true 已通过验证，false 未通过验证
     */
    private fun regexByPhone(phone: String): Boolean {
        // A NONE result counts as valid, just like SUCCESS.
        val r = RegexManage.get().regexByPhone(currentArea.areaCode, phone, currentArea.regex)
        return r == RegexManage.RegexType.SUCCESS || r == RegexManage.RegexType.NONE
    }

    /**
     * Under reqSmsLock, it sets a result on the DOM singleton and then closes the screen.
     */
    private fun restrictedReqSMS(isForgetModel: Boolean) {
        synchronized(reqSmsLock) {
            DOM.getInstance().setResult(-1343503156)
            finish()
        }
    }

    /**
     * The icon is first looked up as a drawable resource name, such as "sau" for the default area.
     * If no id above 0 is found, the icon string is handed to ImageLoadUtils instead. A null icon
     * is looked up as an empty name.
     */
    private fun updateAreaText() {
        text_area_code?.text = "+" + currentArea.areaCode
        val res = ResUtil.getDrawableId(this, currentArea.icon ?: "")
        if(res > 0) {
            image_icon.setImageResource(res)
        } else {
            ImageLoadUtils.loadImage(context, currentArea.icon, image_icon)
        }

    }

    /**
     * 封禁账号
     * @param info
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAccountBan(info: AccountBanInfo) {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Errors while dismissing the dialog are swallowed so that result handling still runs.
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        // A cancelled picker leaves currentArea and the stored country unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 1002) {
            //返回国家code
            if (intent == null) {
                return
            }
            val bean = intent.getParcelableExtra<AreaItemBean>("area")
            if (null != bean) {
                // Copies the chosen area into currentArea and stores its name as the "country"
                // preference before refreshing the code and icon.
                currentArea.update(bean)
                PrefsConfig.getDefault(context).putString("country", bean.areaName)
                updateAreaText()
            }
        }
    }

    /**
     * 当前地区被限制
     * @param err_code
     * @param errorMsg
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onAreaLimited(err_code: Int, errorMsg: String?) {
        finish()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckNewUser(new: Boolean, hasPwd: Boolean, isForgetModel: Boolean) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        val getPhone = edit_text_v2?.currentText
        isNew = new
        isHasPwd = hasPwd
        mCurrentVerifyPhone = "${currentArea.areaCode}:$getPhone"
        LogUtil.d("-------getSMS-------" + isForgetModel)
        if (!isForgetModel && !isNew && isHasPwd) {
            LoginHelper.startPwdActivity(this, getPhone, currentArea.areaCode, currentArea.threeCode, true)
        } else {
            restrictedReqSMS(isForgetModel)
        }
    }

    /**
     * 检测失败
     * @param errno
     * @param errMsg
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onCheckNewUserFail(errno: Int, errMsg: String?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        // mCurrentVerifyPhone stays null here, so the next attempt asks the server again.
        dialogManager?.showLoginPhoneError(this, errno, "0", errMsg)
    }

    /**
     * setContentView must come before initData and initListener, because the view getters resolve
     * ids in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_phone_v2)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(findViewById<View>(R.id.view))
            .init()
        initData()
        initListener()
    }

    override fun onDestroy() {
        edit_text_v2?.closeKeyboard(this)
        super.onDestroy()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onGetAreaCodeFail(errMsg: String?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        // Clearing the list keeps the picker showing the loading toast.
        mAreaBean = null
        toast(errMsg)
    }

    /**
     * 获取地区成功
     * @param info
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onGetAreaCodeList(info: AreaBean?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        // When the server sends non-null but empty all and hot lists, all is replaced by the
        // default area alone, which also becomes curr.
        if(null != info && null != info.all && info.all?.size == 0 && (null != info.hot && info.hot?.size == 0)) {
            info.all = arrayListOf(currentArea)
            info.curr = currentArea
        }
        // The saved number is restored only when both a saved area code and a saved phone exist
        // and that code appears in the list. The first matching entry wins.
        val areaCode = DemoCache.readAreaCodeByAccount()
        if (null != areaCode) {
            val phone = DemoCache.readPhoneByAccount()
            if (null != phone) {
                out@ for (area in info?.all ?: listOf()) {
                    if (areaCode == area?.areaCode) {
                        //从配置里获取了值，以上一次为准
                        this.phone = phone
                        currentArea.update(area)
                        break@out
                    }
                }
            }
        }
        // This loop runs its match only after a phone was restored. It re-syncs currentArea with
        // the list entry of the same code and marks that entry as curr for the picker.
        out@ for (area in info?.all ?: listOf()) {
            if (this.phone != null && info != null) {
                if (currentArea.areaCode == area?.areaCode) {
                    currentArea.update(area)
                    info?.curr = currentArea
                    break@out
                }
            }
        }
        mAreaBean = info
        updateAreaText()
        // With no saved number, the keyboard opens right away; otherwise the saved number is
        // filled in.
        edit_text_v2?.apply {
            if(this@PhoneLoginV2Activity.phone.isNullOrEmpty()) {
                showKeyboard(context) //直接打开键盘
            } else {
                setText(phone) //设置之前的电话号码
            }
        }
        LogUtil.d("TAG", "PhoneLoginV2.onGetAreaCodeList -> areaCode:${currentArea.areaCode}, phone:${phone}, bean:${info}")
    }

    /**
     * 登录成功
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(account: AccountInfo?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        finish()
    }

    /**
     * 登录失败
     * @param error
     * @param errorMsg
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLoginFail(error: Int, errorMsg: String?) {
        try {
            dialogManager?.dismissDialog()
        } catch (e: Exception) {
        }
        // A failed login calls ThirdUtil.logout before showing the server's message.
        ThirdUtil.logout(this, 3)
        toast(errorMsg)
    }

    override fun onResume() {
        super.onResume()
        initIntent()
    }

}
