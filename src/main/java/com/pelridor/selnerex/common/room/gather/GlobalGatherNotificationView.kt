/*
 * Shows a swipe-dismissable banner when a gathering call event arrives, and lets the user join the
 * caller's room. onCreate keeps a weak reference to the host activity, registers this view for
 * core events and inflates the layout; it must run before any event arrives, because the lateinit
 * views are assigned there. Each onGatheringCall goes through setGatherFrom, which filters, stores
 * the caller and shows the banner only while the activity is resumed. Tapping submit lazily
 * attaches a GatherEnterRoom fragment to the activity and asks it to enter the stored caller's
 * room.
 */
package com.pelridor.selnerex.common.room.gather

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.event.BaseEnterRoomFragment
import com.pelridor.selnerex.common.ui.me.user.badge.view.OverRelativeLayout
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle
import com.pelridor.xchat_core.gather.GatherFrom
import com.pelridor.xchat_core.home.IHomeCore
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.stat.IStatCore
import com.ellevik.ybcomponent.Utils
import java.lang.ref.WeakReference

class GlobalGatherNotificationView(context: Context) : OverRelativeLayout(context), IGlobalViewLifecycle, View.OnClickListener {

    /**
     * A single instance is kept so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private lateinit var hideRunnable: Runnable
    private lateinit var contentView: TextView
    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var submitView: TextView
    private lateinit var containerView: ViewGroup
    private var enterRoomFragment: BaseEnterRoomFragment? = null
    /**
     * Held weakly so this view does not keep a destroyed activity alive.
     */
    private var wrActivity: WeakReference<Activity>? = null
    /**
     * Set by onResume and onPause; while false, calls are still stored but the banner is not
     * shown.
     */
    private var isActivityResumed = false
    /**
     * Last accepted caller, which onClick reads to choose the room to enter.
     */
    private var gatherFrom: GatherFrom? = null


    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_gathering_notification, this, true)
        hideRunnable = Runnable { hide() }
        contentView = findViewById(R.id.content)
        avatarView = findViewById(R.id.avatar)
        nameView = findViewById(R.id.name)
        submitView = findViewById(R.id.submit)
        submitView.setOnClickListener(this)
        containerView = findViewById(R.id.container)
        containerView.background = bgDrawable(context)



        // A swipe in any of the four directions dismisses the banner at once.
        setOnTouchViewListener(object : OnTouchViewListener {
            override fun onSlideTop() {
                hideRunnable.run()
            }

            override fun onSlideRight() {
                hideRunnable.run()
            }

            override fun onSlideLeft() {
                hideRunnable.run()
            }

            override fun onSlideBottom() {
                hideRunnable.run()
            }
        })
    }

    private fun initEnterRoom() {
        // The fragment is created once and reused by later clicks; the transaction runs only if
        // the weak reference still holds a FragmentActivity.
        if (enterRoomFragment != null) return
        enterRoomFragment = GatherEnterRoom()
        val activity = wrActivity?.get() as? FragmentActivity
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, enterRoomFragment!!)
            ?.commit()
    }

    /**
     * A call for the room the user is already in returns before anything is stored, so the earlier
     * caller and visibility stay as they were. A null call clears the caller and hides the banner,
     * even while paused.
     */
    private fun setGatherFrom(gatherFrom: GatherFrom?) {
        //当前在房间内不显示
        if (gatherFrom != null && gatherFrom.roomUid?.toLong() == AvRoomDataManager.get().getCurrentRoomUid()) return
        this.gatherFrom = gatherFrom

        if (gatherFrom == null) {
            hide()
            return
        }

        if (!isActivityResumed) return

        //show
        show()
        nameView.text = gatherFrom.nick ?: ""

        // Clears the previous caller's avatar so it is not seen while the new one loads.
        avatarView.setImageBitmap(null)
        ImageLoadUtils.loadAvatar(context, gatherFrom.avatar, avatarView)


        //hide it after 5s
        avatarView.removeCallbacks(hideRunnable)
        // Re-posting restarts the timer: a second call 3 s after the first keeps the banner up
        // until 5 s after the second.
        avatarView.postDelayed(hideRunnable, DELAY)
    }

    private fun show() {
        visibility = View.VISIBLE
        // Records a statistics event each time the banner is shown.
        CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(116, null)
    }

    private fun hide() {
        visibility = View.GONE
    }

    override fun getHeightByView(): Int {
        return LayoutParams.WRAP_CONTENT
    }

    override fun getWidthByView(): Int {
        return LayoutParams.MATCH_PARENT
    }

    override fun onClick(v: View?) {
        if (v == submitView) {
            initEnterRoom()
            // The room uid is set on every click because the fragment is reused across callers.
            hide()
            enterRoomFragment?.roomUid = gatherFrom?.roomUid
            enterRoomFragment?.checkEnterRoom(null)
            CoreManager.getCore(IStatCore::class.java).eventStatisticsOfClick(117, null)
        }
    }

    override fun onCreate(activity: Activity?) {
        wrActivity = WeakReference(activity)
        CoreManager.addClient(this)
        init()
    }

    override fun onResume(activity: Activity?) {
        isActivityResumed = true
    }

    override fun onPause(activity: Activity?) {
        isActivityResumed = false
    }

    override fun onDestroy(activity: Activity?) {
        CoreManager.removeClient(this)
    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient::class)
    fun onGatheringCall(gatherFrom: GatherFrom?) {
        setGatherFrom(gatherFrom)
    }


    companion object {
        const val TAG = "GlobalGatherNotificationView"
        const val DELAY = 5000L;

        /**
         * Builds a rectangle with 15 dp corners and a top-left to bottom-right gradient through
         * four colors.
         */
        fun bgDrawable(context: Context): Drawable {
            val colors = intArrayOf(
                Color.parseColor("#FFD900"),
                Color.parseColor("#FFA100"),
                Color.parseColor("#FE03D0"),
                Color.parseColor("#8503FE")
            )

            val positions = floatArrayOf(
                0.0494f,
                0.2265f,
                0.6450f,
                0.9639f,
            )

            val gd = GradientDrawable(
                GradientDrawable.Orientation.TL_BR, colors
            )

            gd.cornerRadius = Utils.dp2Px(context, 15).toFloat()
            gd.shape = GradientDrawable.RECTANGLE

            //SDK29以上Gradient才支持position
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On older versions the four colors are spaced evenly instead.
                gd.setColors(colors, positions)
            }
            return gd
        }

    }


    /**
     * Supplies the inherited enter-room logic from BaseEnterRoomFragment, showing only the
     * ps_empty layout.
     */
    class GatherEnterRoom : BaseEnterRoomFragment() {
        override fun getRootLayoutId(): Int {
            return R.layout.ps_empty
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        fun getIntoType(): Int {
            return 1
        }

        override fun logEventKey(): String {
            return "EnterRoom_GatherPage"
        }

        companion object {
            /**
             * Computed once, on first use of the companion, and shared by every instance.
             */
            private val enterRoomFrom = CoreManager.getCore(IHomeCore::class.java).generateEnterRoomType()
        }

        override fun getTypeEnterRoomFrom(): Int {
            return enterRoomFrom
        }

    }
}
