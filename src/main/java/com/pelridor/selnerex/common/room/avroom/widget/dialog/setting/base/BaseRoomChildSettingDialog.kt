/*
 * Builds a bottom-sliding settings dialog whose content view is created by reflection from the
 * subclass's type argument `V`, then placed in the layout's content frame. `with()` does all the
 * building: it registers with `CoreManager`, inflates the fixed layout, caches its views, applies
 * the margins, and adds the content view. If the content view implements
 * `IRoomChildSettingChannel`, `with()` also wires that view's channel so the content can enable
 * the complete button, show toasts, toggle the loading icon and post runnables. `onShow`
 * re-initialises the content data on every showing. `destroy` reports whether complete was clicked
 * and then unregisters both objects, so `with()` must run before showing and `destroy` after.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybcomponent.widget.dialog.DialogOption
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.show
import java.lang.reflect.ParameterizedType

/**
 * 房间子项设置对话框基础类。
 *
 * * 内容View根据泛型V自动创建，并加入到对话框的content区域
 * * 内容View实现IRoomChildSettingChannel时，通过通道与对话框交互
 *
 * @param V 内容区域的View
 *
 * @see IRoomChildSetting
 * @see IRoomChildSettingChannel
 *
 */
abstract class BaseRoomChildSettingDialog<V> : DialogOption(), IRoomChildSetting<V>
        where V : android.view.View {
    /**
     * Used as the log tag and inside each log message; subclasses may override it.
     */
    open var tag: String = "BaseRoomChildSetting"

    /**
     * Views cached by `with()`; they stay null if `with()` returned early or the layout lacks
     * them, which turns `post`, `showLoading` and the title updates into no-ops.
     */
    private var vgRootView: ViewGroup? = null
    private var vContentView: V? = null
    private var tvComplete: TextView? = null
    private var ivLoading: ImageView? = null
    private var ivTitle: ImageView? = null

    /**
     * Set on every complete click even when the subclass keeps the dialog open; reset on each
     * showing and handed to `onDestroyDialog`.
     */
    private var isClickCompleteButton: Boolean = false

    /**
     * Null unless the content view implements `IRoomChildSettingChannel`.
     */
    var channel: IRoomChildSettingChannel.RoomChildSettingChannel? = null

    /**
     * These return `Utils.dp2Px` results for 30 on top and 20 on the other sides, and `with()`
     * writes them straight into the content frame's margins.
     */
    override fun onContentMarginTopByDp() = Utils.dp2Px(getContext(), 30)
    override fun onContentMarginBottomByDp() = Utils.dp2Px(getContext(), 20)
    override fun onContentMarginStartByDp() = Utils.dp2Px(getContext(), 20)
    override fun onContentMarginEndByDp() = Utils.dp2Px(getContext(), 20)

    /**
     * 对话框显示时重置完成按钮点击状态，并初始化内容数据
     */
    override fun onShow(di: DialogInterface?) {
        // Runs on every showing, not only the first, before the flag reset and the base class's
        // handling.
        if (vContentView is IRoomChildSettingChannel) {
            (vContentView as IRoomChildSettingChannel).onInitData()
        }
        isClickCompleteButton = false
        super.onShow(di)
    }

    /**
     * 对话框销毁，回调onDestroyDialog后解除注册<br>
     * onDestroyDialog执行在destroy之中
     *
     * @see onDestroyDialog
     * @see IRoomChildSetting.onDestroyDialog
     */
    override fun destroy() {
        // The subclass callback runs first, while the content view is still registered.
        onDestroyDialog(isClickCompleteButton)
        // Each removal has its own try so a failure on one still lets the other run;
        // `vContentView` may be null or never registered.
        try {
            CoreManager.removeClient(this)
        } catch (e: Exception) {
        }
        try {
            CoreManager.removeClient(vContentView)
        } catch (e: Exception) {
        }
        System.gc()
    }

    companion object {
        /**
         * 创建或复用对话框<br>
         *
         * @param context Context上下文，为空时返回null
         * @param dialog 已有的对话框，正在显示时先关闭
         * @param cls 对话框的类，dialog为空时用于实例化<br>
         * @param T 继承于BaseRoomChildSettingDialog的对话框<br>
         *
         * @return 返回已有的或新实例化的对象
         */
        @JvmStatic
        fun <T : BaseRoomChildSettingDialog<*>> createRecyclerRoomChildSettingDialog(
                context: Context?,
                dialog: T?,
                cls: Class<T>
        ): T? {
            // A null context returns null and leaves any passed dialog untouched.
            context?.let {
                if (dialog == null) {
                    try { //创建
                        // Needs a public no-argument constructor; if creation fails the trace is
                        // printed and the method falls through to return the null dialog.
                        return cls.newInstance().also { created -> created.with(context) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (dialog.isShowing()) { //正在显示则先关闭
                    // A reused dialog is only dismissed, not rebuilt with the new context.
                    dialog.dismiss()
                }
                return dialog
            }
            return null
        }
    }

    /**返回内容视图*/
    val contentView: V?
        get() = vContentView

    /**
     * 初始化对话框及内容视图
     *
     * @return 返回对话框对象，方便链式调用
     */
    @Suppress("UNCHECKED_CAST")
    override fun with(context: Context): BaseRoomChildSettingDialog<V> {
        // Registered before any early return, so `destroy` still has a registration to remove.
        CoreManager.addClient(this)

        //根据泛型自动创建内容View
        //如果创建的View为空，则退出
        val contentView = createContentView(context) ?: run {
            LogUtil.d(tag, "RoomChildSetting.with -> tag:$tag, msg:contentView is null.")
            // With no content view, the dialog layout is never built and every cached view stays
            // null.
            return this
        }

        //构建基础对话框
        Dialog.with(context)
                .transparentBackground()
                .defaultDimAmount()
                .animOfBottomTranslate()
                .setDialogOption(this)
                .createOfFree(R.layout.dialog_base_room_child_setting)

        //初始化基础View并追加自定义试图
        val vgContent = findViewById<FrameLayout>(R.id.vg_content_layout)
        vgRootView = findViewById(R.id.root_view)
        tvComplete = findViewById(R.id.tv_complete)
        ivLoading = findViewById(R.id.iv_loading)
        ivTitle = findViewById(R.id.iv_title)

        //容器不存在则退出
        vgContent ?: run {
            LogUtil.d(tag, "RoomChildSetting.with -> tag:$tag, msg:content layout is null.")
            return this
        }

        //设置标题
        updateTitle()

        //绑定监听
        initListener()

        //设置内容区域边距
        val params = vgContent.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = onContentMarginTopByDp()
        params.bottomMargin = onContentMarginBottomByDp()
        params.setMarginStart(onContentMarginStartByDp())
        params.setMarginEnd(onContentMarginEndByDp())

        //添加自定义试图
        addContentView(vgContent, contentView)

        //初始化通道
        if (contentView is IRoomChildSettingChannel) {
            val settingChannel = (contentView as IRoomChildSettingChannel).onChannel()
            // The content decides whether complete is clickable by calling `auth` on its channel.
            settingChannel.callAuth {
                tvComplete?.isEnabled = it
            }
            settingChannel.callToastShort {
                toast(it)
                LogUtil.d(tag, "BaseRoomChildSetting.onChannel.callToastShort -> tag:$tag, result:$it")
            }
            settingChannel.callToastLong {
                toastLong(it)
                LogUtil.d(tag, "BaseRoomChildSetting.onChannel.callToastLong -> tag:$tag, result:$it")
            }
            // `true` shows the spinning icon and `false` hides it, matching the channel's
            // `loading()` and `complete()`.
            settingChannel.callResult {
                showLoading(it)
                LogUtil.d(tag, "BaseRoomChildSetting.onChannel.callResult -> tag:$tag, result:$it")
            }
            settingChannel.callPost {
                // A delay of 0 or less uses `post`, and both paths end on the root view's queue.
                if (it.delayMillis > 0) {
                    postDelayed(it.run, it.delayMillis)
                } else {
                    post(it.run)
                }
            }
            //完成按钮文本修改
            onCompleteButtonText()?.also {
                tvComplete?.text = it
            }

            // This is the only place the content view is registered, matching the second removal
            // in `destroy`.
            CoreManager.addClient(contentView)
            (contentView as IRoomChildSettingChannel).onInitView(contentView.context)
            channel = (contentView as IRoomChildSettingChannel).onChannel()
        }

        // Assigned last, so `onCreateDialog` receives a view that is already attached and wired.
        this.vContentView = contentView
        onCreateDialog(contentView)
        return this
    }

    /**
     * 清空指定容器后加入自定义View
     *
     * @param contentView 待添加的View
     */
    private fun addContentView(vgContent: ViewGroup, contentView: V) {
        // Clearing first keeps exactly one content view in the frame when `with()` runs again.
        try { //移除所有View
            if (vgContent.childCount > 0) {
                vgContent.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try { //添加编辑内容
            // `measure(0, 0)` measures with both specs unspecified, filling the measured sizes
            // logged below; width and height are still 0 before layout.
            contentView.measure(0, 0)
            vgContent.addView(contentView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LogUtil.d(tag, ("BaseRoomChildSetting.callResult -> " +
                "tag:$tag, pw:${vgContent.width}, ph:${vgContent.height}, " +
                "cw:${contentView.width}, ch:${contentView.height}" +
                "cmw:${contentView.measuredWidth}, cmh:${contentView.measuredHeight}"))
    }

    /**
     * 创建视图并赋值，与当前继承类的泛型一致
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun createContentView(context: Context): V? {
        try {
            // Only the runtime class's direct superclass is read. For example, `class A :
            // BaseRoomChildSettingDialog<MyView>()` yields `MyView`, while a generic intermediate
            // class yields a type variable and the method returns null.
            var superClass = javaClass.genericSuperclass
            if (superClass is ParameterizedType) {
                superClass = superClass.actualTypeArguments[0]
                if (superClass !is Class<*>) {
                    return null
                }
                // The view type must declare a constructor taking only a `Context`; private ones
                // work because access is forced on.
                val constructor = superClass.getDeclaredConstructor(Context::class.java)
                constructor.isAccessible = true
                return constructor.newInstance(context) as V?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 监听
     */
    private fun initListener() {
        //完成点击事件
        tvComplete?.setOnClickListener {
            // `success(true)` hides the loading icon, shows the success toast and dismisses; the
            // flag is set whether or not that happened.
            if (onClickCompleteButton(vContentView, it as TextView)) success(true)
            isClickCompleteButton = true
        }
    }

    /**
     * 更新标题
     */
    private fun updateTitle() {
        val title = onTitle()
        findViewById<TextView>(R.id.tv_title)?.text = title
        LogUtil.d(tag, "BaseRoomChildSetting.updateTitle -> tag:$tag, title:$title")
    }

    /**
     * 更新标题图标
     */
    private fun updateTitleImage() {
        onTitleImage().also {
            // A null or empty address hides the icon; otherwise it is shown and loaded through
            // `ImageLoadUtils.loadAvatar`.
            if (it.isNullOrEmpty()) {
                ivTitle?.visibility = View.GONE
                return
            }
            ivTitle?.visibility = View.VISIBLE
            ImageLoadUtils.loadAvatar(getContext(), it, ivTitle)
        }
    }

    fun post(r: Runnable) = postDelayed(r, 0)
    fun postDelayed(r: Runnable, delayMillis: Long) {
        // Without a root view the runnable is silently dropped.
        vgRootView?:return
        if (delayMillis <= 0) {
            vgRootView?.post(r)
        } else {
            vgRootView?.postDelayed(r, delayMillis)
        }
    }

    fun showLoading(b: Boolean) {
        ivLoading?:return
        try {
            if (b) {
                ivLoading?.show()
                ImageLoadUtils.loading(ivLoading?.context, ivLoading)
            } else {
                ivLoading?.gone()
            }
            LogUtil.d(ivLoading?.tag, "BaseRoomChildSetting.showLoading -> tag:${ivLoading?.tag}, loading:$b")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(ivLoading?.tag, "BaseRoomChildSetting.showLoading -> tag:${ivLoading?.tag}, loading:$b, error:${e.message}")
        }
    }

    fun success(dismissDialog: Boolean = true, showToast: Boolean = true) {
        val dismiss = dismissDialog
        showLoading(false)
        // Called by the complete click with both defaults, so a click returning true always toasts
        // and dismisses.
        if (showToast) toast(R.string.success)
        if (dismiss) dismiss()

        LogUtil.d(tag, "BaseRoomChildSetting.success -> tag:$tag, dismiss:$dismiss")
    }

    fun failure(msg: String?) {
        showLoading(false)
        // Null or empty messages fall back to the generic error string, always shown as a long
        // toast.
        if (msg.isNullOrEmpty()) {
            toastLong(R.string.error)
        } else {
            toastLong(msg)
        }

        LogUtil.e(tag, "BaseRoomChildSetting.failure -> tag:$tag, msg:$msg")
    }

    /**
     * The `Int` overloads take string resource ids; the `String` overloads take literal text.
     */
    fun toast(stringRes: Int) {
        ToastUtil.showShortRes(getContext(), stringRes)
    }
    fun toastLong(resId: Int) {
        ToastUtil.showLongRes(getContext(), resId)
    }
    fun toast(message: String) {
        ToastUtil.showShort(getContext(), message)
    }
    fun toastLong(message: String) {
        ToastUtil.showLong(getContext(), message)
    }
}
