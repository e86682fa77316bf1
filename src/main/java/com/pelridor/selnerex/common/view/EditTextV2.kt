/*
 * Wraps an inner EditText with a clear button, a password visibility toggle and a bordered
 * container, and shapes its input as plain text, phone digits or password. Layout inflation and
 * listener wiring happen in init; the buildBy methods then set buildType, which the text watcher
 * reads on every change to filter digits or switch the password look. currentText mirrors the
 * field as trimmed text and is what the change listener, the done listener and checkPassword all
 * read. styleByNormal and styleByError swap the border and text colour, and styleMode guards
 * against reapplying the same style.
 */
package com.pelridor.selnerex.common.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.KeyboardUtil
import com.pelridor.selnerex.common.utils.RegexManage
import com.ellevik.ybutils.utils.ClassUtils
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.SysUtil
import com.ellevik.ybutils.utils.log.LogUtil
import androidx.arch.core.util.Function
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.visible

/**
 * Job: 自定义EditText - V2
 */
class EditTextV2 @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0,
    defStyleRes: Int=0
):LinearLayout(context,attrs,defStyleAttr,defStyleRes){
    private var etText:EditText? = null
    private var ivTextDel:ImageView? = null
    private var ivTextPwdStateBtn:ImageView? = null
    private var llLayout:View? = null
    private var hint:CharSequence? = null
    /**
     * Trimmed copy of the field's text, kept in step by onTextChanged; it becomes "" rather than
     * null after the field is cleared by typing or setText.
     */
    var currentText:String? = null

    private var imeOptions = EditorInfo.IME_ACTION_DONE
    /**
     * Default cap; setMaxLength turns it into a LengthFilter, and a negative value removes the
     * cap.
     */
    private var maxLength: Int = 48
    private var textColor: Int = Color.BLACK
    /**
     * Starting size only: init later calls setEnablePasswordStyle(false), which resets the size to
     * 14.
     */
    private var textSize: Float = 12f

    /**
     * Receives the trimmed text after every change, including "" when the field is emptied.
     */
    private var mOnTextChangeListener: Consumer<String?>? = null
    /**
     * Its return value decides whether an editor action is consumed and whether the keyboard
     * closes; a null result counts as true.
     */
    private var mOnTextDoneListener: Function<String,Boolean>? = null

    /**
     * 0 before any style is applied, 1 after styleByNormal, 2 after styleByError.
     */
    var styleMode: Int = 0
        private set

    /** @see [buildByText] [buildByPhoneNumber] [buildByPassword] */
    private var buildType: Int = 0

    /** 密码校验正则 */
    private var passwordRegex:String? = null

    init {
        // Attaching to this view puts the inflated children inside it, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(
            R.layout.layout_edit_text_v2,this,true)

        etText = findViewById(R.id.etText)
        ivTextDel = findViewById(R.id.ivTextDel)
        ivTextPwdStateBtn = findViewById(R.id.ivTextPwdStateBtn)
        llLayout = findViewById(R.id.llLayout)

        // Listeners are wired before the setters below, so the first values pushed into the field
        // already go through the text watcher.
        initListener()

        etText?.apply {
            isSingleLine = true
            maxLines = 1

            // From Android Q there is a public cursor setter; older versions need reflection on
            // private fields, and any failure is caught and printed, leaving the default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTextCursorDrawable(R.drawable.bg_cur_color)
            } else if (context != null) {
                //设置光标颜色
                try {
                    val field = ClassUtils.setFieldValue(
                        this,
                        "mCursorDrawable",
                        context.getDrawable(R.drawable.bg_cur_color))

                    ClassUtils.getFieldValue(
                        this,"mEditor")
                    ClassUtils.invokeMethod(field,"loadCursorDrawable")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (!hint.isNullOrEmpty()) setHint(hint)
        // Property initialisers only set the wrapper's fields, so these calls copy the defaults
        // into the inner EditText.
        setImeOptions(imeOptions)
        setMaxLength(maxLength)
        setTextSize(textSize)

        // styleMode is still 0 here, so the guard in styleByNormal lets the first call through.
        styleByNormal()

        //重置密码样式
        setEnablePasswordStyle(false)
        when (buildType) {
            1 -> buildByPhoneNumber()
            2 -> buildByPassword()

            else -> buildByText()
        }
    }

    /** 初始化 */
    private fun initListener(){
        // Setting null text fires onTextChanged, which hides this button and sends "" to the
        // change listener.
        ivTextDel?.setOnClickListener {//清空输入框
            currentText = null
            etText?.setText(null)
            styleByNormal()
        }

        etText?.apply {
            //回车键
            setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_UP) {
                    //恢复样式
                    styleByNormal()

                    LogUtil.d("TAG","EditTextV2.OnKey -> keyCode:$keyCode, event:$event")
                }
                // Returning false leaves the key for the EditText to handle as usual.
                false
            }
            //软键盘操作
            setOnEditorActionListener { _, actionId, event ->
                val logEvent = "EditTextV2.OnEditorAction -> actionId:$actionId, event:$event"
                LogUtil.d("TAG",logEvent)

                // No listener gives false, so the action is not consumed; with a listener, a null
                // result is read as true.
                val ret = mOnTextDoneListener?.let { it.apply(currentText) ?: true } ?: false
                // The keyboard closes only when the action id matches the stored imeOptions, for
                // example IME_ACTION_DONE by default.
                if (ret && actionId == imeOptions) closeKeyboard(context)
                ret
            }

            //输入框文字变更事件
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence, start: Int, len: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int){
                    // Any change that leaves the field empty counts as a clear,
                    // such as setText(null) or setText("").
                    val deleteAll = text.isNullOrEmpty()//是否删除完内容

                    //获取当前数据
                    currentText = if (deleteAll) "" else text?.toString()?.trim()
                    //根据类型处理
                    when (buildType) {
                        // Phone mode: e.g. "13a5" is rebuilt as "135" and written back with the
                        // cursor at the end. setText re-enters this method, so the nested pass
                        // runs these steps on the filtered text before this pass goes on.
                        1 -> {
                            //过滤只能输入数字
                            if (!ObjUtils.isNumber(currentText)) {
                                StringBuilder().apply {
                                    for (i in 0 until (currentText ?: "").length) {
                                        val s = currentText?.get(i) ?: ' '
                                        if (ObjUtils.isNumber(s)) append(s)
                                    }
                                    // If no character was dropped, the text is left untouched, so
                                    // the field is not rewritten.
                                    if (this.length == currentText?.length) return@apply
                                    currentText = toString()

                                    etText?.setText(currentText)
                                    etText?.setSelection(currentText?.length ?: 0)
                                }
                            }
                        }
                        // The bold, spaced password look applies only while text is present, so
                        // the hint is shown in the plain 14sp style.
                        2 -> {
                            //密码格式联动明文密文
                            setEnablePasswordStyle(!deleteAll)
                        }
                    }
                    //更新删除按钮状态
                    switchTextDeleteButtonStatus(deleteAll)
                    //文字变化事件回调
                    mOnTextChangeListener?.accept(currentText)
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // Focus changes only log, except that gaining focus restores the normal style.
            setOnFocusChangeListener { view, hasFocus ->
                LogUtil.d(
                    "TAG",
                    "EditTextV2.OnFocusChange -> vId:${view?.id}, id:$id, hasFocus:$hasFocus, isFocused:${isFocused}"
                )
                // This compares against the inner field's own id: a differing id drops focus and
                // skips restyling.
                if (view?.id != id) {
                    if (isFocused) clearFocus()
                    return@setOnFocusChangeListener
                }
                //输入框获取焦点状态
                if (hasFocus) styleByNormal()
            }
        }
    }

    /**
     * Activities go through SysUtil, aimed at the inner field when there is one; other contexts go
     * through KeyboardUtil. In both cases the field then takes or drops focus to match.
     */
    private fun keyboard(context: Context?,show:Boolean){
        val isActivity = context is Activity

        if (isActivity) {
            val et = etText
            if (et == null) SysUtil.showKeyboard(context as Activity,show)
            else SysUtil.showKeyboard(context as Activity,et,show)
        }
        else {
            etText?.apply {
                if (show) KeyboardUtil.showKeyboard(this,context)
                else KeyboardUtil.closeKeyboard(this,context)
            }
        }
        etText?.apply { if (show) requestFocus() else clearFocus() }
        LogUtil.d("TAG","EditTextV2.closeKeyboard -> isActivity:%s, context:%s, etText:%s",
            isActivity,context,etText)
    }

    /**
     * 设置输入框风格为密码模式
     * @param enable 是否设置为密码
     */
    private fun setEnablePasswordStyle(enable:Boolean){
        etText?.apply {
            // Every keystroke in password mode calls this, and a size already at 20 means the
            // style is applied, so it returns early.
            if (enable && textSize == 20F) return
            letterSpacing = if (enable) 0.5F else 0F
            typeface = Typeface.defaultFromStyle(if (enable) Typeface.BOLD else Typeface.NORMAL)
            // This goes through the wrapper's setter, so the textSize field follows (20 for
            // password, 14 otherwise), which the check above reads.
            this@EditTextV2.setTextSize(if (enable) 20F else 14F)
        }
    }

    /**
     * 设置输入法键盘完成键类型
     * @param imeOptions 相关接口完成键类型
     * @see android.view.inputmethod.EditorInfo.IME_NULL
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_NONE
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_GO
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_SEND
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_DONE
     * @see android.view.inputmethod.EditorInfo.IME_ACTION_PREVIOUS
     */
    private fun setImeOptions(imeOptions:Int){
        // Stored so the editor-action listener can compare incoming action ids against it.
        this.imeOptions = imeOptions
        etText?.setImeOptions(imeOptions)
    }

    private fun showPwdState(){
        //密码开关事件逻辑
        ivTextPwdStateBtn?.apply {
            // The show flag means masked: true sets the password input type, the hide icon and tag
            // 0; false shows plain text, the show icon and tag 1.
            val callback = Consumer<Boolean> { show ->
                //刷新输入框类型
                setInputType(if (show) InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        InputType.TYPE_CLASS_TEXT else (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                        InputType.TYPE_CLASS_TEXT))
                setImageResource(if (show) R.drawable.ic_phone_pwd_hide_icon
                                else R.drawable.ic_phone_pwd_show_icon)
                setTag(if (show) 0 else 1)

                // Changing the input type moves the cursor, so it is put back at the end of
                // currentText, or at the old selection end if there is no text.
                etText?.apply {
                    try {
                        //密码输入锁定初始位置为输入框尾部光标位置
                        val index = currentText?.length ?: selectionEnd
                        LogUtil.d("TAG",
                            "EditTextV2.showPwdState -> Selection -> index:$index, " +
                                    "len:${currentText?.length}, " +
                                    "start:$selectionStart, " +
                                    "end:$selectionEnd")
                        // setSelection throws for an index past the field's length; the catch
                        // prints the error instead of crashing.
                        setSelection(index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            setVisibility(VISIBLE)
            // The tag holds the current state: tag 1 (plain) passes true and masks the text, while
            // tag 0 passes false and shows it.
            setOnClickListener { view -> callback.accept(view.getTag()?.equals(1)) }
            setImageResource(R.drawable.ic_phone_pwd_show_icon)
            // The field starts masked, with tag 0 set by the callback.
            callback.accept(true)
        }
    }

    /** 切换删除按钮状态 */
    private fun switchTextDeleteButtonStatus(isDelete:Boolean){
        ivTextDel?.apply {
            // Tag 0 means hidden because the field is empty, and tag 1 means shown.
            setTag(if (isDelete) 0 else 1)
            if (isDelete) gone() else visible()
        }
    }

    /**
     * 构建基于文本的输入框（原始输入框模式）
     */
    fun buildByText(){
        // Resets only spacing and typeface; hint, input type and size set by another mode stay as
        // they are.
        buildType = 0

        //重置密码模式
        etText?.apply {
            letterSpacing = 0F
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * 构建基于电话号码的输入框
     */
    fun buildByPhoneNumber(){
        buildType = 1
        // Sets the hint, autofill hint, colour and phone keyboard; digits are enforced separately
        // by the text watcher while buildType is 1.
        setHint(context,R.string.enterPhoneNumberTips)
        setAutofillHints("phone")//设置输入格式为手机号
        setTextColor(ResUtil.getColorInt(context, R.color.color222222))
        setInputType(InputType.TYPE_CLASS_PHONE)//电话号码输入类型
    }

    /**
     * 构建基于密码的输入框
     * @param passwordRegex 密码校验正则表达式
     */
    fun buildByPassword(passwordRegex:String="^(?=.*[a-zA-Z])(?=.*\\d).{6,20}$"){
        // Kept for checkPassword; the default needs at least one letter and one digit, with a
        // length of 6 to 20.
        this.passwordRegex = passwordRegex
        buildType = 2

        setHint(context,R.string.hint_please_enter_pwd)
        setAutofillHints("password")//设置输入格式为密码
        setTextColor(ResUtil.getColorInt(context, R.color.color222222))

        //密码开关事件逻辑
        showPwdState()
    }

    /**
     * 设置输入框边框为正常样式
     */
    fun styleByNormal():EditTextV2{
        // A repeat call is a no-op, so the border and colour are set only when the style actually
        // changes.
        if (styleMode == 1) return this
        styleMode = 1

        // Restores the colour last passed to setTextColor, which styleByError overrides with the
        // error colour.
        etText?.setTextColor(textColor)
        llLayout?.setBackgroundResource(R.drawable.shape_edit_text_v2)

        LogUtil.d("TAG","EditTextV2.styleByNormal -> styleMode:$styleMode, textColor:$textColor")
        return this
    }

    /**
     * 设置输入框边框为错误样式
     */
    fun styleByError():EditTextV2{
        // A repeat call is a no-op; the stored textColor is left alone, so styleByNormal can
        // restore it.
        if (styleMode == 2) return this
        styleMode = 2

        etText?.setTextColor(ResUtil.getColorInt(context, R.color.colorEditError))
        llLayout?.setBackgroundResource(R.drawable.shape_edit_text_error_v2)

        LogUtil.d("TAG","EditTextV2.styleByError -> styleMode:$styleMode, textColor:$textColor")
        return this
    }


    /**
     * 关闭键盘
     * @param context 上下文
     */
    fun closeKeyboard(context:Context?){ keyboard(context,false) }

    /**
     * 显示键盘
     * @param context 上下文
     */
    fun showKeyboard(context: Context?){ postDelayed({ keyboard(context,true) },120L) }

    /**
     * 设置字体大小(sp)
     * @param size 默认为 12F
     */
    fun setTextSize(size:Float):EditTextV2{
        // EditText.setTextSize(float) reads the value as sp.
        textSize = size
        etText?.setTextSize(size)
        return this
    }


    /**
        [输入框方法]显示在外面
     */

    fun setText(text:CharSequence?):EditTextV2{
        // Stored untrimmed here, but the setText below fires onTextChanged, which replaces it with
        // the trimmed text.
        currentText = text?.toString()
        etText?.setText(text)
        return this
    }

    fun getText():Editable? {
        // This is the field's live Editable, not a copy, and it is not trimmed.
        return etText?.text
    }

    fun setHint(hint:CharSequence?):EditTextV2{
        this.hint = hint
        etText?.setHint(hint)
        return this
    }

    fun setHint(context:Context,@StringRes resId:Int):EditTextV2{
        // Resolves the string now, so later locale changes do not update the hint.
        return setHint(context.getString(resId))
    }

    fun setMaxLength(maxLength:Int):EditTextV2{
        this.maxLength = maxLength
        etText?.apply {
            // Replaces the whole filter array, so any other filters set on the inner field are
            // removed.
            filters = if (maxLength < 0) arrayOf<InputFilter>()
            else arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        return this
    }

    fun setInputType(type:Int) {
        // Passes the type straight to the inner field; buildType is not changed here.
        etText?.setInputType(type)
    }

    fun setTextColor(@ColorInt textColor:Int):EditTextV2{
        // Stored so styleByNormal can apply this colour again after an error style.
        this.textColor = textColor
        etText?.setTextColor(textColor)
        return this
    }

    fun setOnTextChangeListener(listener:Consumer<String?>?):EditTextV2{
        // Pass null to stop receiving changes.
        mOnTextChangeListener = listener
        return this
    }

    fun setOnTextDoneListener(listener:Function<String,Boolean>?):EditTextV2{
        mOnTextDoneListener = listener
        return this
    }



    /**********************
     *                    *
     *     一些校验接口     *
     *                    *
     **********************/
    /**
     * 校验密码是否正确
     * @return true = 密码符合正则定义；false = 密码不符合正则定义
     */
    fun checkPassword():Boolean{
        // With no regex, which holds unless buildByPassword ran, the check passes; RegexManage
        // results SUCCESS and NONE both count as valid.
        val ret = if (passwordRegex.isNullOrEmpty()) true else when (RegexManage
            .get()
            .regexByPassword(currentText,passwordRegex)){
            RegexManage.RegexType.SUCCESS,
            RegexManage.RegexType.NONE ->{ true }
            else -> false
        }

        LogUtil.d("TAG","EditTextV2.checkPassword -> ret:$ret, regex:$passwordRegex")
        return ret
    }

    /**********************
     *                    *
     *       代理API       *
     *                    *
     **********************/

    /**
     * 设置当前输入框预设输入类型
     *
     * @param hints 类型
     * @see android.view.View.AUTOFILL_HINT_USERNAME
     * @see android.view.View.AUTOFILL_HINT_PASSWORD
     * @see android.view.View.AUTOFILL_HINT_PHONE
     * @see android.view.View.AUTOFILL_HINT_EMAIL_ADDRESS
     * @see android.view.View.AUTOFILL_HINT_NAME
     * @see android.view.View.AUTOFILL_HINT_POSTAL_ADDRESS
     * @see android.view.View.AUTOFILL_HINT_POSTAL_CODE
     * @see android.view.View.AUTOFILL_HINT_CREDIT_CARD_NUMBER
     * @see android.view.View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE
     * @see android.view.View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE
     * @see android.view.View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH
     * @see android.view.View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR
     * @see android.view.View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DAY
     */
    override fun setAutofillHints(vararg hints: String) {
        // Autofill hints exist only from Android O; on older versions the call does nothing, and
        // on any version the hints go to the inner field, not this layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            etText?.setAutofillHints(*hints)
    }
}
