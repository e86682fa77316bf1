/*
 * Shows the head of the GlobalIncomingCalls queue as a banner with the caller's avatar and name,
 * and offers chat, accept and reject actions. onCreate inflates the views and subscribes to the
 * queue, onDestroy unsubscribes, and onResume shows the current head. Closing the banner by swipe,
 * by action or by the delayed reject hide removes the shown call from the queue and then shows the
 * next head. Calls therefore appear one at a time in arrival order.
 */
package com.pelridor.selnerex.common.ovo

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreManager
import com.dalvenix.core.util.PrefsConfig
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.me.user.badge.view.OverRelativeLayout
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.RoomUtil
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.RtcEngineManager
import com.pelridor.xchat_core.ovo.BaseOvo
import com.pelridor.xchat_core.ovo.IOvoCore
import com.pelridor.xchat_core.room.RoomFinishReason
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import java.lang.ref.WeakReference

class GlobalIncomingNotificationView(context: Context)
    : OverRelativeLayout(context), IGlobalViewLifecycle, View.OnClickListener, OnQueueChangeListener {
    companion object{
        private const val TAG = "GlobalIncomingCalls"
        /**
         * Milliseconds the reject state stays up before the banner hides (5000 ms = 5 s).
         */
        const val DELAY = 5000L
    }

    /**
     * Held weakly so this view does not keep the activity reachable.
     */
    private var wrActivity: WeakReference<Activity>? = null
    /**
     * Returns the dialog manager of either base activity type. It is null when the activity is
     * gone, is of another type, or its getter throws.
     */
    private val dialogManager: DialogManager?
        get() {
            val activity = wrActivity?.get()
            try {
                if (activity is BaseActivity) return activity.dialogManager
                if (activity is BaseMvpActivity<*, *>) return activity.dialogManager
            }catch (e: Exception){}
            return null
        }

    private lateinit var contentView: TextView
    private lateinit var normalStatusView:View
    private lateinit var avatarView:ImageView
    private lateinit var nameView:TextView
    private lateinit var rejectStatusView:View
    private lateinit var startChatView:View
    private lateinit var rejectView:View
    private lateinit var acceptView:View
    /**
     * Hides the banner, drops the shown call from the queue, then shows whatever call is now at
     * the head.
     */
    private lateinit var hideRunnable: Runnable

    /**
     * Set by onResume and cleared by onPause; onAdded shows nothing while it is false.
     */
    private var isActivityResumed = false

    /**
     * The call last passed to setOvo; it is not cleared when the banner hides.
     */
    private var currentOvo: BaseOvo? = null
    private fun isInRoom() = AvRoomDataManager.get().isInRoom
    private fun peekOvo() = GlobalIncomingCalls.i.peekOvo()

    /**
     * Must run before any method touches the lateinit views, so onCreate calls it first.
     */
    private fun init(){
        hideRunnable = Runnable {
            hideOnly()
            peekOvo()?.let { setOvo(it) }
        }
        LayoutInflater.from(context)
                .inflate(R.layout.layout_incoming_call_notification, this, true)
                .apply {
                    contentView = findViewById(R.id.content)
                    normalStatusView = findViewById(R.id.normal_status)
                    normalStatusView.setOnClickListener(this@GlobalIncomingNotificationView)
                    avatarView = findViewById(R.id.avatar)
                    nameView = findViewById(R.id.name)
                    rejectStatusView = findViewById(R.id.reject_status)
                    startChatView = findViewById(R.id.start)
                    startChatView.setOnClickListener(this@GlobalIncomingNotificationView)
                    rejectView = findViewById(R.id.reject)
                    rejectView.setOnClickListener(this@GlobalIncomingNotificationView)
                    acceptView = findViewById(R.id.accept)
                    acceptView.setOnClickListener(this@GlobalIncomingNotificationView)

                    // A swipe in any direction dismisses the call the same way as the delayed
                    // reject hide.
                    setOnTouchViewListener(object : OnTouchViewListener{
                        override fun onSlideBottom() = hideRunnable.run()
                        override fun onSlideLeft() = hideRunnable.run()
                        override fun onSlideRight() = hideRunnable.run()
                        override fun onSlideTop() = hideRunnable.run()
                    })
                }
    }

    private fun resetState(){
        rejectStatusView.visibility = View.GONE
        normalStatusView.visibility = View.VISIBLE
    }

    private fun setOvo(ovo: BaseOvo){
        isEnabled = false
        currentOvo = ovo
        resetState()
        setTip()
        // Cancels a pending hide from an earlier reject, so the new call is not hidden 5 s later.
        removeCallbacks(hideRunnable)
        visibility = View.VISIBLE
        animBack()
        ovo.from?.let {
            avatarView.setImageBitmap(null)
            ImageLoadUtils.loadAvatar(context, it.avatar, avatarView)
            nameView.text = it.nick
        }
    }

    private fun setTip(){
        // Picks a different tip while in a room, because accepting there first exits the room.
        if (isInRoom()) {
            contentView.setText(R.string.incoming_call_tip1)
        } else {
            contentView.setText(R.string.incoming_call_tip)
        }
    }

    /**
     * Removing the call fires onOtherRemoved on this view, whose uid matches, so hideRunnable runs
     * from inside this call. Example: queue [A, B] with A shown; hideOnly removes A, the nested
     * hide finds A already gone, then shows B.
     */
    private fun hideOnly(){
        visibility = View.GONE
        if (LogUtil.isDebug()){
            LogUtil.d(TAG, "隐藏了，看看接下来要不要继续展示：${GlobalIncomingCalls.i.size()}")
        }
        currentOvo?.let {
            GlobalIncomingCalls.i.removeOvo(it.from?.uid ?: 0)
        }
    }

    override fun getHeightByView() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidthByView() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onAdded(ovo: BaseOvo) {
        // A call that arrives while paused, or while another is shown, waits in the queue for
        // onResume or the next hide.
        if (!isActivityResumed) return
        if (visibility != VISIBLE)
            setOvo(ovo)
    }

    override fun onClick(v: View?) {
        when{
            v === startChatView -> currentOvo?.let {
                hideOnly()
                P2PMessageCommActivity.start(context, it.from!!.uid.toString())
            }
            // Tapping the banner body also opens the video screen; the last argument is true only
            // for the accept button.
            v === normalStatusView || v === acceptView -> currentOvo?.let{
                hideOnly()
                // This return exits onClick because let is inline, leaving the banner hidden and
                // the call removed.
                if (!OvoVideoActivity.checkValidAndToast(context)) return
                if (isInRoom()){
                    // While in a room, it leaves the room first under a progress dialog and starts
                    // the video screen only in the exit callback.
                    dialogManager?.showProgressDialog(context, context.getString(R.string.loading))
                    DOM.instance.setResult(Int.MIN_VALUE, RoomFinishReason.success("Ovo"))
                    RoomUtil.exitRoom { _ -> dialogManager?.dismissDialog()
                        RtcEngineManager.get().initCurrentRoom(false)
                        val ipc = PrefsConfig.getDefault(context)
                        ipc.putInt("giftId", 0)
                        OvoVideoActivity.start(context, it, v === acceptView)
                    }
                }else OvoVideoActivity.start(context, it, v === acceptView)
            }
            v === rejectView -> {
                // Shows the reject state and hides it after DELAY; setOvo cancels that hide if
                // another call is shown first.
                isEnabled = true
                rejectStatusView.visibility = View.VISIBLE
                normalStatusView.visibility = View.GONE
                postDelayed(hideRunnable, DELAY)
                currentOvo?.let{
                    CoreManager.getCore(IOvoCore::class.java)
                            .respondWith(it.initiateId,
                                    it.other!!.uid.toString(),
                                    2)
                }
            }
        }
    }

    override fun onCreate(activity: Activity?) {
        wrActivity = activity?.let { WeakReference(it) }
        // init runs before addListener so that queue callbacks find the views already bound.
        init()
        GlobalIncomingCalls.i.addListener(this)
        CoreManager.addClient(this)
    }

    override fun onDestroy(activity: Activity?) {
        GlobalIncomingCalls.i.removeListener(this)
        CoreManager.removeClient(this)
    }

    override fun onOtherRemoved(ovo: BaseOvo) {
        // Runs when a queued call leaves, whether it was canceled or replaced by a newer call from
        // the same uid; the banner closes only if it shows that caller.
        if (currentOvo?.from?.uid == ovo.from?.uid) hideRunnable.run()
    }

    override fun onPause(activity: Activity?) { isActivityResumed = false }

    override fun onResume(activity: Activity?) {
        isActivityResumed = true
        // Shows the queue head even if it is already displayed, which resets the view to its
        // normal state.
        peekOvo()?.let {
            setOvo(it)
        }
    }
}
