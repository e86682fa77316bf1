/*
 * Runs the gift side of a voice room as one shared instance. It opens and reuses the gift dialog,
 * sends the user's gift choices to IGiftCore with an analytics event, and keeps the room's gift
 * message history. It also turns each received gift, car, lighthouse or rocket into a ribbon entry
 * or a queued full-screen effect, and plays the double-hit Lottie animation. initParam must run
 * before any view work, because it supplies the context, views and DOM registration that
 * onDestroyView later drops. Effects are added to mAnimQueue or mSurpriseGiftQueue, and
 * refreshEffectQueue calls pollMp4Effect only while mp4View is idle; pollMp4Effect picks the next
 * entity and starts it on mp4View. Surprise gifts also get image overlays through
 * playSurpriseGiftAnim.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import app.analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.DesCipherUtil
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.game.SudGameUIManager
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2
import com.pelridor.selnerex.common.room.avroom.widget.MicroView
import com.pelridor.selnerex.common.room.avroom.widget.effect.EffectBean
import com.pelridor.selnerex.common.room.avroom.widget.effect.GiftEffectMp4View
import com.pelridor.selnerex.common.room.gift.GiftDialog
import com.pelridor.selnerex.common.room.gift.dialog.OnGiftDialogBtnClickListener
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser
import com.pelridor.selnerex.common.room.ribbon.adapter.SmallGiftRibbonData
import com.pelridor.selnerex.common.utils.AnimationPool
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.GiftAnimManage
import com.pelridor.selnerex.common.utils.LevelUtil
import com.pelridor.selnerex.common.utils.WeightUtil
import com.pelridor.selnerex.libcommon.utils.Utils
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.gift.BasicGiftInfo
import com.netease.nim.uikit.bean.GiftInfo
import com.pelridor.xchat_core.gift.GiftLuckyMults
import com.netease.nim.uikit.bean.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.download.GiftConfig
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.RocketLaunchBean
import com.pelridor.xchat_core.room.talk.RoomTalkEvent
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.car.CarConfig
import com.ellevik.ybutils.utils.AnimUtil
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.handler.Handler
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.IdentityHashMap
import java.util.Locale
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import java.util.Arrays

/**
 * 礼物的处理
 */
open class GiftWorkManager : OnGiftDialogBtnClickListener {
    /**
     * Built lazily by sendGift and reused while its gift panel has tags; onDestroyView dismisses
     * it and sets it to null so the next room builds a new one.
     */
    private var mSendGiftDialog: GiftDialog? = null
    private var fragmentManager: FragmentManager? = null
    private var context: Context? = null
    private var mp4View: GiftEffectMp4View? = null
    private var attachFragment: HomePartyFragmentV2? = null
    private var mGiftAnimManage: GiftAnimManage? = null
    /**
     * Gift message history, newest first: initGiftList seeds it from the room core's history,
     * updateRoomMsg inserts at index 0, and addGiftList replaces it with RoomDataManager's merged
     * list.
     */
    private var giftMsgList: MutableList<ChatRoomMessage>? = null
    /**
     * Normal effects (full-screen gifts, cars, lighthouse, rocket); the ordering comes from
     * WeightUtil.createSVGAQueue. Entries that are not gifts are created with Int.MAX_VALUE for
     * both price arguments.
     */
    private val mAnimQueue: Queue<WeightUtil.EffectEntity> = WeightUtil.createSVGAQueue()
    /**
     * Recomputed on every poll: true while a lighthouse entity is playing or still queued. While
     * it is true, showLighthouse ignores new lighthouse requests.
     */
    private var havePlayLighthouse = false

    /**
     * A "surprise_full_screen_drops" entity started by the last poll. Its image overlay is
     * deferred to the next poll; isRunNextEntity stops that poll from scheduling the delayed
     * resume more than once.
     */
    private var mNextPauseEffectEntity: WeightUtil.EffectEntity? = null
    private var isRunNextEntity = false

    private var myUid: Long? = null
    private var userInfo: UserInfo? = null
    private var mOnLinenumber: TextView? = null
    private var microView: MicroView? = null

    //惊喜礼物动画队列
    private val mSurpriseGiftQueue: Queue<WeightUtil.EffectEntity> = LinkedBlockingQueue()

    /**
     * Called by mDoubleHitTouchAnimatorListener when the touch animation ends; it receives the
     * listener object itself.
     */
    private var doubleHitEndListener: Consumer<Any>? = null
    private var vgDoubleHitLayout: ViewGroup? = null
    private var lottieDoubleHitTouch: LottieAnimationView? = null
    private var lottieDoubleHitWave1: LottieAnimationView? = null
    private var lottieDoubleHitWave2: LottieAnimationView? = null
    private var lottieDoubleHitWave3: LottieAnimationView? = null
    /**
     * Returns the first of the three wave views that is not animating, so up to three waves can
     * overlap. It returns null when all are busy. The !! needs initParam to have set all three
     * views and onDestroyView not to have cleared them.
     */
    private val doubleHitWave: LottieAnimationView?
        get() {
            val waveViews = arrayOf(lottieDoubleHitWave1!!, lottieDoubleHitWave2!!, lottieDoubleHitWave3!!)
            for (view in waveViews) if (!view.isAnimating) return view
            return null
        }

    /**
     * Read again on every use, so effect and surprise queuing follows AppUtils.isHighPhone at the
     * moment of each call.
     */
    private val isPlayMp4 get() = AppUtils.isHighPhone(context)
    private var handler: Handler = HandlerManage.create()

    companion object {
        private const val TAG = "GiftWorkManager"
        private var giftWorkManager: GiftWorkManager? = null

        @JvmStatic
        fun getInstance(): GiftWorkManager = giftWorkManager ?: synchronized(GiftWorkManager::class.java) {
            giftWorkManager ?: GiftWorkManager().also { giftWorkManager = it }
        }
    }

    /**
     * AT_USER_NOTIFY closes an open gift dialog. ROOM_SHOW_GIFT_DIALOG opens it with the payload
     * as the target when the payload is a SingleUser, and with no preset target otherwise.
     */
    private var mDOMOnResultListener = object : DOM.OnResultListener {
        override fun onResult(eventId: Int, data: Any?) {
            if (eventId == EventIDEm.AT_USER_NOTIFY.eventId) {
                if (mSendGiftDialog?.isShowing == true) {
                    mSendGiftDialog?.dismiss()
                }
            } else if (eventId == EventIDEm.ROOM_SHOW_GIFT_DIALOG.eventId) {
                sendGift(if (data is SingleUser) data else null)
            }
        }
    }

    /**
     * Must be called when the room view is created, before sendGift or any effect is shown. It
     * reads the current uid and user info once, so the later analytics event uses the values from
     * this call. It resets the message history, registers the DOM listener and returns this for
     * chaining.
     */
    fun initParam(
        context: Context, fragmentManager: FragmentManager,
        attachFragment: HomePartyFragmentV2, mp4View: GiftEffectMp4View?, mGiftAnimManage: GiftAnimManage,
        microView: MicroView, mOnLinenumber: TextView, vgDoubleHitLayout: ViewGroup,
        lottieDoubleHitTouch: LottieAnimationView, lottieDoubleHitWave1: LottieAnimationView,
        lottieDoubleHitWave2: LottieAnimationView, lottieDoubleHitWave3: LottieAnimationView
    ): GiftWorkManager {
        this.attachFragment = attachFragment
        myUid = AppUtils.getCurrentUid()
        userInfo = AppUtils.getUserInfo()
        this.context = context
        this.fragmentManager = fragmentManager
        this.mp4View = mp4View
        this.mGiftAnimManage = mGiftAnimManage
        this.microView = microView
        this.mOnLinenumber = mOnLinenumber
        this.vgDoubleHitLayout = vgDoubleHitLayout
        this.lottieDoubleHitTouch = lottieDoubleHitTouch
        this.lottieDoubleHitWave1 = lottieDoubleHitWave1
        this.lottieDoubleHitWave2 = lottieDoubleHitWave2
        this.lottieDoubleHitWave3 = lottieDoubleHitWave3
        initGiftList()
        DOM.instance.registerResult(mDOMOnResultListener)
        return this
    }

    /**
     * Replaces the list with a fresh copy of the room core's history, so any message added before
     * this call is discarded.
     */
    fun initGiftList() {
        giftMsgList = ArrayList<ChatRoomMessage>()
        val messageList = CoreManager.getCore(IRoomCore::class.java).talkCtrl.hisGiftMessage
        giftMsgList?.addAll(messageList)
    }

    /**
     * 赠送的礼物发送界面
     *
     * @param singleUser 赠送对象
     */
    open fun sendGift(singleUser: SingleUser?) {
        // Does nothing until initParam has set a context.
        context ?: return
        val tags = mSendGiftDialog?.giftPanelInfo?.tags
        val size = tags?.size ?: 0
        val roomQueueInfoMap = AvRoomDataManager.get().mMicQueueMemberMap
        // A new dialog is built when none exists or when its panel has no tags yet (for example,
        // on the first call tags is null, so size is 0). Otherwise a hidden dialog is
        // re-initialised with the current mic map and target, and a shown dialog only switches its
        // target.
        if (size == 0) {
            mSendGiftDialog = GiftDialog(context, roomQueueInfoMap, singleUser)
            mSendGiftDialog?.setGiftDialogBtnClickListener(this)
        } else {
            if (mSendGiftDialog == null || mSendGiftDialog?.isShowing != true) {
                mSendGiftDialog?.init(context, roomQueueInfoMap, singleUser)
            } else {
                mSendGiftDialog?.setSingleUser(singleUser)
            }
        }
        if (mSendGiftDialog?.isShowing != true) mSendGiftDialog?.show()
    }

    /**
     * Rebuilds the mic and online member lists of the gift dialog while it is shown, e.g. after
     * the room's online users changed.
     */
    fun refreshGiftDialogData() {
        val c = context ?: return
        val dialog = mSendGiftDialog ?: return
        if (dialog.isShowing) dialog.init(c, AvRoomDataManager.get().mMicQueueMemberMap, "")
    }

    /**
     * 重复发送礼物
     */
    fun sendLastGift() {
        // Sends again with the dialog's current selection; does nothing while no dialog exists.
        mSendGiftDialog?.onSendGiftBtnClick(false)
    }

    /**
     * @param giftInfo  礼物信息
     * @param uid       接受者的id
     * @param number    发送礼物次数
     * @param sendType  发送类型
     * @param clickType 点击类型
     */
    override fun onSendGiftBtnClick(
        giftInfo: GiftInfo?, uid: Long, number: Int, sendType: Int, clickType: Int, comboId: String?
    ) {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        if (giftInfo == null) return
        val chosenMembersUid: MutableList<Long> = ArrayList()
        chosenMembersUid.add(uid)
        CoreManager.getCore(IGiftCore::class.java).sendGiftWithGold(
            giftInfo.giftId,
            chosenMembersUid,
            currentRoomInfo.uid,
            number,
            giftInfo.goldPrice,
            sendType,
            clickType,
            "",
            giftInfo.vggUrl
        )
        val bundle = Bundle()
        bundle.putString("roomID", currentRoomInfo.roomId.toString())
        bundle.putString("giverID", userInfo?.uid?.toString() ?: "null")
        bundle.putString("giverPosition", userInfo?.defUser?.toString() ?: "null")
        bundle.putString("recipientID", uid.toString())
        bundle.putString("recipientPosition", "")
        bundle.putString("clickrate", "1")
        bundle.putString("GiftID", giftInfo.giftId.toString())
        bundle.putString("GiftType", clickType.toString())
        AnalyticsTracker.getInstance()
            .sendEvent("RechargeButton_PresentPopup_RoomDetailPage", bundle)
        LogUtil.e(
            "SendGift",
            "onSendGiftBtnClick -> info:%s, uid:%s, number:%s, type:%s, vgg:%s",
            giftInfo,
            uid,
            number,
            sendType,
            comboId
        )
    }

    /**
     * Multi-recipient send: the uid list is passed to IGiftCore as given. Unlike the single-target
     * overload, this one sends no analytics event.
     */
    override fun onSendGiftBtnClick(
        giftInfo: GiftInfo?, uids: List<Long>?, number: Int, sendType: Int, clickType: Int, comboId: String?
    ) {
        giftInfo ?: return
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        CoreManager.getCore(IGiftCore::class.java).sendGiftWithGold(
            giftInfo.giftId,
            uids,
            currentRoomInfo.uid,
            number,
            giftInfo.goldPrice,
            sendType,
            clickType,
            "",
            giftInfo.vggUrl
        )
        LogUtil.e(
            "SendGift", "onSendGiftBtnClick -> info:%s, uids:%s, number:%s, type:%s, vgg:%s",
            giftInfo, Arrays.toString(arrayOf(uids)), number, sendType, comboId
        )
    }

    /**
     * Closes the gift dialog only when one exists and is showing.
     */
    open fun dismissGiftDialog() {
        if (mSendGiftDialog != null && mSendGiftDialog?.isShowing == true) {
            mSendGiftDialog?.dismiss()
        }
    }

    /**
     * The cast needs every room message to carry a CustomAttachment. Only messages whose first
     * type is one of the five listed codes are kept in the gift history, and a second type of 33
     * is left out even within those. Each kept message goes to index 0 to keep the list newest
     * first.
     */
    fun updateRoomMsg(roomMsg: RoomTalkEvent.OnRoomMsg) {
        val chatRoomMessage = roomMsg.message
        val customAttachment = chatRoomMessage.attachment as CustomAttachment
        val typeBig = customAttachment.first
        if (typeBig == 3 ||
            typeBig == 12 ||
            typeBig == 92 ||
            typeBig == 1008 ||
            typeBig == 1011
        ) {
            val type = customAttachment.second
            if (type == 33) return
            //消息按原对象插入礼物消息列表
            @Suppress("UNCHECKED_CAST")
            (giftMsgList as MutableList<Any?>?)?.add(0, chatRoomMessage)
        }
    }

    /**
     * RoomDataManager decides how the gift message is merged, and its returned list replaces the
     * current one.
     */
    fun addGiftList(roomMsg: RoomTalkEvent.OnRoomGiftMsg) {
        if (giftMsgList == null) giftMsgList = ArrayList()
        giftMsgList = RoomDataManager.instance.getChatRoomMsg(roomMsg, giftMsgList!!)
    }

    /**
     * 将惊喜礼物动画加入惊喜礼物队列
     *
     * @param info          动画数据来源
     * @param sendGiftType  礼物类型
     */
    private fun addSurpriseGift(info: GiftReceiveInfo?, sendGiftType: Int) {
        if (!isPlayMp4) return
        if (LogUtil.isDebug()) LogUtil.d("gift", "addSurpriseGift -> sendGiftType:%s, gri:%s", sendGiftType, JSON.toJSONString(info))
        info ?: return
        val totalGift = info.totalGift ?: return
        var mSendGiftType = sendGiftType
        val giftNum = info.giftNum
        val smallGiftList = totalGift.normalGifts
        val bigGiftList = totalGift.bigGifts
        val plainVggUrl = info.plainVggUrl
        // For each big gift found in the catalog, two entries are queued. The first is the box
        // animation, played from 0 to 48% and then looped once over 48 to 100%, carrying the big
        // gift's image keyed by its id. The second is the big gift's own animation with the real
        // unit price and gold. Ids not in the catalog are skipped.
        if (bigGiftList.size > 0) {
            for (bigGiftInfo in bigGiftList) {
                val giftUrlMap = IdentityHashMap<Long, String>()
                val giftId = bigGiftInfo.giftId
                val findGiftInfo = CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(giftId) ?: continue
                val giftUrl = findGiftInfo.giftUrl
                val giftEntity = WeightUtil.EffectEntity.create(plainVggUrl, 1, Int.MAX_VALUE, Int.MAX_VALUE, mSendGiftType, true)
                giftEntity.giftId = info.giftId
                giftEntity.tag = "surprise_dynamic_gift"
                giftEntity.setRangeOfStart(0)
                giftEntity.setRangeOfEnd(48) // 48%
                giftEntity.endLoopCount = 1    // 循环一次
                giftEntity.endLoopRangeOfStart = 48
                giftEntity.endLoopRangeOfEnd = 100
                val giftIdKey = ObjUtils.parseLong(giftId)
                giftUrlMap[giftIdKey] = giftUrl
                giftEntity.surpriseGiftImgUrlMap = giftUrlMap
                mSurpriseGiftQueue.add(giftEntity)
                val giftDynamicEntity = WeightUtil.EffectEntity.create(
                    findGiftInfo.plainVggUrl, 1, info.giftUnitPrice, info.gold, mSendGiftType, false
                )
                giftDynamicEntity.giftId = giftId
                giftDynamicEntity.tag = "surprise_dynamic_gift_id_$giftId"
                mSurpriseGiftQueue.add(giftDynamicEntity)
                if (LogUtil.isDebug()) LogUtil.d(
                    "gift", "addSurpriseGift.giftUrlMap dynamic -> plainVggUrl:%s, giftUrlMap:%s",
                    plainVggUrl, JSON.toJSONString(giftUrlMap)
                )
                if (LogUtil.isDebug()) LogUtil.d(
                    "gift", "addSurpriseGift -> tag:%s, entity:%s, giftEntity:%s, giftInfo:%s",
                    giftEntity.tag, giftEntity, giftDynamicEntity, JSON.toJSONString(findGiftInfo)
                )
            }
        }
        //解析全定横幅中接收的用户 (超过1人) 对应ID.giftUrl
        val receiveGiftUsers = info.recvUsers
        // Maps each recipient's uid to the image URL of each of their normal gifts that is found
        // in the overall small gift list; recipients without totalGift are skipped.
        val giftUrlMap = IdentityHashMap<Long, String>()
        if (receiveGiftUsers != null && receiveGiftUsers.size > 0) { //全麦
            for (receiveGiftUser in receiveGiftUsers) {
                val userGift = receiveGiftUser.totalGift ?: continue
                //一个人有可能送多个礼物
                val uid = ObjUtils.parseString(receiveGiftUser.uid)
                val userNormalGifts = userGift.normalGifts
                for (userNormalGift in userNormalGifts) { //遍历用户礼物数
                    var findGift: BasicGiftInfo? = null
                    for (basicGiftInfo in smallGiftList) { //遍历礼物icon列表
                        if (basicGiftInfo != null && userNormalGift.giftId == basicGiftInfo.giftId) {
                            findGift = basicGiftInfo
                            break
                        }
                    }
                    putGiftUrlMap(giftUrlMap, uid, findGift)
                }
                // For types 3 and 4, the type is set again for each recipient by mic status, so
                // the last recipient decides. For example, with A on a mic and then B off a mic,
                // the result is 4.
                if (mSendGiftType == 3 || mSendGiftType == 4) {
                    mSendGiftType = if (AvRoomDataManager.get().isOnMic(receiveGiftUser.uid)) 3 else 4
                }
            }
        } else if (mSendGiftType == 1) { //全定
            for (basicGiftInfo in smallGiftList) {
                val uid = ObjUtils.parseString(myUid)
                putGiftUrlMap(giftUrlMap, uid, basicGiftInfo)
            }
        }
        if (LogUtil.isDebug()) LogUtil.d("gift", "addSurpriseGift.giftUrlMap small -> %s", JSON.toJSONString(giftUrlMap))
        // With no small-gift images there is no small-gift entity; entries already queued for big
        // gifts still play.
        if (giftUrlMap.isEmpty()) {
            refreshEffectQueue() //不处理了
            return
        }
        val giftSmallEntity = WeightUtil.EffectEntity.create(plainVggUrl, 1, Int.MAX_VALUE, Int.MAX_VALUE, mSendGiftType, true)
        giftSmallEntity.giftId = info.giftId
        giftSmallEntity.surpriseGiftImgUrlMap = giftUrlMap
        // Example: type 4, giftNum 5 and three small gifts reach the else branch, giving
        // "surprise_pop_out" with the 48 to 100% part looped 3 times. The same gifts with giftNum
        // 9 give "surprise_full_screen_drops" over the full range.
        if (mSendGiftType == 2 || mSendGiftType == 3) { //全麦 | 指定麦位
            giftSmallEntity.tag = "surprise_fly_mic"
            giftSmallEntity.setRangeOfStart(0)
            giftSmallEntity.setRangeOfEnd(100)
            giftSmallEntity.endLoopCount = smallGiftList.size
            giftSmallEntity.endLoopRangeOfStart = 90
            giftSmallEntity.endLoopRangeOfEnd = 110
        } else if (giftNum > 7) {
            giftSmallEntity.tag = "surprise_full_screen_drops"
            giftSmallEntity.setRangeOfStart(0)
            giftSmallEntity.setRangeOfEnd(100) // 100%
        } else {
            giftSmallEntity.tag = "surprise_pop_out"
            giftSmallEntity.setRangeOfStart(0)
            giftSmallEntity.setRangeOfEnd(48)   // 48%
            giftSmallEntity.endLoopCount = smallGiftList.size
            giftSmallEntity.endLoopRangeOfStart = 48
            giftSmallEntity.endLoopRangeOfEnd = 100
        }
        mSurpriseGiftQueue.add(giftSmallEntity)
        LogUtil.d(
            "gift", "addSurpriseGift -> tag:%s, smallGiftListCount:%s, " +
                    "giftNum:%s, sendType:%s, url:%s",
            giftSmallEntity.tag, smallGiftList.size, giftNum, mSendGiftType, giftSmallEntity.url
        )
        refreshEffectQueue()
    }

    /**
     * Uses the catalog's giftUrl when the gift is in the catalog, and the basic info's picUrl
     * otherwise. It skips an empty uid, a null info or an empty URL. Long.parseLong throws
     * NumberFormatException for a uid that is not numeric.
     */
    private fun putGiftUrlMap(giftUrlMap: MutableMap<Long, String>, uid: String, info: BasicGiftInfo?) {
        if (TextUtils.isEmpty(uid) || info == null) return
        val findBigGift = CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(info.giftId)
        val giftUrl = if (findBigGift == null) info.picUrl else findBigGift.giftUrl
        if (TextUtils.isEmpty(giftUrl)) return
        val uidKey = java.lang.Long.parseLong(uid)
        giftUrlMap[uidKey] = giftUrl
    }

    /**
     * 添加小礼物上墙横幅
     *
     * @param msgId         消息唯一性Id
     * @param fromUid       发送者UID
     * @param headIcon      发送者头像
     * @param fromNick      发送者昵称
     * @param toUidList     接收者UID列表
     * @param toNick        接收者昵称
     * @param giftId        礼物Id
     * @param giftUrl       礼物 VGG 地址
     * @param giftNum       赠送数
     * @param recvNum       接受的次数
     * @param goldPrice     礼物金额
     * @param totalGold     总金额
     * @param sendGiftType  类型，房间全麦、房间全定或者一对一送礼
     * @param userLevel     赠送者等级
     * @param isSmallGift   是否小礼物
     * @param isSurpriseGift 是否惊喜礼物
     * @param clickNum       连送时候的连送数值
     * @param xMult          额外奖励系数
     */
    @Synchronized
    fun addSmallGiftRibbon(
        msgId: String?, fromUid: Long, headIcon: String?, fromNick: String?,
        toUidList: List<Long>, toNick: String?, giftId: Int, giftUrl: String?,
        giftNum: Int, recvNum: Int, goldPrice: Int, totalGold: Int,
        sendGiftType: Int, userLevel: Int,
        isSmallGift: Boolean, isSurpriseGift: Boolean, clickNum: Int,
        xMult: List<GiftLuckyMults>?, mutlLink: String?
    ) {
        val data: SmallGiftRibbonData
        if (TextUtils.isEmpty(msgId)) {
            data = SmallGiftRibbonData()
        } else {
            data = SmallGiftRibbonData(msgId.hashCode())
        }
        val findGiftInfo = CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(giftId)
        data.setMsgId(msgId)
        data.giftId = giftId
        data.avatarUrl = headIcon
        data.fromUid = fromUid
        data.fromUser = fromNick
        data.toUidList = toUidList
        data.toUser = toNick
        data.giftNum = giftNum
        data.recvNum = recvNum
        data.gold = goldPrice
        data.totalGold = totalGold
        data.sendType = sendGiftType
        data.bgResId = LevelUtil.getRoomGiftBackgroundResId(userLevel)
        data.setSurpriseGift(isSurpriseGift)
        data.clickNum = clickNum
        data.luckyMults = xMult
        data.mutlLink = mutlLink
        if (findGiftInfo != null) {
            data.giftPreviewUrl = findGiftInfo.giftUrl
        }
        if (giftUrl != null && isSmallGift && !TextUtils.isEmpty(giftUrl)) {
            data.giftVggUrl = giftUrl
        }
        attachFragment?.addSmallGiftRibbonToAdapter(data, true)
    }

    /**
     * Plays the double-hit animation, using the touch asset for a tap and the default asset
     * otherwise. It is skipped when the dialog sends to the whole room, or when the selected gift
     * is null, a box gift or has canClick 0. With no dialog at all it still plays. A tap also
     * starts a free wave view.
     */
    fun playDoubleHitAnim(isTouch: Boolean) {
        mSendGiftDialog?.let {
            if (it.isSendRoomAll) return
            val findGiftInfo = it.curSelectedGiftInfo
            LogUtil.d(TAG, "playDoubleHitAnim -> findGift:$findGiftInfo")
            if (findGiftInfo?.isBoxGift != false || findGiftInfo.canClick == 0) {
                return
            }
        }
        vgDoubleHitLayout?.alpha = 1f
        vgDoubleHitLayout?.visibility = View.VISIBLE
        lottieDoubleHitTouch ?: return
        // Listeners are removed before cancelAnimation, so the end callback of the interrupted run
        // does not fade and hide the layout that was just shown. The shared end listener is then
        // added again for the new run.
        lottieDoubleHitTouch?.run view@{
            removeAllAnimatorListeners()
            if (this.isAnimating) try {
                setTag(R.id.id_lottie_double_hit_touch, isTouch)
                cancelAnimation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            addAnimatorListener(mDoubleHitTouchAnimatorListener)
            addAnimatorUpdateListener {
                // Marks the touch animation as being at its start (animated value at or below
                // 0.01); the wave end listener below only replays while this is true.
                isDoubleHitTouchAnim = ObjUtils.parseFloat(it.animatedValue) <= 0.01f
            }
        }
        var waveAnimView: LottieAnimationView? = null
        if (isTouch) {
            // With all three wave views busy, doubleHitWave is null and no wave plays for this
            // tap.
            doubleHitWave?.apply {
                waveAnimView = this
                removeAllAnimatorListeners()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (!isDoubleHitTouchAnim) return
                        playDoubleHitWave(waveAnimView ?: return)
                    }
                })
                playDoubleHitWave(waveAnimView ?: return)
            }
        }
        Utils.setLottieAnimation(
            lottieDoubleHitTouch ?: return,
            if (isTouch) "lottie_gift_double_hit_by_touch.json"
            else "lottie_gift_double_hit_by_default.json"
        )
    }

    /**
     * Written only by the touch view's update listener and cleared when the touch animation ends.
     */
    private var isDoubleHitTouchAnim = false

    /**
     * Exposes the same end listener instance that playDoubleHitAnim attaches, so outside code can
     * attach or compare it.
     */
    val animatorListenerAdapter: AnimatorListenerAdapter
        get() = mDoubleHitTouchAnimatorListener

    private fun playDoubleHitWave(animView: LottieAnimationView) {
        Utils.setLottieAnimation(animView, "lottie_gift_double_hit_by_wave.json")
    }

    /**
     * At the end of a touch animation it fades the layout to alpha 0 over 300 ms, then sets it
     * GONE and notifies doubleHitEndListener.
     */
    private val mDoubleHitTouchAnimatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            isDoubleHitTouchAnim = false
            AnimUtil.setAlphaAnimator(0f, 300L, { vgDoubleHitLayout?.visibility = View.GONE }, vgDoubleHitLayout)
            doubleHitEndListener?.accept(this)
        }
    }


    fun getDoubleHitEndListener(): Consumer<Any>? = doubleHitEndListener

    fun setDoubleHitEndListener(doubleHitEndListener: Consumer<Any>?) {
        this.doubleHitEndListener = doubleHitEndListener
    }

    /**
     * False when no dialog exists.
     */
    val isSendRoomAll: Boolean
        get() = mSendGiftDialog?.isSendRoomAll == true

    /**
     * Main handler for a received gift or car, with defaults when info is null: giftNum 1, recvNum
     * 1, send type 4, sender uid 0. It updates the mic charm values, decrypts the animation URL,
     * queues surprise effects, adds a ribbon row and queues a full-screen effect when it applies.
     * A car skips the ribbon and only queues its own effect.
     */
    @Synchronized
    open fun showCar(
        giftUrl: String?, carId: String?, info: GiftReceiveInfo?, isCar: Boolean
    ) {
        if (context == null) return
        val msgId = if (info != null) info.msgId else ""
        val isSurpriseGift = info?.isBoxGift ?: false
        val giftId = info?.giftId ?: 0
        // For a surprise gift the total count replaces giftNum and is written back into info, so
        // the later addSurpriseGift reads the total.
        val giftNum = if (info == null) 1 else if (isSurpriseGift) info.totalNum else info.giftNum
        info?.giftNum = giftNum
        var recvNum = info?.recvNum ?: 0
        // A missing or zero recvNum becomes 1, which keeps the per-recipient division below from
        // dividing by zero.
        if (recvNum == 0) recvNum = 1
        val goldPrice = info?.giftUnitPrice ?: 0
        val totalGold = info?.gold ?: 0
        val sendGiftType = info?.sendGiftType ?: 4
        val fromUid = info?.uid ?: 0L
        val fromNick = info?.nick
        val headIcon = info?.avatar

        var targetUid = info?.targetUid ?: 0L
        var targetAvatar: String? = info?.targetAvatar
        var toNick: String? = info?.targetNick
        val unitMsg = info?.isUnitMsg ?: false // 是否是联动送
        val userLevel = info?.vipLevel ?: 0
        val clickNum = info?.clickNum ?: 0
        val xMult = info?.luckyMults
        val mutlLink = info?.mutlLink
        val recvUsers = info?.recvUsers
        val targetUids = arrayListOf<Long>()
        // Without a recipient list, only a non-zero targetUid becomes a target. With a list, every
        // recipient's uid is added, and the first recipient fills the target uid, avatar and nick
        // used for the effect labels when info had no target.
        if (recvUsers == null) {
            if (targetUid != 0L) {
                targetUids.add(targetUid)
            }
        } else {
            //判断多人列表用户麦上是否有魅力
            recvUsers.forEach {
                it?.let {
                    val micCV = it.micCV
                    targetUids.add(it.uid)
                    if (targetUid == 0L) {
                        targetUid = it.uid
                        targetAvatar = it.avatar
                        toNick = it.nick
                    }
                    // A recipient's charm value goes to the mic seat only when they hold one
                    // (position 0 or above); positive charm off a mic is only logged.
                    if (micCV > 0) {
                        microView?.adapter?.apply {
                            val pos = AvRoomDataManager.get().getMicPosition(it.uid)
                            if (pos >= 0) {
                                setRoomCharm(pos, micCV)
                            }
                            LogUtil.d(
                                TAG,
                                "HomePartyFragmentV2.showCar(" +
                                        "multi) -> " +
                                        "toUid:$targetUid, " +
                                        "uid:${it.uid}, " +
                                        "pos:$pos, " +
                                        "micCV:$micCV"
                            )
                        }
                    }
                }
            }
        }

        //单个接收者的麦上魅力值
        if (info != null && info.micCV > 0) {
            microView?.adapter?.apply {
                val pos = AvRoomDataManager.get().getMicPosition(info.targetUid)
                if (pos >= 0) {
                    setRoomCharm(pos, info.micCV)
                }
                LogUtil.d(
                    TAG,
                    "HomePartyFragmentV2.showCar(single) -> uid:${info.targetUid}, pos:$pos, micCV:${info.micCV}"
                )
            }
        }

        // A failed decrypt leaves the URL null, which later prevents the full-screen effect
        // because of the empty check.
        val smallAnimUrl = try {
            DesCipherUtil.decryptWithSecondaryKey(giftUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        LogUtil.d(
            "gift", "showCar -> sendGiftType:%s, gold:%s, totalGold:%s, giftNum=%s" +
                    ", recvNum:%s, isSurpriseGift:%s, giftUrl:%s",
            sendGiftType, goldPrice, totalGold, giftNum, recvNum, isSurpriseGift, smallAnimUrl
        )
        isInterceptFlyGift = isSurpriseGift
        if (isSurpriseGift) addSurpriseGift(info, sendGiftType) //展示惊喜动画


        val isSmallGift = GiftAnimManage.get().checkIsSmallGift(giftId)
        // For a surprise gift the ribbon shows the count per recipient: a total of 12 with recvNum
        // 3 gives 4. Other gifts show giftNum unchanged.
        val mutGiftNum = if (!isSurpriseGift) giftNum else try {
            giftNum / recvNum
        } catch (e: Exception) {
            e.printStackTrace();0
        }

        // 送的是座驾
        if (isCar) {
            // Cars are queued only on devices that pass isPlayMp4; a car that is not cached yet
            // starts downloading, and the entity is queued at once.
            if (!isPlayMp4) return
            val giftEntity = WeightUtil.EffectEntity.create(smallAnimUrl, 1, Int.MAX_VALUE, Int.MAX_VALUE, sendGiftType, false)
            giftEntity.carId = carId
            giftEntity.animScene = 2
            giftEntity.setSentAvatar(headIcon)
            giftEntity.setSentNick(fromNick)
            giftEntity.setTargetAvatar(targetAvatar)
            giftEntity.setTargetNick(toNick)
            val carConfig = CarConfig
            if (!carConfig.isCarCached(carId, smallAnimUrl)) {
                LogUtil.e("gift", "showCar → car cache not cache. carId=%s, carUrl=%s, download", carId, smallAnimUrl)
                carConfig.download(carId, smallAnimUrl, null)
            }
            mAnimQueue.add(giftEntity)
            refreshEffectQueue()
            LogUtil.e(
                "gift", "showCar success car -> isSurpriseGift:%s, gold:%s, " +
                        "totalGold:%s, giftNum=%s, sendGiftType=%s, isUnitMsg=%s, carId=%s, url=%s",
                isSurpriseGift, goldPrice, totalGold, giftNum, sendGiftType, unitMsg, carId, giftUrl
            )
            return
        }
        val giftAnimUrl = if (isSurpriseGift) null else smallAnimUrl
        // Types other than 1 and 2 always get a ribbon and pass isSmallGift as true, so a
        // non-empty animation URL is attached to the row. Types 1 and 2 get a ribbon only when the
        // message is not a unit message, with the receiver name replaced by the room-wide or
        // all-mics string.
        if (sendGiftType != 1 && sendGiftType != 2) {
            addSmallGiftRibbon(
                msgId, fromUid, headIcon, fromNick, targetUids,
                toNick, giftId, giftAnimUrl, mutGiftNum, recvNum, goldPrice, totalGold,
                sendGiftType, userLevel, true, isSurpriseGift,
                clickNum, xMult, mutlLink
            )
            try {
                LogUtil.d(
                    "gift", "showCar -> smallGift ( User ) -> isSurpriseGift:%s, " +
                            "isSmallGift:%s, sendGiftType:%s, toUidList:%s, xMult:%s, info:%s",
                    isSurpriseGift, isSmallGift, sendGiftType, Arrays.toString(targetUids.toTypedArray()),
                    if (xMult != null) Arrays.toString(xMult.toTypedArray()) else "[]", info
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (!unitMsg) {
                if (sendGiftType == 1) { //全定
                    toNick = context?.getString(R.string.allOnRoom)
                } else if (sendGiftType == 2) { //全麦
                    toNick = context?.getString(R.string.allOnMics)
                }
                addSmallGiftRibbon(
                    msgId, fromUid, headIcon, fromNick, targetUids,
                    toNick, giftId, giftAnimUrl, mutGiftNum, recvNum, goldPrice, totalGold,
                    sendGiftType, userLevel, isSmallGift,
                    isSurpriseGift, clickNum, xMult, mutlLink
                )
                try {
                    LogUtil.d(
                        "gift", "showCar -> smallGift ( UnitMsg )-> isSurpriseGift:%s, " +
                                "isSmallGift:%s, sendGiftType:%s, toUidList:%s, xMult:%s, info:%s",
                        isSurpriseGift, isSmallGift, sendGiftType, Arrays.toString(targetUids.toTypedArray()),
                        if (xMult != null) Arrays.toString(xMult.toTypedArray()) else "[]", info
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            LogUtil.d("gift", "showCar -> all -> info:%s", info)
        }
        // A full-screen effect is queued only for gifts that are not small and not surprise, have
        // a decrypted URL and run on a device that passes isPlayMp4. A gift not yet cached starts
        // downloading with the value 20000.
        if (isPlayMp4 && !TextUtils.isEmpty(smallAnimUrl) && !isSmallGift && !isSurpriseGift) {
            //全屏礼物动画, 只播放一次
            val giftEntity = WeightUtil.EffectEntity.create(
                smallAnimUrl, 1, goldPrice, totalGold, sendGiftType, false
            )
            giftEntity.giftId = giftId
            giftEntity.animScene = 1
            giftEntity.setSentAvatar(headIcon)
            giftEntity.setSentNick(fromNick)
            giftEntity.setTargetAvatar(targetAvatar)
            giftEntity.setTargetNick(toNick)
            val giftConfig = GiftConfig
            if (!giftConfig.isGiftCached(giftId)) {
                LogUtil.e("gift", "showCar → gift cache not cache. download=%s", giftId)
                giftConfig.downloadGift(giftId, 20000)
            }
            mAnimQueue.add(giftEntity)
            refreshEffectQueue()
            LogUtil.e(
                "gift", "showCar success full gift -> gold:%s, totalGold:%s, " +
                        "giftNum=%s, sendGiftType=%s, isUnitMsg=%s, giftUrl=%s",
                goldPrice, totalGold, giftNum, sendGiftType, unitMsg, smallAnimUrl
            )
        }
    }

    /**
     * Starts the next effect only when mp4View exists and is not playing; any exception from
     * polling is caught and printed.
     */
    fun refreshEffectQueue() {
        if (mp4View == null) {
            LogUtil.e("gift", "refreshEffectQueue -> mp4View null.")
            return
        }
        try {
            if (mp4View?.isPlaying == true) {
                LogUtil.w("gift", "GiftEffectMp4View refreshEffectQueue -> isAniming=%s", mp4View?.isPlaying)
                return
            }
            pollMp4Effect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses and starts the next effect. When the previous poll started a full-screen-drops
     * entity, this poll plays that entity's overlay instead and schedules itself again after the
     * delay from getFullScreenNextGiftDelay. Otherwise surprise entries come first unless the head
     * of mAnimQueue is a rocket.
     */
    @Synchronized
    private fun pollMp4Effect() {
        if (mp4View == null) {
            LogUtil.e("gift", "pollMp4Effect -> geView is null!")
            return
        }
        // The delayed runnable clears the pause state and refreshes the queue; until it runs,
        // isRunNextEntity makes later polls return at once.
        if (mNextPauseEffectEntity != null) { //上一个暂停点尚未处理完, isRunNextEntity 防止重复执行
            if (isRunNextEntity) return
            val tag = mNextPauseEffectEntity?.tag
            val surpriseGiftImgUrlMap = mNextPauseEffectEntity?.surpriseGiftImgUrlMap
            val fullScreenNextGiftTimes = mGiftAnimManage?.getFullScreenNextGiftDelay(surpriseGiftImgUrlMap)
            playSurpriseGiftAnim(tag, surpriseGiftImgUrlMap)
            val runnable = Runnable {
                mNextPauseEffectEntity = null
                isRunNextEntity = false
                refreshEffectQueue()
                LogUtil.d("gift", "pollMp4Effect addSurpriseGift -> refreshSVGAEffectQueue")
            }
            handler.post(runnable, fullScreenNextGiftTimes!!)
            isRunNextEntity = true
            LogUtil.d(
                TAG,
                "pollMp4Effect addSurpriseGift -> pauseSvgaEffect tag:%s, time:%s, giftUrlSize:%s",
                tag, fullScreenNextGiftTimes, surpriseGiftImgUrlMap
            )
            return
        }
        val first = mAnimQueue.peek()
        val isSending = "rocket" == (first?.tag ?: null)
        val isSurprise = mSurpriseGiftQueue.size > 0
        // Example: with a rocket at the head of mAnimQueue and two surprise entries waiting, the
        // rocket is polled first, and the surprise entries follow on later polls.
        val entity = (if (!isSending && isSurprise) mSurpriseGiftQueue.poll() else mAnimQueue.poll())
        val tag = entity?.tag ?: ""
        mNextPauseEffectEntity = null
        //判断当前要播放的动画是否需要加一次暂停操作
        if ("surprise_full_screen_drops" == tag) { // 全屏飘落
            mNextPauseEffectEntity = entity
        }
        // 校验队列里是否还有灯塔
        val haveLighthouse = mAnimQueue.any { "lighthouse" == it.tag }
        havePlayLighthouse = haveLighthouse || "lighthouse" == tag
        // cancelLighthouseLimit is called whenever no lighthouse is chosen or queued, including
        // when both queues are empty.
        if (!havePlayLighthouse) {
            CoreManager.getCore(IRoomCore::class.java).cancelLighthouseLimit()
        }
        if (LogUtil.isDebug()) {
            LogUtil.d(
                "gift", "pollMp4Effect -> havePlayLighthouse:%s, haveLighthouse:%s, entity:%s",
                havePlayLighthouse, haveLighthouse, entity
            )
        }
        if (entity == null) return
        try {
            val url = entity.url
            val effectBean = EffectBean.create(url, entity.count, true)
            effectBean.animScene = entity.animScene
            if (entity.isGift) effectBean.giftId = entity.giftId
            if (entity.isCar) effectBean.carId = entity.carId
            effectBean.setRangeOfStart(entity.getRangeOfStart())
            effectBean.setRangeOfEnd(entity.getRangeOfEnd())
            effectBean.setEndLoopCount(entity.endLoopCount)
            effectBean.setEndLoopRangeOfStart(entity.endLoopRangeOfStart)
            effectBean.setEndLoopRangeOfEnd(entity.endLoopRangeOfEnd)
            // A URL that does not contain "http" in any letter case is treated as an asset file
            // path.
            val isAssetsUrl = !TextUtils.isEmpty(url) && !url.lowercase(Locale.getDefault()).contains("http")
            effectBean.setAssetFile(isAssetsUrl)
            effectBean.setSentAvatar(entity.sentAvatar)
            effectBean.setSentNick(entity.sentNick)
            effectBean.setTargetAvatar(entity.getTargetAvatar())
            effectBean.setTargetNick(entity.getTargetNick())
            effectBean.setRocketLevel(entity.rocketLevel)
            mp4View?.apply {
                if ("rocket" == tag) //火箭延迟7s后通知火箭等级
                    // Posted on mp4View, not on handler, so removeCallbacksAndMessages in
                    // onDestroyView does not cancel this rocket reward notice, which is sent 7000
                    // ms after the start.
                    postDelayed({ DOM.instance.setResult(EventIDEm.ROOM_SHOW_ROCKET_REWARD_DIALOG.eventId, effectBean.rocketLevel) }, 7000)
                LogUtil.d("gift", "pollMp4Effect -> mp4View.start.rocket -> tag:%s, bean:%s", tag, this)
                start(effectBean)
            }
            LogUtil.d("gift", "pollMp4Effect -> mp4View.start -> effect:%s", effectBean)
            //全屏飘落的惊喜动画在下次轮询时播放
            if (mNextPauseEffectEntity == null) playSurpriseGiftAnim(entity.tag, entity.surpriseGiftImgUrlMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks IGiftCore to reload the whole gift catalog that the findGiftInfoById lookups use.
     */
    fun updateGiftInfo() {
        CoreManager.getCore(IGiftCore::class.java).refreshGiftAll()
    }


    /**
     * Queues a lighthouse effect (scene 3, send type 1) unless one is already queued or playing; a
     * URL that fails to decrypt with the fixed key is dropped after a log line.
     */
    @Synchronized
    fun showLighthouse(urlDes: String?) {
        LogUtil.d(TAG, "Lighthouse -> showLighthouse -> havePlayLighthouse:%s, queueSize:%s", havePlayLighthouse, mAnimQueue.size)
        if (havePlayLighthouse) return
        val url = try {
            DesCipherUtil.decryptWithFixedKey(urlDes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (url == null) {
            LogUtil.d(TAG, "Lighthouse -> showLighthouse -> add queue. error!")
            return
        }
        val effectBean = WeightUtil.EffectEntity.create(url, 1, Int.MAX_VALUE, Int.MAX_VALUE, 1, false)
        effectBean.animScene = 3
        effectBean.tag = "lighthouse"
        mAnimQueue.add(effectBean)
        refreshEffectQueue()
        LogUtil.d(TAG, "Lighthouse -> showLighthouse -> add queue. url:$url")
    }

    /**
     * Queues a rocket effect for the bean's level, with the top user as sender and the fire user
     * as target. A level that RocketResourceManager has no resource for is dropped. pollMp4Effect
     * lets a rocket at the head of the queue go before surprise entries.
     */
    @Synchronized
    fun showRocket(bean: RocketLaunchBean?) {
        bean ?: return
        val gifUrl = RocketResourceManager.getInstance().getRocketResByVap(bean.rocketLevel)
        LogUtil.d(TAG, "Rocket.showRocket -> bean:$bean")
        if (gifUrl == null) {
            LogUtil.d(TAG, "Rocket.showRocket -> add queue. error!")
            return
        }
        val effectBean = WeightUtil.EffectEntity.create(gifUrl, 1, Int.MAX_VALUE, Int.MAX_VALUE, 1, false)
        effectBean.animScene = 4
        effectBean.tag = "rocket"
        effectBean.setRocketLevel(bean.rocketLevel)
        bean.topUser?.let {
            effectBean.setSentAvatar(it.avatar)
            effectBean.setSentNick(it.nick)
        }
        bean.fireUser?.let {
            effectBean.setTargetAvatar(it.avatar)
            effectBean.setTargetNick(it.nick)
        }
        mAnimQueue.add(effectBean)
        refreshEffectQueue()
        LogUtil.d(TAG, "Rocket.showRocket -> add queue. url:$gifUrl, entity:$effectBean")
    }

    //当前是否为惊喜礼物
    private var isInterceptFlyGift = false

    /**
     * Handles a surprise gift through showCar with no car id; the type and count read here are
     * used only for the log line.
     */
    fun showSurpriseGift(url: String?, receiveGiftInfo: GiftReceiveInfo?) {
        val sendGiftType = receiveGiftInfo?.sendGiftType ?: 4
        val giftNum = receiveGiftInfo?.giftNum ?: 1
        showCar(url, null, receiveGiftInfo, false)
        LogUtil.e("gift", "showCar success surprise gift ->giftNum=%s, sendGiftType=%s, url=%s", giftNum, sendGiftType, url)
    }

    /**
     * Plays the image overlay that matches a surprise tag. Tags other than full-screen drops are
     * posted with a 1584 ms delay, and full-screen drops run with no delay. Tags that match no
     * case, and calls without a tag or images, start nothing.
     */
    fun playSurpriseGiftAnim(typeTag: String?, imgUrlMap: Map<Long, String>?) {
        if (TextUtils.isEmpty(typeTag) || imgUrlMap == null || imgUrlMap.isEmpty()) return
        val isHandlerPost = "surprise_full_screen_drops" != typeTag
        handler.post({
            var animBuilder: AnimationPool.AnimationBuilder? = null
            var isGiftAnimType = true
            if (typeTag == null) {
                isGiftAnimType = true
            } else when (typeTag) {
                "surprise_pop_out",
                "surprise_dynamic_gift" -> {
                    animBuilder = mGiftAnimManage?.initSurpriseGiftPopOut(mGiftAnimManage?.valuesToTreeSet(imgUrlMap))
                    isGiftAnimType = false
                }
                "surprise_full_screen_drops" -> { //全屏
                    animBuilder =
                        mGiftAnimManage?.initSurpriseGiftFullScreenDrops(mGiftAnimManage?.valuesToTreeSet(imgUrlMap))
                }
                "surprise_fly_mic" -> { //飞向麦位
                    // During a game, the fly-to-mic overlay becomes a pop-out through a nested
                    // call, which posts again with its own delay; this run then has no builder and
                    // starts nothing.
                    if (SudGameUIManager.getInstance().isGaming()) { //游戏中改为弹出动画
                        playSurpriseGiftAnim("surprise_pop_out", imgUrlMap)
                    } else {
                        animBuilder = mGiftAnimManage?.initSurpriseGiftFly(microView, mOnLinenumber, imgUrlMap)
                    }
                }
            }
            animBuilder?.setOnAnimationEndListener { LogUtil.e(TAG, "playSurpriseGiftAnim -> OnAnimationEnd stop") }
            // Pop-out types start with startQueuePost; full-screen drops and fly-to-mic start with
            // startQueueSyncPost.
            if (isGiftAnimType) animBuilder?.startQueueSyncPost()
            else animBuilder?.startQueuePost()
            LogUtil.d("gift", "addSurpriseGift -> %s -> imgUrlMap:%s", typeTag, imgUrlMap)
        }, (if (isHandlerPost) 1584 else 0).toLong())
    }

    /**
     * Releases the destroyed room's UI and clears the message history. Entries still in the effect
     * queues and the pause state are left as they are; with mp4View null, refreshEffectQueue
     * returns early until initParam sets a view again.
     */
    fun onDestroyView() {
        // Dismissing and dropping the dialog makes the next sendGift build a new one. Removing
        // handler tasks cancels pending surprise overlays and pause callbacks. The context,
        // fragment and views of the destroyed room are let go; initParam sets them again.
        if (giftMsgList?.size!! > 0) giftMsgList?.clear()
        if (mSendGiftDialog?.isShowing == true) mSendGiftDialog?.dismiss()
        mSendGiftDialog = null
        handler.removeCallbacksAndMessages(null)
        // After this, DOM events no longer open or close the gift dialog until initParam registers
        // the listener again.
        DOM.instance.unRegisterResult(mDOMOnResultListener)
        context = null
        fragmentManager = null
        attachFragment = null
        mp4View = null
        microView = null
        mOnLinenumber = null
        vgDoubleHitLayout = null
        lottieDoubleHitTouch = null
        lottieDoubleHitWave1 = null
        lottieDoubleHitWave2 = null
        lottieDoubleHitWave3 = null
    }

    /**
     * The gift currently selected in the dialog, or null when no dialog exists.
     */
    val currentGiftInfo: GiftInfo?
        get() = mSendGiftDialog?.curSelectedGiftInfo

}
