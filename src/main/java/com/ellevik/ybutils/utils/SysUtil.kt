/*
 * Gathers static Android helpers for many jobs: showing and hiding the soft keyboard, tracking how
 * much of the window it covers, checking Activity and Context state, the clipboard, APK and
 * package queries, refreshing the gallery, screen and system-bar sizes, window styling, a stored
 * device id, orientation workarounds and memory figures. Most helpers take nullable arguments and
 * return a neutral value such as false, null, 0 or an empty list rather than throwing on null
 * input. Every show and hide keyboard overload ends in one four-argument showKeyboard. The
 * clipboard callback variants post a delayed call to the direct readers, and the MemoryInfo-based
 * memory getters all read through getMemoryInfo. Shared state lives in the companion object: a
 * display-listener list behind a single global layout listener and the last hidden height, the
 * last touch-down time, and one reused MemoryInfo. Only getDeviceId takes a lock.
 */
package com.ellevik.ybutils.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Space
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import kotlin.annotation.AnnotationRetention
import kotlin.math.ceil

@Suppress("unused,WeakerAccess")
class SysUtil {
    /**
     * Implemented by callers of addOnWindowVisibleDisplayListener; onDisplay runs from the decor
     * view's global layout pass, and only when the hidden height differs from the last recorded
     * one.
     */
    interface OnWindowVisibleDisplayListener {
        /**
         * 可视区域所隐藏区域的大小（tips：可视区域被键盘所隐藏区域的大小）
         */
        fun onDisplay(invisibleHeight:Int,isShow:Boolean)
    }

    /**
     * 状态栏、导航栏背景颜色
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class StatusBarIconColor{
        /**
         * The annotation has SOURCE retention, so it only marks parameters and is gone at runtime.
         * Its companion values are what setStatusBarIconColor compares against, and because they
         * are var, reassigning one changes which value that method treats as black.
         */
        companion object{
            /**
             * 0xFFFFFFFF exceeds Int.MAX_VALUE, so it is a Long literal; toInt() keeps its low 32
             * bits, giving -1, the ARGB int for opaque white.
             */
            @ColorInt
            var WHITE = 0xFFFFFFFF.toInt()
            /**
             * Likewise 0xFF000000 becomes -16777216, the ARGB int for opaque black.
             */
            @ColorInt
            var BLACK = 0xFF000000.toInt()
        }
    }

    /**
     * State shared by every caller in the process. mAutoHideKeyboardTime holds the last
     * ACTION_DOWN time for the tap check, and the keyboard fields below back a single global
     * layout listener. None of it is guarded by a lock.
     */
    companion object{
        //键盘相关：开始
        private var mAutoHideKeyboardTime = 0L

        /**
         * 可视区域所隐藏区域的大小（一般用来获取键盘隐藏区域的大小）
         */
        private var mRootInvisibleHeight = 0

        /**
         * Non-null exactly while the listener is attached; it is attached to the decor view of the
         * window passed with the first listener.
         */
        private var mOnGlobalLayoutListener:
                ViewTreeObserver.OnGlobalLayoutListener? = null
        /**
         * The callbacks fanned out by the global layout listener. Duplicates are allowed, so
         * adding the same listener twice makes it fire twice per change and requires two removals.
         */
        private val mOnWindowVisibleDisplayList =
            mutableListOf<OnWindowVisibleDisplayListener>()

        /**
         * Reused buffer for getWindowVisibleDisplayFrame, so no Rect is allocated on every layout
         * pass.
         */
        private val mWindowVisibleDisplayRect = Rect()
        //键盘相关：结束

        //内存相关：开始
        private var mMemoryInfo: ActivityManager.MemoryInfo? = null
        //内存相关：结束

        /**
         * 添加可视区域（键盘）显示监听（在保证window不为空的情况下）
         * @param window 窗口对象
         * @param listener 显示回调
         */
        @JvmStatic
        fun addOnWindowVisibleDisplayListener(window: Window?,
                                              listener: OnWindowVisibleDisplayListener){
            // A null window registers nothing, not even the callback.
            window?:return
            mOnWindowVisibleDisplayList.add(listener)
            // One global layout listener serves every added listener.
            if (mOnGlobalLayoutListener != null) return
            // The lambda captures this first window. Windows passed with later listeners are never
            // observed; only their callbacks join the shared list.
            mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                //获取当前根视图在屏幕上显示的大小
                window.decorView.getWindowVisibleDisplayFrame(mWindowVisibleDisplayRect)
                //此时根视图显示高度为：键盘隐藏区域的大小
                val invisibleHeight = window.decorView.height - mWindowVisibleDisplayRect.bottom
                // Fires only when the hidden height changes. The first argument is the current
                // hidden height, and isShow is true when the hidden area grew.
                if (mRootInvisibleHeight != invisibleHeight){
                    // Example: a decor height of 2400 and a visible bottom of 1500 give 900. With
                    // the previous value at 0, each listener gets (900, true); when the keyboard
                    // closes the value returns to 0 and they get (0, false). Iterating a toList()
                    // copy lets a callback remove itself without a
                    // ConcurrentModificationException.
                    mOnWindowVisibleDisplayList.toList().forEach { it.onDisplay(invisibleHeight,
                        invisibleHeight >= mRootInvisibleHeight) }
                }
                //record root view display height
                mRootInvisibleHeight = invisibleHeight
            }
            //add globalLayout listener
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
        }

        /**
         * 移除可视区域（键盘）显示监听，监听全部移除后才注销全局布局监听
         * @param window 窗口对象
         * @param listener 显示回调
         */
        @JvmStatic
        fun removeOnWindowVisibleDisplayListener(window: Window?,
                                                 listener: OnWindowVisibleDisplayListener){
            // A null window leaves the callback registered.
            window?:return
            mOnWindowVisibleDisplayList.remove(listener)
            // The global layout listener stays attached while any callback remains.
            if (mOnWindowVisibleDisplayList.size > 0) return
            // Unregisters from the observer of the window passed here, so this must be the same
            // window given with the first listener for the listener to actually be detached.
            window.decorView.viewTreeObserver?.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
            // Clearing the field lets the next add call create and attach a fresh listener,
            // possibly on another window.
            mOnGlobalLayoutListener = null
        }

        /**
         * 自动隐藏键盘（离开可点击区域即失去焦点）
         * @param activity Activity
         * @param event 事件对象
         * @param location int[2]实例位置缓存池
         */
        @JvmStatic
        fun autoHideKeyboardAndClearFocus(activity:Activity?,
                                          event: MotionEvent,
                                          location:IntArray){
            // A null activity ignores the event. Only ACTION_DOWN and ACTION_UP are examined;
            // moves and cancels fall to the empty branch.
            activity?:return
            when(event.action){
                MotionEvent.ACTION_DOWN -> mAutoHideKeyboardTime = System.currentTimeMillis()
                // An up more than 150 ms after the down is treated as a press or drag rather than
                // a tap, and leaves the keyboard alone.
                MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - mAutoHideKeyboardTime > 150L){
                    return
                }else{
                    // With nothing focused there is no field to compare against, so the event is
                    // ignored.
                    val v = activity.currentFocus ?: return
                    // location is the caller's IntArray of at least two slots. It is filled in
                    // place with the focused view's screen x and y, so no array is allocated per
                    // event.
                    v.getLocationOnScreen(location)
                    val x = event.x
                    val y = event.y
                    val left = location[0]
                    val top = location[1]
                    val right = left + v.width
                    val bottom = top + v.height
                    // Example: a focused field at (100, 200) that is 300×80 spans x 100..400 and y
                    // 200..280. An up at (50, 250) lies to its left, so the keyboard is hidden and
                    // focus cleared, while (150, 250) leaves both alone. Points on the edges count
                    // as inside.
                    if (x < left || x > right || y < top || y > bottom) {
                        // Passing null makes showKeyboard fall back to the activity's current
                        // focus for the window token.
                        hideKeyboard<EditText?>(activity, null)
                        v.clearFocus()
                    }
                }
                else -> {}
            }
        }

        /**
         * 自动弹出键盘
         * @param context 上下文对象
         * @param et EditText实例
         * @param dialog Dialog实例
         * @param listener DialogInterface.OnShowListener回调实例
         */
        @JvmStatic
        @JvmOverloads
        fun autoPopUpKeyboard(context:Context,
                              et:EditText,
                              dialog: Dialog,
                              listener:DialogInterface.OnShowListener? = null) =
            dialog.setOnShowListener {
                // Runs when the dialog is shown, so the EditText is attached by then. A null
                // context makes imm null and skips the request, but the caller's listener still
                // runs.
                val imm = getInputMethodManager(context)
                imm?.showSoftInput(et,InputMethodManager.SHOW_IMPLICIT)
                // A Dialog keeps only one show listener; chaining here is how a caller's own
                // OnShowListener still runs after the keyboard request.
                listener?.onShow(it)
            }

        /**
         * 验证 Activity 实例是否有效
         * @param activity Activity
         * @return Boolean
         */
        @JvmStatic
        fun checkActivityValid(activity: Activity?):Boolean{
            // Null counts as invalid.
            activity?:return false
            try {
                if (activity.isFinishing){
                    LogUtil.e("SysUtil","checkActivityValid -> activity is finishing.")
                    return false
                }
                if (activity.isDestroyed){
                    LogUtil.e("SysUtil","checkActivityValid -> activity is destroyed.")
                    return false
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            // Reached when neither check fails, and also when one of them threw, so an exception
            // reports the activity as valid.
            return true
        }

        /**
         * 验证 Context 实例是否有效
         * @param context Context
         * @return Boolean
         */
        @JvmStatic
        fun checkContextValid(context: Context?):Boolean{
            val activity = getActivity(context)
            // A context with no Activity underneath, such as the application context, is reported
            // as valid because there is nothing that could be finishing or destroyed.
            return activity?.let { checkActivityValid(activity) } ?: true
        }


        /**
         * 获取键盘管理对象
         * @param context 上下文对象
         * @return InputManager
         */
        @JvmStatic
        fun getInputMethodManager(context: Context?) =
            context?.let {
                // The system service is cast directly; only a null context gives null.
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }

        /**
         * 隐藏键盘（空处理）
         */
        @JvmStatic
        @JvmOverloads
        fun <ET:EditText?> hideKeyboard(activity: Activity?, et:ET? = null) =
            hideKeyboard(activity,et as EditText?,null)

        /**
         * 隐藏键盘（空处理）
         * @param activity Activity
         * @param et 所获焦点的输入组件
         * @param call 状态显示回调实例
         */
        @JvmStatic
        fun <ET:EditText?> hideKeyboard(activity: Activity?, et:ET,
                                        call: Consumer<Boolean>?) =
            showKeyboard(activity,et,false,call)

        /**
         * 显示键盘
         * @param activity Activity
         * @param et 所获焦点的输入组件
         * @param call 状态显示回调实例
         */
        @JvmStatic
        fun <ET:EditText?> showKeyboard(activity: Activity?, et:ET,
                                        call: Consumer<Boolean>?) =
            showKeyboard(activity,et,true,call)

        /**
         * 显示/隐藏键盘（使用当前焦点）
         * @param activity Activity
         * @param isShow 是否显示键盘
         */
        @JvmStatic
        fun showKeyboard(activity: Activity?, isShow: Boolean) =
            showKeyboard<EditText?>(activity,null,isShow)

        /**
         * 显示/隐藏键盘
         * @param activity Activity
         * @param et 所获焦点的输入组件
         * @param isShow 是否显示键盘
         */
        @JvmStatic
        fun <ET:EditText?> showKeyboard(activity: Activity?,et:ET?,
                                        isShow: Boolean) =
            showKeyboard(activity,et,isShow,null)

        /**
         * 显示/隐藏键盘
         * @param activity Activity
         * @param et 所获焦点的输入组件
         * @param isShow 是否显示键盘
         * @param call 状态显示回调实例
         */
        @JvmStatic
        fun <ET:EditText?> showKeyboard(activity: Activity?,et:ET?,
                                        isShow: Boolean = false,
                                        call: Consumer<Boolean>? = null){
            // Every show and hide overload ends here. A null activity does nothing, and the
            // callback is never called.
            activity?:return
            // An explicit field wins; otherwise the activity's focused view is used, which may be
            // null.
            val focus = et?: (activity.currentFocus ?: null)

            //打开软键盘
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            //防止出现软键盘“闪一下”的情况
            val r = Runnable {
                // The work is wrapped in a Runnable so it runs after focus has been requested and,
                // for a view, after that view is attached.
                if(isShow){
                    // With no view to target, toggleSoftInput is used and the callback always
                    // receives true, since a toggle reports nothing. With a view, the callback
                    // gets showSoftInput's own result.
                    val result = if(focus == null) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        true
                    }else imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED)
                    call?.accept(result)
                }else{
                    // The window token is looked up when the Runnable runs, so when no field was
                    // given, a focus change in between is picked up.
                    val t = if (focus == null) activity.currentFocus?.windowToken else focus.windowToken
                    // With no token there is no window to hide the keyboard from, and the callback
                    // is not called.
                    if(t == null) return@Runnable
                    // When the input method is not active, the callback is likewise skipped, so
                    // callers cannot count on always hearing back.
                    if(imm.isActive){
                        val result = imm.hideSoftInputFromWindow(t, 0)
                        call?.accept(result)
                    }
                }
            }

            // With no view, the Runnable goes through HandlerManage. With one, the view is made
            // focusable and asked for focus first, and the Runnable is queued on the view itself,
            // so the keyboard targets a view that already holds focus.
            if(focus == null) HandlerManage.create().post(r) else {
                focus.isFocusable = true
                focus.isFocusableInTouchMode = true
                focus.requestFocus()
                //输入组件可能会出现重叠现象，防止在可视键盘还没弹出就调用 requestFocus ,
                //调用 View.post()会将runnable添加到一个消息队列中，然后在 onAttachedToWindow 后开启。
                focus.post(r)
            }
        }

        /**
         * 设置屏幕方向（Android 8.0 下透明或浮动的 Activity 不做设置）
         * @param activity Activity
         * @param requestedOrientation 横竖屏状态
         *          Activity.SCREEN_ORIENTATION_UNSPECIFIED
         *          Activity.SCREEN_ORIENTATION_LANDSCAPE：屏幕横屏显示
         *          Activity.SCREEN_ORIENTATION_PORTRAIT：屏幕竖屏显示
         *          Activity.SCREEN_ORIENTATION_BEHIND
         *          Activity.SCREEN_ORIENTATION_SENSOR
         *          Activity.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
         *          Activity.SCREEN_ORIENTATION_SENSOR_PORTRAIT
         *          Activity.SCREEN_ORIENTATION_NOSENSOR：未知方向，按照getWindowManager().getDefaultDisplay()的方向设置
         */
        @JvmStatic
        fun superSetRequestedOrientation(activity:Activity?,
                                         requestedOrientation:Int){
            // Only on API 26 exactly is a translucent or floating activity left untouched. On that
            // level, requesting a fixed orientation for such an activity throws
            // IllegalStateException. Every other level, and every opaque activity, gets the
            // requested orientation.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                    isTranslucentOrFloating(activity)) return
            // A null activity makes this a no-op, and isTranslucentOrFloating also returns false
            // for it.
            activity?.requestedOrientation = requestedOrientation
        }

        /**
         * 判断当前Activity是否为透明或浮动窗口
         * @param activity Activity
         * @return Boolean
         */
        @JvmStatic
        fun isTranslucentOrFloating(activity:Activity?):Boolean{
            // Null is reported as not translucent.
            activity?:return false
            var result = false
            try {
                // Reads the platform's internal Window styleable array by reflection, obtains
                // those attributes from the activity's theme, and passes the resulting TypedArray
                // to ActivityInfo's hidden static isTranslucentOrFloating.
                val aClass = Class.forName("com.android.internal.R\$styleable")
                val hide = ClassUtils.getFieldValue(aClass,null,"Window")
                val styleable = hide as IntArray
                val ta = activity.obtainStyledAttributes(styleable)
                try {
                    val method = ClassUtils.getMethod(ActivityInfo::class.java,
                        "isTranslucentOrFloating")
                    method.apply {
                        isAccessible = true
                        // The receiver is null because the method is static; ObjUtils.parseBoolean
                        // turns the returned object into the result.
                        result = ObjUtils.parseBoolean(this.invoke(null, ta))
                        isAccessible = false
                    }
                    LogUtil.d("TAG","SwipeBack.isTranslucentOrFloating -> %s, styleable:%s, ta:%s",result,styleable,ta)
                } finally {
                    // Recycled in finally, so the TypedArray is released even when the reflective
                    // call throws.
                    ta.recycle()
                }
            }catch (e:Exception){
                e.printStackTrace()
                LogUtil.e("TAG","SwipeBack.isTranslucentOrFloating -> e:${e.message}")
            }
            // Any reflection failure, such as a missing class or a hidden API refused by the
            // runtime, leaves the default false.
            return result
        }

        /**
         * 返回 Context 实例 Activity
         * @param context 将要返回 Activity 实例的对象
         * @return Activity
         */
        @JvmStatic
        fun getActivity(context: Context?):Activity?{
            // Null in gives null out.
            context?:return null
            var c = context
            // Example: a ContextThemeWrapper around an Activity stops after one step at the
            // Activity. An application context unwraps to a base context that is not a
            // ContextWrapper, so the loop ends there and the safe cast gives null.
            while (c is ContextWrapper && c !is Activity){
                c = c.baseContext
            }
            return c as? Activity
        }

        /**
         * 复制数据到剪切板
         * @param context Context
         * @param content String
         * @return Boolean
         */
        @JvmStatic
        fun copyTextToClipboard(context: Context?,content:String?):Boolean =
            copyTextToClipboard(context,"text",content)

        /**
         * 复制数据到剪切板
         * @param context Context
         * @param label String
         * @param content String
         * @return Boolean
         */
        @JvmStatic
        fun copyTextToClipboard(context: Context?,label:String?,content:String?):Boolean{
            // A null context fails without touching the clipboard.
            context?:return false
            val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            //创建剪贴文本
            @Suppress("BooleanMethodIsAlwaysInverted")
            val clipData = ClipData.newPlainText(label, content)
            try {
                //将剪贴添加到剪贴板
                clip.setPrimaryClip(clipData)
                // true only means setPrimaryClip returned without throwing.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 从剪切板获取最新 ClipData.Item 数据
         * @param context Context
         * @return ClipData.Item
         */
        @JvmStatic
        fun pasteTextFromClipboard(context: Context?): ClipData.Item? {
            context?:return null
            // Asks for the top item only, so the array holds at most one element; null or empty
            // gives null.
            pasteTextFromClipboards(context,true).apply {
                return if (this.isNullOrEmpty()) null else this[0]
            }
        }

        /**
         * 从剪切板获取最新 ClipData.Item 数据
         * @param context Context
         * @param callback 返回回调实例
         */
        @JvmStatic
        fun pasteTextFromClipboard(context: Context?,
                                   callback: Consumer<ClipData.Item?>?){
            //此处有延迟获取，请使用回调方式
            HandlerManage.create().post({
                // Runs after 1000 ms through HandlerManage. The callback receives null when the
                // context is null or the clipboard holds no item.
                callback?.accept(context?.let { pasteTextFromClipboard(it) })
            },1000)
        }

        /**
         * 从剪切板获取最新数据（String）
         * @param context Context
         * @return String?
         */
        @JvmStatic
        fun pasteTextFromClipboardOfString(context: Context?):String?{
            context?:return null
            pasteTextFromClipboard(context).apply {
                // Only the item's text is used. An item that carries just a URI or an intent has
                // null text, and so gives null.
                return this?.text?.toString()
            }
        }

        /**
         * 从剪切板获取最新数据（String）
         * @param context Context
         * @param callback 返回回调实例
         */
        @JvmStatic
        fun pasteTextFromClipboardOfString(context: Context?,
                                           callback: Consumer<String?>?){
            //此处有延迟获取，请使用回调方式
            HandlerManage.create().post({
                // Same 1000 ms delayed read as the item variant, delivering the text or null.
                callback?.accept(context?.let { pasteTextFromClipboardOfString(it) })
            },1000)
        }

        /**
         * 从剪切板获取最新数据（ClipData.Item[]）
         * @param context Context
         * @param isTopData Boolean 是否取最新一条数据
         * @return Array
         */
        @JvmStatic
        fun pasteTextFromClipboards(context: Context?,isTopData:Boolean):Array<ClipData.Item>?{
            context?:return null
            val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // primaryClip can be null when nothing has been copied, or when the app is not allowed
            // to read the clipboard.
            val primaryClip = clip.primaryClip
            //剪切板中没有数据
            if (primaryClip == null || primaryClip.itemCount == 0){ return null}
            // Example: for a clip with three items, isTopData true gives a one-element array
            // holding item 0; false gives all three in clip order.
            when(isTopData){
                //获取剪贴板第一条数据
                true -> return arrayOf(primaryClip.getItemAt(0))
                else -> with(primaryClip.itemCount){
                    return Array(this) {
                        primaryClip.getItemAt(it)
                    }
                }
            }
        }

        /**
         * 从剪切板获取全部数据（ClipData.Item[]）
         * @param context Context
         * @param callback 返回回调实例
         */
        @JvmStatic
        fun pasteTextFromClipboards(context: Context?,
                                    callback: Consumer<Array<ClipData.Item>?>?){
            //此处有延迟获取，请使用回调方式
            HandlerManage.create().post({
                // Always requests every item, unlike the overload that takes isTopData.
                callback?.accept(context?.let { pasteTextFromClipboards(it,false) })
            },1000)
        }

        /**
         * 从剪切板获取最新数据（ClipData.Item[]）
         * @param context Context
         * @param isTopData Boolean 是否取最新一条数据
         * @param callback 返回回调实例
         */
        @JvmStatic
        fun pasteTextFromClipboards(context: Context?,isTopData:Boolean,
                                    callback: Consumer<Array<ClipData.Item>?>?) {
            // Same delayed read, but honours isTopData.
            HandlerManage.create().post({
              callback?.accept(context?.let { pasteTextFromClipboards(it,isTopData) })
            },1000)
        }

        /**
         * 获取apk安装包的包信息
         * @apkPath apk安装包的绝对路径
         * @return PackageInfo
         */
        @JvmStatic
        fun getApkOfPackageInfo(context: Context?,apkPath:String?):PackageInfo? {
            // A missing context or path returns null rather than throwing.
            if(context == null || apkPath == null) return null
            val pm = context.packageManager ?: return null
            // Parses the archive without installing it, and GET_ACTIVITIES also fills in its
            // declared activities. Null means the file could not be parsed as a package.
            val info = pm.getPackageArchiveInfo(
                apkPath,PackageManager.GET_ACTIVITIES
            ) ?: return null
            val applicationInfo = info.applicationInfo ?: return null
            try {
                // Pointing both source paths at the archive lets this ApplicationInfo load
                // resources such as the label and icon from that file, which has no installed
                // location.
                applicationInfo.sourceDir = apkPath
                applicationInfo.publicSourceDir = apkPath
            }catch (e:OutOfMemoryError){
                e.printStackTrace()
                return null
            }
            return info
        }

        /**
         * 安装apk安装包，需要权限
         * <uses-permission android:name="android.permission.REQUEST_INSTALL_PACKAGES"/>
         * @filePath String
         * @return Boolean
         */
        @JvmStatic
        fun installApk(context: Context?,filePath:String?):Boolean{
            // A null context or an empty path fails before any intent is built.
            if(context == null || filePath.isNullOrEmpty()) return false
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK lets a non-Activity context start the installer.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 the data is a FileProvider content Uri, and the installer needs
                    // read permission on it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // filePathToUri may return null, in which case the intent carries no data.
                intent.setDataAndType(filePathToUri(context,filePath),
                    "application/vnd.android.package-archive")
                context.startActivity(intent)
                // true means the installer activity was started, not that installation finished.
                // Any exception, for example no matching activity or no configured provider, gives
                // false.
                return true
            }catch (e:Exception){
                e.printStackTrace()
            }
            return false
        }

        /**
         * 文件路径转Uri
         */
        private fun filePathToUri(context: Context?,filePath:String?):Uri?{
            context?:return null
            if(filePath.isNullOrEmpty()) return null
            val uriFile = if(filePath == null) null else File(filePath)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if(uriFile != null) {
                    // The authority is the app's package name plus ".fileProvider". The manifest
                    // must declare a FileProvider with that authority and a path covering the
                    // file, or getUriForFile throws IllegalArgumentException.
                    return FileProvider.getUriForFile(context,
                        "${context.packageName}.fileProvider", uriFile)
                }
            }else{
                return Uri.fromFile(uriFile)
            }
            return null
        }

        /**
         * 获取已安装应用列表
         *
         * <uses-permission android:name="android.permission.QUERY_ALL_PACKAGES" />
         */
        @SuppressLint("QueryPermissionsNeeded")
        @JvmStatic
        fun getInstalledPackages(context: Context?) =
            mutableListOf<PackageInfo>().apply {
                // A null context yields an empty list.
                context?:return@apply
                try {
                    context.packageManager?.run {
                        // Flags 0 requests no optional details such as activities or permissions.
                        // From Android 11, only packages visible to this app are listed unless it
                        // holds QUERY_ALL_PACKAGES.
                        addAll(getInstalledPackages(0))
                    }
                }catch (e:Exception){
                    // Failures are logged, and the list is returned as filled so far.
                    e.printStackTrace()
                }
            }

        /**
         * 获取首选项应用列表
         */
        @JvmStatic
        fun getPreferredPackages(context: Context?) =
            mutableListOf<PackageInfo>().apply {
                context?:return@apply
                try {
                    context.packageManager?.run {
                        // Flags 0 requests only the basic package fields; a failure leaves the
                        // list empty.
                        addAll(getPreferredPackages(0))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        /**
         * 判断某个应用是否已安装
         */
        @JvmStatic
        fun isInstallApk(context: Context?,checkPackageName:String?):Boolean{
            context?:return false
            checkPackageName?:return false
            // Builds the full installed list and scans it linearly, so a failed query looks the
            // same as "not installed".
            val list = getInstalledPackages(context)
            if(list.isEmpty()) return false
            // Package names must match exactly.
            for (item in list) if(checkPackageName == item.packageName) return true
            return false
        }

        /**
         * 获取包信息
         */
        @JvmStatic
        fun getPackageInfo(context: Context?,packageName:String?):PackageInfo? =
            packageName?.let {
                context?.let {
                    try {
                        // Flags 0 fetches only the basic package fields.
                        it.packageManager?.getPackageInfo(packageName,0)
                    }catch (e:PackageManager.NameNotFoundException){
                        e.printStackTrace()
                        // This return leaves the whole function, so an unknown package gives null.
                        return null
                    }
                }
            }

        /**
         * 获取当前包信息
         */
        @JvmStatic
        fun getPackageInfo(context: Context?) =
            context?.let { getPackageInfo(it, it.packageName) }

        /**
         * 刷新手机相册
         */
        @JvmStatic
        fun refreshSystemPicture(context: Context?,file: File?):Boolean{
            if (context == null || file == null) return false
            // From API 29 the image is copied into MediaStore instead, and the rest of the method
            // only runs below that level.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                //Android Q 及以上通过 MediaStore 写入相册
                return insertPicInAndroidQ(context,file)
            }

            val contentResolver = context.contentResolver
            val imagePath = file.absolutePath

            //Media ,ContentValues, ContentUris
            if(contentResolver != null && !imagePath.isNullOrEmpty()){
                try {
                    val values = ContentValues()
                    // Example: "/sdcard/DCIM/a.png" gives the suffix "png" and the MIME type
                    // "image/png".
                    var suffix = imagePath.substring(imagePath.lastIndexOf(".") + 1)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/$suffix")
                    // DATA stores the absolute path, so the new media row points at the existing
                    // file.
                    values.put(MediaStore.Images.Media.DATA, imagePath)
                    // An insert failure is logged, and the method still goes on to the scanner
                    // broadcast.
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            var uri:Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Uses the same authority scheme as filePathToUri.
                    uri = FileProvider.getUriForFile(context, "${context.packageName}.fileProvider", file)
                }catch (e:Exception){
                    e.printStackTrace()
                    try {
                        val ai = context.applicationInfo
                            ?: throw NullPointerException("not find applicationInfo.")
                        // The second attempt uses the process name as the authority prefix, which
                        // matches the package name unless the app sets its own process name. If
                        // this also fails, the method returns false.
                        uri = FileProvider.getUriForFile(context, "${ai.processName}.fileProvider",
                            file)
                    }catch (e:Exception){
                        e.printStackTrace()
                        return false
                    }
                }
            } else {
                try {
                    uri = Uri.fromFile(File(file.path))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            uri?:return false
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file at this Uri.
            // true is returned once the broadcast is sent, not once scanning is done.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri))
            return true
        }

        //通过 MediaStore 将图片写入相册（Pictures/）
        @RequiresApi(Build.VERSION_CODES.Q)
        private fun insertPicInAndroidQ(context: Context?,file:File):Boolean{
            try {
                val filename = file.name
                val imagePath = file.absolutePath
                val pos = imagePath.lastIndexOf(".")
                // Example: "cat.jpeg" gives the suffix "jpeg", the MIME type "image/jpeg" and the
                // title "Image.jpeg". A path with no dot falls back to "jpg".
                val suffix = if (pos == -1) "jpg" else imagePath.substring(pos + 1)
                val values = ContentValues()
                // 设置图片的文件名
                values.put(MediaStore.Images.Media.DESCRIPTION, filename)
                values.put(MediaStore.Images.Media.DISPLAY_NAME,filename)
                // 图片类型
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/$suffix")
                // 插入的名字
                values.put(MediaStore.Images.Media.TITLE, "Image.$suffix")
                // 设置图片保存的路径
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
                // RELATIVE_PATH "Pictures/" places the new row under the shared Pictures
                // collection. insert creates a new entry on each call, so saving the same file
                // twice makes two entries.
                val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val resolver = context?.contentResolver
                var uri = resolver?.insert(external,values)
                var bis: BufferedInputStream? = null
                var os: OutputStream? = null
                try {
                    bis = BufferedInputStream(FileInputStream(file))
                    // The output stream writes into the new MediaStore entry, not into the source
                    // file.
                    if(uri != null) os = resolver?.openOutputStream(uri)
                    val buffer = ByteArray(4096)
                    var len: Int
                    // Copies in 4096-byte chunks until read returns -1 at end of file.
                    while ((bis.read(buffer).also { len = it }) != -1) {
                        os?.write(buffer, 0, len)
                    }
                    os?.flush()
                    // The finally block still closes both streams after this return.
                    return true
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Close errors are swallowed, so one failed close does not prevent the
                        // other.
                        os?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        bis?.close()
                    } catch (e: IOException) {
                    }
                }
            }catch (e:Exception){
                throw e
            }
            // Reached only after an IOException during the copy.
            return false
        }

        /**
         * 获取屏幕高度
         * @return Int
         */
        @JvmStatic
        fun getScreenHeight(context: Context?) =
            context?.resources?.displayMetrics?.heightPixels?:0

        /**
         * 获取屏幕高度（真实）
         * @return Int
         */
        @JvmStatic
        fun getScreenTrueHeight(context: Context) =
            getScreenTrueSize(context).y

        /**
         * 获取屏幕宽度
         * @return Int
         */
        @JvmStatic
        fun getScreenWidth(context: Context?) =
            context?.resources?.displayMetrics?.widthPixels?:0

        /**
         * 获取屏幕宽度（真实）
         * @return Int
         */
        @JvmStatic
        fun getScreenTrueWidth(context: Context) =
            getScreenTrueSize(context).x

        /**
         * 获取屏幕宽/高度（真实）
         * @return Int
         */
        @JvmStatic
        fun getScreenTrueSize(context: Context?) =
            Point().also {
                // Unlike getScreenWidth and getScreenHeight, which read the resources'
                // displayMetrics, this reports the full physical size of the display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    // From API 30 the display comes from the context itself (the default display
                    // for a context without one, such as the application); before that, from
                    // WindowManager's default display. getRealSize includes the system bar areas.
                    context?.let(ContextCompat::getDisplayOrDefault)?.getRealSize(it)
                }else{
                    (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .defaultDisplay?.getRealSize(it)
                }
            }


        /**
         * 获取系统状态栏高度
         * @return Int 状态栏高度
         */
        @JvmStatic
        val statusBarHeight get() = getSystemDimen("status_bar_height")

        /**
         * 获取系统导航栏高度
         * @return Int 导航栏高度
         */
        @JvmStatic
        val navigationBarHeight get() = getSystemDimen("navigation_bar_height")

        /**
         * 获取系统尺寸
         * @param name String 系统尺寸名称
         * @return Int 对应尺寸大小
         */
        @JvmStatic
        fun getSystemDimen(name:String?):Int {
            var result = 0
            try {
                // getIdentifier returns 0 for an unknown name, so the size lookup is skipped and 0
                // is returned. statusBarHeight and navigationBarHeight use this with framework
                // dimension names.
                val resourceId = getSystemIdentifier(name,"dimen")
                // Resources.getSystem() gives the framework resources, so the pixel size follows
                // the system's display metrics rather than the app's own configuration.
                if(resourceId > 0) return Resources.getSystem()
                    .getDimensionPixelSize(resourceId)
            }catch (e:Resources.NotFoundException){
                e.printStackTrace()
            }
            return result
        }

        /**
         * 获取系统标识
         * @param name String 系统尺寸名称
         * @param defType String 定义的类型
         * @return Int 对应尺寸大小
         */
        @JvmStatic
        fun getSystemIdentifier(name:String?,defType:String?) =
            Resources.getSystem().getIdentifier(name,defType,"android")
        /**
         * 根据状态/导航栏背景颜色修改图标颜色
         * @param window 窗口实例
         * @param color StatusBarIconColor
         */
        @JvmStatic
        fun setStatusBarIconColor(window: Window, @StatusBarIconColor color:Int){
            // Only BLACK counts; any other int, WHITE included, clears the flag.
            val isBlack = (color == StatusBarIconColor.BLACK)
            window.decorView.also {
                var vis = it.systemUiVisibility
                val uiLightSt = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                // Example: BLACK adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons for
                // a light bar. WHITE clears just that bit and keeps the other visibility flags.
                it.systemUiVisibility = when{
                    isBlack -> vis or uiLightSt
                    else -> vis and uiLightSt.inv()
                }
            }
        }

        /**
         * 设置沉浸式状态栏且内容栏布局填充状态栏高度
         * @param window 窗口
         */
        @JvmStatic
        fun immersiveStatusBar(window: Window?){
            window?:return
            // The decor visibility below is assigned rather than or-ed, so a light status bar set
            // earlier by setStatusBarIconColor is cleared. Call that method after this one.
            val sdk = Build.VERSION.SDK_INT
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //取消半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            //布局占用全屏
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            //设置状态栏颜色为透明色
            window.statusBarColor = Color.TRANSPARENT
            //关闭系统对状态栏的对比度适配
            if(sdk >= Build.VERSION_CODES.Q) window.isStatusBarContrastEnforced = false
        }

        /**
         * 设置内容栏布局填充状态栏高度（高度为系统状态栏高度）
         * @param tv 要占用的布局
         */
        @JvmStatic
        fun setStatusBarHeightForMargin(tv: View?) =
            setStatusBarHeightForMargin(tv, Int.MIN_VALUE)

        /**
         * 设置内容栏布局填充状态栏高度
         * @param tv 要占用的布局
         * @param height 坐标（若为：Int.MIN_VALUE，高度为系统状态栏高度)
         */
        @JvmStatic
        fun setStatusBarHeightForMargin(tv: View?, height: Int) {
            tv?:return
            // The view must already have layout params. Margin params (the parent's own kind) are
            // changed in place, keeping the other margins; any other kind is copied into plain
            // MarginLayoutParams.
            ((tv.layoutParams as? ViewGroup.MarginLayoutParams)
                ?: ViewGroup.MarginLayoutParams(tv.layoutParams)).apply {
                // Int.MIN_VALUE is the sentinel for the system status bar height; any other value,
                // 0 included, is used as given in pixels. Example: 0 removes the top margin, while
                // MIN_VALUE sets it to statusBarHeight.
                topMargin = if(height == Int.MIN_VALUE) statusBarHeight else height
                // Reassigning the params triggers a new layout with the changed margin.
                tv.layoutParams = this
            }
        }

        /**
         * 设置内容栏布局填充状态栏高度（高度为系统状态栏高度）
         * @param tv 要占用的布局
         */
        @JvmStatic
        fun setStatusBarHeightForPadding(tv: View?) =
            setStatusBarHeightForPadding(tv, Int.MIN_VALUE)

        /**
         * 设置内容栏布局填充状态栏高度
         * @param tv 要占用的布局
         * @param height 坐标（若为：Int.MIN_VALUE，高度为系统状态栏高度)
         */
        @JvmStatic
        fun setStatusBarHeightForPadding(tv: View?, height: Int) {
            tv?:return
            // Only the top padding changes; left, right and bottom keep their current values.
            tv.setPadding(
                tv.paddingLeft,
                if(height == Int.MIN_VALUE) statusBarHeight else height,
                tv.paddingRight,
                tv.paddingBottom
            )
        }

        /**
         * 设置内容栏布局填充状态栏高度（高度为系统状态栏高度）
         * @param space 要占用的Space实例
         */
        @JvmStatic
        fun setStatusBarHeightForSpace(space: Space?) =
            setStatusBarHeightForSpace(space, Int.MIN_VALUE)

        /**
         * 设置内容栏布局填充状态栏高度（默认设置Space高度）
         * <Space android:id="@+id/spaceStatusBarH"
         *     android:layout_width="0dp"
         *     android:layout_height="0dp"
         *     android:layout_gravity="top"
         *     android:background="@android:color/transparent"/>
         * @param space 要占用的Space实例
         * @param height 坐标（若为：Int.MIN_VALUE，高度为系统状态栏高度)
         */
        @JvmStatic
        fun setStatusBarHeightForSpace(space: Space?, height: Int) {
            space ?: return
            // Existing params get only their height replaced; the width and any margins stay.
            space.layoutParams?.also {
                it.height = if(height == Int.MIN_VALUE) statusBarHeight else height
                space.layoutParams = it
            }?:{
                // Reached through the invoked lambda when the Space has no params yet; the new
                // params span the parent's width.
                space.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if(height == Int.MIN_VALUE) statusBarHeight else height
                )
            }()
        }

        /**
         * 进入或退出全屏模式
         * @param window Window
         * @param fullScreen Boolean
         */
        @JvmStatic
        fun setFullScreen(window: Window, fullScreen:Boolean){
            // Passing the decor view lets the compat controller act on the window's system bars
            // across API levels.
            WindowCompat.getInsetsController(
                window,
                window.decorView
            )?.run {
                // Entering full screen also asks for dark status bar icons; leaving it asks for
                // light ones.
                isAppearanceLightStatusBars = fullScreen
                if (fullScreen) {
                    // The status and navigation bars, the keyboard, and systemBars (which already
                    // covers the first two) are all hidden; showing mirrors the same four types.
                    hide(WindowInsetsCompat.Type.statusBars())
                    hide(WindowInsetsCompat.Type.navigationBars())
                    hide(WindowInsetsCompat.Type.ime())
                    hide(WindowInsetsCompat.Type.systemBars())
                } else {
                    show(WindowInsetsCompat.Type.statusBars())
                    show(WindowInsetsCompat.Type.navigationBars())
                    show(WindowInsetsCompat.Type.ime())
                    show(WindowInsetsCompat.Type.systemBars())
                }
            }
        }

        /**
         * 设置主题（已有主题时叠加样式）
         */
        @JvmStatic
        fun setTheme(activity: Activity?,@StyleRes styleRes:Int){
            activity?:return
            // applyStyle with force set to true overrides attributes the theme already defines;
            // setTheme is only the fallback when the activity has no theme object.
            activity.theme?.apply { applyStyle(styleRes,true) }?:
                activity.setTheme(styleRes)
        }

        /**
         * 设置 Activity 是否透明
         */
        @JvmStatic
        fun setTranslucentActivity(activity: Activity?, translucent:Boolean){
            activity?:return
            val w = activity.window ?: return
            if(!translucent) {
                // This opaque branch applies the same style as the translucent one, then sets a
                // white window background instead of a transparent one.
                setTheme(activity, R.style.translucentActivity)
                w.setBackgroundDrawableResource(android.R.color.white)
                return
            }
            setTheme(activity, R.style.translucentActivity)
            // A transparent background with no dimming lets the activity below show through the
            // window.
            w.setBackgroundDrawableResource(android.R.color.transparent)
            w.setDimAmount(0f)
            w.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or  //布局占用全屏
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
            //半透明状态栏
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //设置状态栏颜色为透明色
            w.statusBarColor = Color.TRANSPARENT
            // On API 29 and above, this stops the system from adding a contrast scrim behind the
            // transparent status bar.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) w.isStatusBarContrastEnforced = false
            //隐藏标题栏
            activity.actionBar?.hide()
        }

        /**
         * 获取设备标识（由 ANDROID_ID 生成，结果缓存在 SharedPreferences 中）
         */
        @SuppressLint("HardwareIds","MissingPermission")
        fun getDeviceId(context: Context):String{
            // Locked on the class object, so two threads cannot both generate and store different
            // ids.
            synchronized(SysUtil::class.java) {
                var deviceId: UUID? = null
                // The first argument is the preferences file name; the id is kept under the key
                // "device_id".
                val mShare = context.getSharedPreferences(
                    "device_id.xml", Context.MODE_PRIVATE
                )
                val deviceId0 = mShare.getString("device_id", null)
                // With nothing stored, an id is derived and saved; otherwise the stored text is
                // parsed back into a UUID.
                if (TextUtils.isEmpty(deviceId0)) {
                    try {
                        var androidId = Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        // When ANDROID_ID equals this fixed value, the telephony device id becomes
                        // the source instead, or a random UUID when that id is null.
                        if ("9774d56d682e549c" == androidId) {
                            val tm = context.getSystemService(
                                Context.TELEPHONY_SERVICE
                            ) as TelephonyManager
                            val imei = tm.deviceId
                            deviceId = when {
                                // nameUUIDFromBytes builds a name-based UUID from the MD5 of the
                                // bytes, so the same input always yields the same id.
                                imei != null -> UUID.nameUUIDFromBytes(imei.toByteArray())
                                else -> UUID.randomUUID()
                            }
                        } else {
                            // A null ANDROID_ID throws here and is caught below.
                            deviceId = UUID.nameUUIDFromBytes(androidId.toByteArray())
                        }
                    } catch (e: Exception) {
                        // Any failure, including a refused telephony read, leaves deviceId null.
                        e.printStackTrace()
                    }
                    // Only a generated id is persisted, so after a failure the next call tries
                    // again.
                    if (deviceId != null) {
                        mShare.edit().putString("device_id", deviceId.toString()).apply()
                    }
                } else {
                    // UUID.fromString throws on a malformed stored value, and because it sits
                    // outside the try, that exception reaches the caller.
                    deviceId = UUID.fromString(deviceId0)
                }
                // The empty string is returned only when generation failed.
                return deviceId?.toString() ?: ""
            }
        }

        /**
         * Delegates to ViewCompat for an id that does not clash with the ids aapt generates for
         * resources.
         */
        @JvmStatic
        fun generateViewId():Int {
            return ViewCompat.generateViewId()
        }

        /**
         * Android 8.0 下通过反射将 Activity 的屏幕方向重置为未指定
         */
        @JvmStatic
        fun fixOrientation(activity: Activity?) {
            if (activity == null) {
                return
            }

            // Runs only on API 26; on every other level nothing changes.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                try {
                    // ClassUtils looks up Activity's private mActivityInfo field. Its
                    // screenOrientation is then set directly, bypassing requestedOrientation.
                    val activityInfoField = ClassUtils.getField(
                        Activity::class.java,
                        "mActivityInfo"
                    )
                    val activityInfo: ActivityInfo? = if(activityInfoField != null) {
                    activityInfoField.isAccessible = true
                        activityInfoField.get(activity) as ActivityInfo
                    }else null
                    // Accessibility is reset whether or not a value was read.
                    activityInfoField?.isAccessible = false
                    if (activityInfo != null) {
                        activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        return
                    }
                    // Fallback used when the field or its value is missing.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } catch (e: Exception) {
                    // Reflection errors are logged, and the orientation stays as it was.
                    e.printStackTrace()
                }
            }
        }

        /**
         * 调用系统api获取总内存大小
         * @param context 上下文对象
         * @return 系统总内存大小
         */
        @JvmStatic
        fun getTotalMemory(context: Context?) =
            getMemoryInfo(context)?.totalMem ?: 0L

        /**
         * 调用系统api获取总内存大小
         * @param context 上下文对象
         * @return 系统总内存大小，向上取整
         */
        @JvmStatic
        fun getTotalMemoryOfCeil(context:Context?) =
            ceil(getTotalMemoryOfDouble(context))

        /**
         * 调用系统api获取总内存大小
         * @param context 上下文对象
         * @return 系统总内存大小
         */
        @JvmStatic
        fun getTotalMemoryOfDouble(context:Context?) =
            ObjUtils.toMemorySizeOfDouble(context, getTotalMemory(context).toDouble())

        /**
         * 读取 /proc/meminfo 获取系统总内存大小
         * @return 系统总内存大小
         */
        @JvmStatic
        fun getTotalMemoryByLowVersion():Long{
            var result = 0L
            var brr: Array<String>? = null
            var localBufferedReader:BufferedReader? = null
            try {
                localBufferedReader =
                    BufferedReader(FileReader("/proc/meminfo"), 8192)
                // Only the first line is read; on Linux that line is the MemTotal entry.
                val result0 = localBufferedReader.readLine()
                // Example: "MemTotal:  3882352 kB" splits on whitespace into ["MemTotal:",
                // "3882352", "kB"].
                brr = if(result0.isNullOrEmpty()) null else result0.split("\\s+".toRegex())
                    .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
            }catch (e:IOException){
                e.printStackTrace()
            }finally {
                try {
                    localBufferedReader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Three or more tokens are required, and brr[1] is in kB, so 3882352 × 1024 gives
            // 3975528448 bytes. A shorter or unreadable line gives 0.
            if (brr != null && brr.size > 2) {
                result = ObjUtils.parseLong(brr[1]) * 1024
            }
            return result
        }

        /**
         * 获取内存大小
         * @param context 上下文对象
         * @return [ActivityManager.MemoryInfo]
         */
        @JvmStatic
        fun getMemoryInfo(context:Context?): ActivityManager.MemoryInfo? {
            context?:return null
            try {
                // One MemoryInfo is created lazily and reused. Each call refills it, so every
                // caller holds the same object, and a later call overwrites values read earlier.
                if(mMemoryInfo == null){
                    mMemoryInfo = ActivityManager.MemoryInfo()
                }
                (context.getSystemService(Context.ACTIVITY_SERVICE)
                        as ActivityManager).getMemoryInfo(mMemoryInfo)
            }catch (e:Exception){
                // On failure the object is still returned, holding whatever it held before.
                e.printStackTrace()
            }
            return mMemoryInfo
        }

        /**
         * 调用系统api获取可用内存大小
         * @param context 上下文对象
         * @return 可用系统内存大小
         */
        @JvmStatic
        fun getAvailMemory(context: Context?) =
            getMemoryInfo(context)?.availMem ?: 0L

        /**
         * 获取可用内存大小
         * @param context 上下文对象
         * @return 可用系统内存大小，向上取整
         */
        @JvmStatic
        fun getAvailMemoryOfCeil(context:Context?) =
            ceil(getAvailMemoryOfDouble(context))

        /**
         * 获取可用内存大小
         * @param context 上下文对象
         * @return 可用系统内存大小
         */
        @JvmStatic
        fun getAvailMemoryOfDouble(context:Context?) =
            ObjUtils.toMemorySizeOfDouble(context, getAvailMemory(context).toDouble())

        /**
         * 結束進程
         * @param context 上下文對象
         * @param processName 進程名
         */
        @JvmStatic
        @SuppressLint("MissingPermission")
        fun killProcesses(context: Context?, processName:String?){
            // A null or empty name does nothing. Otherwise the name is passed to
            // killBackgroundProcesses, which takes a package name and needs the
            // KILL_BACKGROUND_PROCESSES permission.
            if(TextUtils.isEmpty(processName)) return
            (context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .killBackgroundProcesses(processName)
        }

        /**
         * 获取OBB路径信息
         */
        @JvmStatic
        fun getObbDir(context: Context?): File =
            context?.obbDirs?.run {
                (
                        if(isNullOrEmpty()) null else get(size - 1)
                        )?.apply {
                            // This return leaves the function with the last entry of obbDirs when
                            // the array is non-empty and that entry is non-null. Otherwise the
                            // context's primary obbDir is the fallback.
                            return this
                        }
            }?:(context?.obbDir)!!
    }
}
