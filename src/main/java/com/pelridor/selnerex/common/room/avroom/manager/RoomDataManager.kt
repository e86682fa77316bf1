/*
 * Turns a multi-gift room message into entries at the front of a caller-supplied gift message
 * list, and returns that same list after changing it. It counts the members in the mic queue who
 * are not the room owner, adds one, and subtracts one if the sender is on the mic. When the gift
 * reaches fewer targets than that count and nicknames are present, it creates one custom gift
 * message per target. Otherwise it keeps the original message. The class is reached through a
 * lazily created singleton.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.selnerex.base_core.coremanager.CoreManager
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nim.uikit.bean.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.talk.RoomTalkEvent
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

class RoomDataManager {
    fun getChatRoomMsg(roomMsg: RoomTalkEvent.OnRoomGiftMsg, giftMsgList: MutableList<ChatRoomMessage>): MutableList<ChatRoomMessage> {
        val message = roomMsg.message
        // The caller must pass a message whose attachment is a MultiGiftAttachment, or this cast
        // throws a ClassCastException.
        val giftAttachment = message.attachment as MultiGiftAttachment
        val multiGiftRecieveInfo = giftAttachment.multiGiftRecieveInfo ?: return giftMsgList
        val giftInfo = CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(multiGiftRecieveInfo.giftId)
        LogUtil.d(TAG, "setMsgMultiGift giftInfo: %s", giftInfo)
        // An unknown gift id adds nothing and returns the list unchanged.
        if (giftInfo != null) {
            val micQueueStateMap = AvRoomDataManager.get().mMicQueueMemberMap ?: return giftMsgList
            var count = 0
            // Mic-queue entries that have no info or no chat room member are not counted.
            for (integer in micQueueStateMap.keys) {
                val info = micQueueStateMap[integer]
                if (info != null) {
                    val chatRoomMember = info.chatRoomMember
                    if (chatRoomMember != null) {

                        if (!(RoomWorkManager.getInstance().isRoomOwner(chatRoomMember.account))) {
                            count += 1
                        }
                    }
                }
            }

            // Worked example: with 3 non-owner members seated and a sender who is not on the mic,
            // count becomes 4. Two targets then split into separate messages, while four targets
            // keep the original message.
            count += 1
            if (AvRoomDataManager.get().isOnMic(giftAttachment.multiGiftRecieveInfo.uid)) {
                count -= 1
            }
            // nickList is read at the same indices as targetUids, so it must be at least as long
            // as targetUids.
            if (multiGiftRecieveInfo.targetUids.size < count && multiGiftRecieveInfo.nickList != null && multiGiftRecieveInfo.nickList.size > 0) {
                for (i in multiGiftRecieveInfo.targetUids.indices) {
                    val multiGiftRecieveAttachment = GiftAttachment(3, 31)
                    val rec = GiftReceiveInfo()
                    rec.nick = multiGiftRecieveInfo.nick
                    rec.giftId = multiGiftRecieveInfo.giftId
                    rec.giftNum = multiGiftRecieveInfo.giftNum
                    rec.targetUid = multiGiftRecieveInfo.targetUids[i].toLong()
                    rec.targetNick = multiGiftRecieveInfo.nickList[i]
                    rec.uid = multiGiftRecieveInfo.uid
                    // A null attachment uid is stored as 0.
                    multiGiftRecieveAttachment.uid = giftAttachment.uid?.toLong() ?: 0L
                    multiGiftRecieveAttachment.giftRecieveInfo = rec
                    val config = CustomMessageConfig()
                    // Push notifications are turned off for the generated per-target messages.
                    config.enablePush = false
                    val msg = ChatRoomMessageBuilder.createChatRoomCustomMessage(ObjUtils.parseString(multiGiftRecieveInfo.uid), multiGiftRecieveAttachment)
                    msg.config = config
                    // Each insert goes to index 0, so targets [A, B] leave B ahead of A at the
                    // front of the list.
                    giftMsgList.add(0, msg)
                }
            } else {
                giftMsgList.add(0, message)
            }
        }
        return giftMsgList
    }

    companion object {
        private var dataManager: RoomDataManager? = null
        private const val TAG = "RoomDataManager"

        @JvmStatic
        val instance: RoomDataManager
            get() {
                // Double-checked creation takes the lock only while no instance exists yet.
                if (dataManager == null) {
                    synchronized(RoomDataManager::class.java) {
                        if (dataManager == null) {
                            dataManager = RoomDataManager()
                        }
                    }
                }
                return dataManager!!
            }
    }
}
