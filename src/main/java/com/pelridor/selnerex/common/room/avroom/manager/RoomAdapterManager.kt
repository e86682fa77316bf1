/*
 * Connects three EnterRibbonView strips on a room screen (whole-room banners, level/medal entry
 * banners and small-gift banners) to their adapters, then feeds them data. init or initParam must
 * run first. It captures the current uid, the host activity and the target views, then builds each
 * adapter, and each adapter's listener sets animation timings just before an item enters.
 * Small-gift items also trigger gold-burst and fly-to-mic animations: these are built in Callables
 * posted to a handler and started in the result callbacks, and interceptFlyGift can block the
 * fly-to-mic start. Banner clicks leave through RoomAdapterListener.checkEnterRoom, and onDetach
 * releases the three views.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.selnerex.base_core.util.ActivityUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.room.avroom.widget.MicroView
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView.BaseItemData
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView.CreateQueue
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView.OnViewAnimationAdapter
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView.ViewHolder
import com.pelridor.selnerex.common.room.ribbon.adapter.MedalRibbonAdapter
import com.pelridor.selnerex.common.room.ribbon.adapter.MedalRibbonData
import com.pelridor.selnerex.common.room.ribbon.adapter.SmallGiftRibbonAdapter
import com.pelridor.selnerex.common.room.ribbon.adapter.SmallGiftRibbonAdapter.SmallGiftHolder
import com.pelridor.selnerex.common.room.ribbon.adapter.SmallGiftRibbonData
import com.pelridor.selnerex.common.room.ribbon.adapter.WholeRoomRibbonAdapter
import com.pelridor.selnerex.common.utils.AnimationPool.AnimationBuilder
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.GiftAnimManage
import com.pelridor.selnerex.common.utils.LevelUtil
import com.pelridor.selnerex.common.utils.WeightUtil
import com.pelridor.xchat_core.utils.SystemUtils
import com.pelridor.xchat_framework.util.GlideRequestManagers
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.concurrent.Callable
import kotlin.jvm.JvmStatic

/**
 * Des：房间RibbonView管理
 * Package：com.pelridor.selnerex.common.room.avroom.manager
 */
class RoomAdapterManager {
    /**
     * Holds one lazily created shared instance; getInstance checks for null both before and inside
     * a lock on the class object before creating it.
     */
    companion object {
        private var adapterManager: RoomAdapterManager? = null
        private const val TAG = "RoomAdapterManager"

        @Deprecated("单例是不行的")
        @JvmStatic
        private fun getInstance(): RoomAdapterManager {
            if (adapterManager == null) {
                synchronized(RoomAdapterManager::class.java) {
                    if (adapterManager == null) {
                        adapterManager = RoomAdapterManager()
                    }
                }
            }
            return adapterManager!!
        }
    }

    /**
     * Compared with SmallGiftRibbonData.fromUid to choose between the own-gift and other-user gold
     * animations; stays 0 until init or initParam runs.
     */
    private var myUid: Long = 0
    /**
     * Set from the clicked banner before the same-room check, so it holds the last clicked room
     * uid even when entry is refused.
     */
    private var mCurrentEnterRoomUid: Long = 0

    private var activity: FragmentActivity? = null
    private var ervWholeRoom: EnterRibbonView? = null
    private var ervMedal: EnterRibbonView? = null
    private var ervSmallGift: EnterRibbonView? = null

    /**
     * Target for fly-to-mic animations; initFlyGift returns no builder while this is null.
     */
    private var microView: MicroView? = null
    private var onLinenumber: View? = null //动画的终点，在线人数
    private var vGiftButton: View? = null //礼物按钮

    private var mMedalRibbonAdapter: MedalRibbonAdapter? = null
    private var mSmallGiftRibbonAdapter: SmallGiftRibbonAdapter? = null
    private var mWholeRoomRibbonAdapter: WholeRoomRibbonAdapter? = null

    /**
     * Only startFlyGift reads this, so it blocks the fly-to-mic animation; the gold-burst builder
     * in flyBurstGold is started directly and does not check it.
     */
    private var isInterceptFlyGift = false

    private var adapterListener: RoomAdapterListener? = null

    fun getCurrentRoomUid(): Long {
        return mCurrentEnterRoomUid
    }

    /**
     * Resolves the ribbon views by id under the given root, and resolves the host through
     * ActivityUtil; activity becomes null when that is not a FragmentActivity. The views and
     * activity must be set before the adapters are built, because initMedalAdapter and
     * initSmallAdapter pass activity to dp2Px and Glide and configure the views. Returns this so
     * calls can be chained.
     */
    fun init(view: View): RoomAdapterManager {
        myUid = AppUtils.getCurrentUid()
        activity = ActivityUtil.getActivity(view.context) as? FragmentActivity
        ervWholeRoom = view.findViewById(R.id.room_enter_erv_whole_room)
        ervMedal = view.findViewById(R.id.room_enter_erv_medal)
        ervSmallGift = view.findViewById(R.id.room_enter_erv_small_gift)
        microView = view.findViewById(R.id.micro_view)
        onLinenumber = view.findViewById(R.id.online_number)
        vGiftButton = view.findViewById(R.id.v_gift_fly)
        //初始化适配器
        initWholeRRAdapter()
        initMedalAdapter()
        initSmallAdapter()
        return this
    }

    /**
     * Same setup as init, but takes the activity and views directly instead of finding them by id;
     * the adapters are rebuilt each time it runs.
     */
    @Deprecated("单例是不行的。")
    fun initParam(
        activity: FragmentActivity,
        ervWholeRoom: EnterRibbonView,
        ervMedal: EnterRibbonView,
        ervSmallGift: EnterRibbonView,
        microView: MicroView,
        onLinenumber: View,
        vGiftButton: View
    ): RoomAdapterManager {
        myUid = AppUtils.getCurrentUid()
        this.activity = activity
        this.ervWholeRoom = ervWholeRoom
        this.ervMedal = ervMedal
        this.ervSmallGift = ervSmallGift
        this.microView = microView
        this.onLinenumber = onLinenumber
        this.vGiftButton = vGiftButton
        //初始化适配器
        initWholeRRAdapter()
        initMedalAdapter()
        initSmallAdapter()
        return this
    }

    /**
     * 拦截礼物飞行动画，true 拦截
     */
    fun interceptFlyGift(isInterceptFlyGift: Boolean) {
        this.isInterceptFlyGift = isInterceptFlyGift
    }

    /**
     * Releases the three ribbon views only; the adapters, listeners and stored references are
     * kept.
     */
    fun onDetach() {
        ervWholeRoom?.release()
        ervMedal?.release()
        ervSmallGift?.release()
    }

    /**
     * 房间全屏礼物飘屏广告
     */
    private fun initWholeRRAdapter() {
        mWholeRoomRibbonAdapter = WholeRoomRibbonAdapter()
        // Clicks are ignored while RoomWorkManager has no current room or the item is null.
        // Otherwise any pending no-attention prompt on an AVRoomActivity host is cancelled before
        // the item is dispatched.
        mWholeRoomRibbonAdapter!!.setOnItemClickListener { _, data, _ ->
            val currentRoomInfo =
                RoomWorkManager.getInstance().getCurrentRoomInfo()
                    ?: return@setOnItemClickListener
            if (data == null) {
                return@setOnItemClickListener
            }
            (activity as? AVRoomActivity?)?.cancelShowNoAttentionRunning()
            // Items whose wholeRoomSecond is 1001 do not lead to a room; their gameNo goes to
            // DOM.instance.setResult under a fixed key instead.
            if (data.wholeRoomSecond == 1001) {
                DOM.instance.setResult(88324793, data.gameNo)
                return@setOnItemClickListener
            }
            mCurrentEnterRoomUid = data.roomUid

            //禁止进入当前房间,注：进入房间必须回调
            if (mCurrentEnterRoomUid == currentRoomInfo.uid) {
                return@setOnItemClickListener
            }

            // Always passes a null password; if no listener is set, the click ends here with only
            // mCurrentEnterRoomUid updated.
            adapterListener?.checkEnterRoom(mCurrentEnterRoomUid, null)
        }
        initRibbonView()
    }

    private fun initRibbonView() {
        // Runs for each item just before it enters. View types 1 and 3 stay 3000 ms and every
        // other type stays 4000 ms; entry and exit take 500 ms each. For example, a type 2 banner
        // is on screen for 500 + 4000 + 500 = 5000 ms, plus the 1200 ms enter delay set below.
        mWholeRoomRibbonAdapter!!.setOnEnterAnimListener { data ->
            if (activity == null) {
                return@setOnEnterAnimListener
            }
            val onItemViewType = data.onItemViewType()
            ervWholeRoom?.let {
                it.setAnimationTime(
                    500, //进入动画持续时间
                    if (onItemViewType == 1 || onItemViewType == 3) //礼物
                        3000 //停留动画持续时间
                    else  //普通
                        4000, 500 //退出动画持续时间
                )
            }
        }
        // The whole-room strip shows a single line, and each item waits 1200 ms before entering.
        ervWholeRoom?.setEnterDelayedMillisecond(1200)
        ervWholeRoom?.setMaxLine(1)
        ervWholeRoom?.setMultiLineTopToDown()
        ervWholeRoom?.setAdapter(mWholeRoomRibbonAdapter!!)
    }

    /**
     * 等级动画
     */
    private fun initMedalAdapter() {
        // A 6 dp horizontal offset for the medal items, converted with the activity.
        val dp2Px = Utils.dp2Px(activity, 6)
        mMedalRibbonAdapter = MedalRibbonAdapter(GlideRequestManagers.getRequestManager(activity))
        mMedalRibbonAdapter!!.setOnEnterAnimListener { data ->
            if (activity == null) {
                return@setOnEnterAnimListener
            }
            // isWealth is true only when the wealth level maps to a non-empty background-animation
            // resource.
            val url = MedalRibbonAdapter.getVapBgAnimRes(data.wealthLevel)
            activity?.let {
                //如果有svg特效
                var isWealth = url != null && !TextUtils.isEmpty(url)
                //获取财富等级数量
                val newLevelNumber = LevelUtil.getNewLevelNumber(data.wealthLevel)
                // Worked values: without a resource, timings are enter 1000, stay 1000, exit 800
                // with no delay. With a resource and level number 4, they are enter 1000, stay
                // 800, exit 1200. With a resource and any other level number, they are enter 2000,
                // stay 800, exit 1200. Both resource cases also get a 1200 ms enter delay.
                ervMedal?.setAnimationTime(
                    if (!isWealth || newLevelNumber == 4) 1000 else 2000.toLong(), //进入动画持续时间
                    if (isWealth) 800 else 1000.toLong(), //停留动画持续时间
                    if (isWealth) 1200 else 800.toLong() //退出动画持续时间
                )
                // The delay is reset for every item, so a wealth item does not carry its 1200 ms
                // delay over to the next plain item.
                ervMedal?.setEnterDelayedMillisecond((if (isWealth) 1200 else 0).toLong())
                LogUtil.d(TAG, "RoomAdapterManager -> setOnEnterAnimListener -> it:$data, url:$url")
            }
        }
        ervMedal?.let {
            it.setItemOffsetX(dp2Px.toFloat())
            it.setMaxLine(1)
            it.setMultiLineTopToDown()
            it.setAdapter(mMedalRibbonAdapter!!)
        }
    }

    /**
     * 小进场动画
     */
    private fun initSmallAdapter() {
        // Small-gift items are ordered by the comparator from WeightUtil and shown on up to three
        // lines, offset 6 dp horizontally.
        val dp2Px = Utils.dp2Px(activity, 6)
        mSmallGiftRibbonAdapter =
            SmallGiftRibbonAdapter(WeightUtil.createSmallGiftRibbonDataComparable())
        ervSmallGift?.let {
            it.setItemOffsetX(dp2Px.toFloat())
            it.setMaxLine(3)
            it.setMultiLineTopToDown()
            it.setOnViewAnimationListener(object : OnViewAnimationAdapter() {
                // One handler per listener instance; it is used for the 350 ms interval call and
                // for all async animation builds below.
                private val mHandler = HandlerManage.create()

                // Only SmallGiftHolder views carrying SmallGiftRibbonData go on to flyBurstGold,
                // which runs through Utils.clickIntervalDelay with 350 ms on mHandler.
                override fun onWaitAnimation(
                    holder: ViewHolder,
                    data: BaseItemData,
                    waitMillisecond: Long
                ) {
                    super.onWaitAnimation(holder, data, waitMillisecond)
                    if (!(holder is SmallGiftHolder)) {
                        return
                    }
                    val giftData = data as? SmallGiftRibbonData ?: return
                    Utils.clickIntervalDelay({ flyBurstGold(holder, giftData) }, 350, mHandler)
                    LogUtil.d(
                        TAG,
                        "AnimationPool -> data:%s, waitMillisecond:%s, holder:%s",
                        data,
                        waitMillisecond,
                        holder
                    )
                }

                // Timings are recomputed each time an item queues to enter, from the current
                // GiftWorkManager state rather than the item's own data. Example: a single-target
                // send of a clickable non-box gift gives 300/4000/300 ms. A room-wide send, a box
                // gift, a gift with canClick 0 or no current gift gives 300/2000/300.
                override fun onEnterCreateQueue(
                    holder: ViewHolder,
                    data: BaseItemData,
                    itemOffsetX: Float,
                    multiLineDirection: Int
                ): CreateQueue? {
                    val currentGiftInfo =
                        GiftWorkManager.getInstance().currentGiftInfo
                    ervSmallGift?.setAnimationTime(
                        300, //进入动画持续时间
                        //非全麦发送、非宝箱且可点击的礼物停留4秒，其它停留2秒
                        if (!GiftWorkManager.getInstance().isSendRoomAll) {
                            if (currentGiftInfo != null &&
                                (!currentGiftInfo.isBoxGift()
                                    && currentGiftInfo.canClick != 0)
                            ) {
                                4000
                            } else {
                                2000
                            }
                        } else {
                            2000
                        }.toLong(), 300
                    )
                    return super.onEnterCreateQueue(holder, data, itemOffsetX, multiLineDirection)
                }

                // Burst-gold items first build a gold animation off the gift preview. Items sent
                // by myUid target vGiftButton; other items pass the sender avatar view. The
                // callback then starts both the mic flight and the gold builder, but only while no
                // game is running. Items without burst gold go straight to flyMic, under the same
                // game check.
                private fun flyBurstGold(holder: ViewHolder?, data: SmallGiftRibbonData?) {
                    if (data == null) {
                        return
                    }
                    if (data.isBurstGold) {
                        mHandler.postAsync(Callable<AnimationBuilder?> {
                            val manage =
                                GiftAnimManage.get()
                            val giftPreview =
                                if (holder is SmallGiftHolder) holder.giftPreview else null
                            if (data.fromUid == myUid) {
                                return@Callable manage.initMyGoldsToGiftButtonFly(
                                    giftPreview,
                                    vGiftButton
                                )
                            }
                            val avatar = if (holder is SmallGiftHolder) {
                                holder.avatar
                            } else {
                                null
                            }
                            manage.initHeGoldsToGiftButtonFly(
                                giftPreview,
                                avatar
                            )
                        }, {
                            if (!GameAdvWorkManager.getInstance().isGaming) {
                                flyMic(holder, data)
                                it?.startQueueSyncPost()
                            }
                        }, false)
                    } else {
                        if (!GameAdvWorkManager.getInstance().isGaming) {
                            flyMic(holder, data)
                        }
                    }
                }

                // Builds the mic flight in a Callable through initFlyGift, then hands the builder
                // to startFlyGift, which honours isInterceptFlyGift.
                private fun flyMic(holder: ViewHolder?, data: SmallGiftRibbonData?) {
                    mHandler.postAsync(
                        Callable {
                            data?.let {
                                initFlyGift(holder, it)
                            }
                        },
                        { builder: AnimationBuilder? ->
                            startFlyGift(builder)
                        },
                        false
                    )
                }

                // Returns null to skip the flight when the holder is not a SmallGiftHolder,
                // microView is missing, data is null or the gift is a surprise gift. Otherwise
                // GiftAnimManage builds the flight from the gift preview to the mic seats in
                // toUidList.
                private fun initFlyGift(
                    holder: ViewHolder?,
                    data: BaseItemData?
                ): AnimationBuilder? {
                    val giftData = data as SmallGiftRibbonData?
                    val sgHolder = holder as? SmallGiftHolder
                    if (sgHolder == null ||
                        microView == null ||
                        giftData == null ||
                        giftData.isSurpriseGift
                    ) //过滤惊喜礼物的飞屏
                    {
                        return null
                    }
                    LogUtil.d(
                        TAG,
                        "AnimationPool -> initFlyGift -> giftData:%s, sgHolder:%s, microView:%s",
                        giftData,
                        sgHolder,
                        microView
                    )
                    return GiftAnimManage.get().initFlyGift(
                        giftData.toUidList, sgHolder.giftPreview, microView,
                        onLinenumber, giftData.giftId, giftData.giftPreviewUrl
                    )
                }
            })
            // This line also hands the small-gift adapter to the view.
            it.setAdapter(mSmallGiftRibbonAdapter!!)
        }
        // When GiftWorkManager reports the end of a double-hit, the current small-gift item exits
        // immediately with a 300 ms animation.
        GiftWorkManager.getInstance().setDoubleHitEndListener {
            ervSmallGift?.nowExitAnim(300)
        }
    }

    /**
     * Does nothing while interception is on or when initFlyGift returned no builder.
     */
    private fun startFlyGift(builder: AnimationBuilder?) {
        if (isInterceptFlyGift) {
            return
        }
        builder?.startQueueSyncPost()
    }

    /**
     * Synchronized on the instance so concurrent senders do not both add the same ribbonMsgId. An
     * existing id is updated in place and a new one is appended. The adapter is polled only when
     * isNotify is true, so callers can batch several items. Null data, or a call before init, is
     * dropped.
     */
    @Synchronized
    fun addSmallGiftRibbonToAdapter(data: SmallGiftRibbonData?, isNotify: Boolean) {
        if (data == null) {
            return
        }
        if (mSmallGiftRibbonAdapter != null) {
            val hasId = mSmallGiftRibbonAdapter!!.hasDataRibbonMsgId(data.ribbonMsgId)
            if (hasId) {
                mSmallGiftRibbonAdapter!!.updateItemData(data.ribbonMsgId, data)
            } else {
                mSmallGiftRibbonAdapter!!.addItemData(data)
            }
            if (isNotify) {
                mSmallGiftRibbonAdapter!!.notifyDataPoll()
            }
            LogUtil.d(
                TAG,
                "SmallGiftRibbon -> hasId:%s, isNotify:%s, data:%s",
                hasId,
                isNotify,
                data
            )
        }
    }

    /**
     * 进场区域，一般是用于等级或关注用户区域。
     */
    fun onReceiveEnterUserLevel(
        uid: Long,
        nick: String?,
        avatar: String?,
        headwearUrl: String?,
        headwearSvgaUrl: String?,
        carName: String?,
        carPicUrl: String?,
        userLevel: Int,
        vipLevel: Int,
        wealthLevel: Int,
        charmLevel: Int,
        medalUrl: String?,
        role: Int,
        isNewcomer: Int
    ) {
        // The nick is cut to 6 characters, or to 3 when a car name is shown, to leave room for the
        // vehicle text. Example: "Alexander" with no car becomes "Alexan…", or "…Alexan" in an RTL
        // layout. The suffix comes from string resources and is null while there is no activity.
        var displayNick = nick
        val isRtl = SystemUtils.isRtlLayout()
        val nickMaxLength = if (TextUtils.isEmpty(carName)) 6 else 3
        val suffix: String? =
            if (TextUtils.isEmpty(carName))
                activity?.getString(R.string.enterRoomTips)
            else
                activity?.getString(R.string.enterRoomForVehicleTips, carName)
        val data = MedalRibbonData()
        data.uid = uid
        data.iconUrl = medalUrl
        if (displayNick != null && displayNick.length > nickMaxLength) {
            displayNick = StringBuilder().run {
                val s = displayNick.substring(0, nickMaxLength)
                if (isRtl) {
                    append("…")
                    append(s)
                    return@run toString()
                }
                append(s)
                append("…")
                return@run toString()
            }
        }

        // The nick and suffix are joined with a tab, and the order is swapped for RTL layouts so
        // the nick stays at the reading start.
        data.content = StringBuilder().run {
            if (isRtl) {
                append(suffix)
                append("\t")
                append(displayNick)
                return@run toString()
            }
            append(displayNick)
            append("\t")
            append(suffix)
            return@run toString()
        }

        data.userLevel = userLevel
        data.vipLevel = vipLevel
        data.wealthLevel = wealthLevel
        data.charismaLevel = charmLevel
        data.role = role
        data.nick = displayNick
        data.avatar = avatar
        data.headwearUrl = headwearUrl
        data.headwearSvgaUrl = headwearSvgaUrl
        //座驾
        data.carName = carName
        data.carPicUrl = carPicUrl
        //新人
        data.isNewcomer = isNewcomer

        // Each entry is queued and polled at once; before init there is no adapter and the entry
        // is dropped.
        mMedalRibbonAdapter?.let {
            it.addItemData(data)
            it.notifyDataPoll()
        }

        LogUtil.d(
            TAG, "onReceiveEnterUserLevel -> uid:" + uid + ", nick:8205" +
                    ", avatar:" + avatar + ", headwearUrl:" + headwearUrl +
                    ", headwearSvgaUrl:" + headwearSvgaUrl + ", carName:" + carName +
                    ", carPicUrl:" + carPicUrl + ", role:" + role + ", userLevel:" +
                    userLevel + ", vipLevel:" + vipLevel +
                    ", wealthLevel" +
                    ":" + wealthLevel + ", charismaLevel" +
                    ":" + charmLevel + ", medalUrl" +
                    ":" + medalUrl + ", isNewcomer:" + isNewcomer
        )
    }

    /**
     * Only one listener is kept; a later call replaces the previous one.
     */
    fun setRoomAdapterListener(listener: RoomAdapterListener) {
        adapterListener = listener
    }

    /**
     * Receives room-entry requests from whole-room banner clicks, with the target room uid and a
     * password that is always null here.
     */
    interface RoomAdapterListener {
        fun checkEnterRoom(uid: Long, password: String?)
    }

}
