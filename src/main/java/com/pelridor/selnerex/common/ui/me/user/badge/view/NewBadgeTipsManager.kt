/*
 * Shows a short-lived top tip over whichever activity is in the foreground. showEveryWhere
 * schedules it after a delay, and postShow then looks up the foreground activity again and calls
 * show. show builds the dialog, wires touch and button actions and starts two timers on the shared
 * handler: after 3 s the tip becomes cancelable, and after 10 s it removes itself. One weak dialog
 * reference and the isShowEveryWhere flag are the shared state, so at most one tip is tracked at a
 * time.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.me.follow.FollowingActivity
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeListActivity
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.activitylifecycle.ForegroundCallbacks
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.ellevik.ybcomponent.widget.dialog.Dialog
import com.ellevik.ybcomponent.widget.dialog.DialogOption
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybcomponent.widget.shape.ShapeTextView
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.visible
import java.lang.ref.WeakReference

object NewBadgeTipsManager {
    
    private val mOverlayHandler = HandlerManage.create()
    /**
     * Auto-removal delay in milliseconds, restarted each time the tip is shown or released after a
     * press.
     */
    private const val DELAY_MILLIS = 10000L
    
    /** keep不可点击 */
    private const val KEEP_MILLIS = 3000L
    /**
     * Weak, so the manager never keeps a dialog alive; a cleared reference reads as no tip.
     */
    private var badgeTipsDialogRef : WeakReference<DialogOption>? = null
    
    /** 防止多条时的重复展示 */
    private var isShowEveryWhere = false
    
    /**
     * Passes true because this runnable is the removal timer that has just fired, so there is
     * nothing of its own to cancel.
     */
    private val mRunnableRemove = Runnable {
        removeCurrentDialog(true)
    }
    
    /** 保持一段时间 */
    private val mRunnableKeep = Runnable { setKeepTime(true) }
    
    private fun postShow(
        uid : Long,
        iconUrl : String?, title : String?, desc : String?, type : Int
    ) {
        val activity = ForegroundCallbacks.get().currentActivity()
        if (activity == null) {
            LogUtil.e("badge-new", "showEveryWhere error, currentActivity is null.")
            return
        }
        
        show(activity, uid, iconUrl, title, desc, type)
        // Captured so the destroy observer can tell whether its tip is still the current one.
        val shownRef = badgeTipsDialogRef
        
        // A destroyed host dismisses the tip it showed. Hosts that are not a FragmentActivity get
        // no such cleanup.
        if (activity is FragmentActivity) {
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner : LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    // The identity check means destroying an older host leaves alone a newer tip
                    // that has since replaced the reference.
                    if (badgeTipsDialogRef === shownRef) dismiss()
                }
            })
        }
    }

    private fun removeCurrentDialog(isTimeout : Boolean) {
        val ref = badgeTipsDialogRef ?: return
        // User-driven removals cancel both timers. If mRunnableKeep fires after the reference is
        // cleared, setKeepTime finds nothing and does nothing.
        if (!isTimeout) {
            // 清除所有回调
            mOverlayHandler.removeCallbacks(mRunnableRemove)
            mOverlayHandler.removeCallbacks(mRunnableKeep)
        }
        
        // 移除Dialog
        dismiss()
        // Nulling the reference is what marks no tip as current; dismiss alone leaves it set.
        ref.clear()
        badgeTipsDialogRef = null
    }
    
    private fun setKeepTime(cancelable: Boolean) {
        // 设置不可点击/点击
        badgeTipsDialogRef?.get()?.apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
        }
    }

    private fun show(
        activity: Activity,
        uid : Long,
        iconUrl: String?, title: String?, desc: String?, type : Int
    ) {
        val badgeTipsDialog = Dialog.with(
            activity,
            R.style.Dialog_Fullscreen
        )
            .transparentBackground()
            .transparentDimAmount()
            .animOfTopTranslate()
            .createOfFree(R.layout.layout_new_badge_top_tips, -1, -2)
            .getTouchEvent()
            .setOnTransferTouchEvent(activity)
        
        badgeTipsDialogRef = WeakReference(badgeTipsDialog)
        
        val siv_new_badge_img = badgeTipsDialog
                .findViewById<ShapeImageView>(R.id.siv_new_badge_img)
        val tv_new_badge_title = badgeTipsDialog
                .findViewById<TextView>(R.id.tv_new_badge_title)
        val tv_new_badge_desc = badgeTipsDialog
                .findViewById<TextView>(R.id.tv_new_badge_desc)
        val stv_new_badge_view_btn = badgeTipsDialog
                .findViewById<ShapeTextView>(R.id.stv_new_badge_view_btn)
        
        val layout_over = badgeTipsDialog
                .findViewById<OverRelativeLayout>(R.id.layout_over)
        
        // 滑动事件关闭
        layout_over?.setOnTouchViewListener(object : OverRelativeLayout.OnTouchViewListener {
            
            override fun onViewPress() {
                // Pressing pauses auto-removal and onViewBack restarts the full 10 s, so a tip
                // pressed at 8 s stays until 10 s after release.
                mOverlayHandler.removeCallbacks(mRunnableRemove)
            }
            
            override fun onViewClick() {
                // A tap or a downward swipe acts like pressing the view button and then removes
                // the tip; the other three swipes only remove it.
                stv_new_badge_view_btn?.callOnClick()
                removeCurrentDialog(false)
            }
            
            override fun onViewBack() {
                mOverlayHandler.postDelayed(mRunnableRemove, DELAY_MILLIS)
            }
            
            override fun onSlideLeft() {
                removeCurrentDialog(false)
            }
            
            override fun onSlideRight() {
                removeCurrentDialog(false)
            }
            
            override fun onSlideTop() {
                removeCurrentDialog(false)
            }
            
            override fun onSlideBottom() {
                stv_new_badge_view_btn?.callOnClick()
                removeCurrentDialog(false)
            }
        })
        
        // 设置数据
        siv_new_badge_img?.apply {
            if (TextUtils.isEmpty(iconUrl)) {
                gone()
                return@apply
            }
            visible()
            // Types 5 and 6 load through loadAvatar with shape 2; every other type uses shape 0
            // and the badge placeholder.
            if (type == 5 || type == 6) {
                setShape(2)
                ImageLoadUtils.loadAvatar(context, iconUrl, this)
            } else {
                setShape(0)
                ImageLoadUtils.loadImage(context, iconUrl, this, R.drawable.ic_badge_placeholder)
            }
        }
        tv_new_badge_title?.text = title
        tv_new_badge_desc?.text = desc
        
        // 跳转事件
        stv_new_badge_view_btn?.setOnClickListener {
            
            // Type 1 opens the badge list, types 2 to 4 open the level screen with 1, 2 or 3, type
            // 5 opens the following screen with 2, and type 6 opens a chat with uid. Any other
            // type opens nothing but still dismisses.
            when (type) {
                1 -> {
                    NewBadgeListActivity.start(activity)
                }
                
                2 -> {
                    MyLevelV2Activity.startMyLevel(activity, 1)
                }
                
                3 -> {
                    MyLevelV2Activity.startMyLevel(activity, 2)
                }
                
                4 -> {
                    MyLevelV2Activity.startMyLevel(activity, 3)
                }
                
                5 -> {
                    FollowingActivity.start(activity, 2)
                }
                
                6 -> {
                    
                    //页面没关闭则跳到对应页面即可
                    val manager = AvRoomDataManager.get()
                    // If a room is open and not minimised, the chat opens in its dialog form;
                    // otherwise the full chat activity starts.
                    if (manager.getCurrentRoomInfo() != null &&
                        !manager.isMinimize
                    ) {
                        P2PMessageCommActivity.startByDialog(activity, uid.toString())
                    } else {
                        P2PMessageCommActivity.start(activity, uid.toString())
                    }
                }
                
                else -> {
                
                }
            }
            
            // This leaves the reference and the removal timer in place; that timer clears the
            // reference later.
            dismiss()
        }
        
        // 显示并添加移除事件
        badgeTipsDialog.addOnShowListener {
            // Each tip starts non-cancelable until mRunnableKeep runs; removing before posting
            // keeps only one pending instance of each timer.
            setKeepTime(false)
            mOverlayHandler.apply {
                removeCallbacks(mRunnableRemove)
                postDelayed(mRunnableRemove, DELAY_MILLIS)
                removeCallbacks(mRunnableKeep)
                postDelayed(mRunnableKeep, KEEP_MILLIS)
            }
        }
        // 展示在当前页面
        if (!badgeTipsDialog.isShowing()) badgeTipsDialog.showByQueue()
    }
    
    fun dismiss() {
        // Clearing the flag here also lets the next showEveryWhere call through.
        isShowEveryWhere = false
        
        badgeTipsDialogRef?.get()?.let {
            if (it.isShowing()) {
                try {
                    it.dismiss()
                    LogUtil.e("badge-new", "onDestroy. dialog is showing, dismiss.")
                } catch (e : Exception) {
                    e.printStackTrace()
                    LogUtil.e("badge-new", "onDestroy. dialog is showing, dismiss. err: $e")
                }
            }
        }
    }
    
    /**
     * 任意位置显示弹窗
     *
     * @param iconUrl   图像链接
     * @param title     标题
     * @param desc      描述
     * @param type      跳转类型
     */
    @JvmStatic
    @Synchronized
    fun showEveryWhere(
        uid : Long, iconUrl : String?, title : String?, desc : String?, type : Int
    ) {
        // While a delayed show is pending, further requests are dropped rather than queued.
        if (isShowEveryWhere) return
        //立即关除Dialog
        if (badgeTipsDialogRef?.get() != null) removeCurrentDialog(false)
        // This check only decides whether to schedule; postShow looks the activity up again when
        // the delay ends.
        val activity = ForegroundCallbacks.get().currentActivity()
        if (activity == null) {
            LogUtil.e("badge-new", "showEveryWhere error, currentActivity is null.")
            return
        }
        val run = Runnable {
            // The flag clears before the dialog exists, so a request after this point replaces the
            // shown tip.
            isShowEveryWhere = false
            postShow(uid, iconUrl, title, desc, type)
        }
        isShowEveryWhere = true
        // 延迟展示，类型2等待更久
        mOverlayHandler.postDelayed(run,
            (if (type == 2) 2000 else 100).toLong())
    }

    @JvmStatic
    @Synchronized
    fun showEveryWhere(
        iconUrl : String?, title : String?, desc : String?, type : Int
    ) {
        // Passes uid 0, so a type 6 tip from this overload opens the chat for "0".
        showEveryWhere(0, iconUrl, title, desc, type)
    }

}
