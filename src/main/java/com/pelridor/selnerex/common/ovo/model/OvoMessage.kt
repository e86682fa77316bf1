/*
 * Wraps an IM message so the adapter library's MultiItemEntity can pick a row layout from its item
 * type. Gift attachments map to the gift type, text messages to the text type, and anything else
 * to the unknown type.
 */
package com.pelridor.selnerex.common.ovo.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class OvoMessage(val message: IMMessage) : MultiItemEntity {

    override fun getItemType(): Int {
        // A message without an attachment gives a null class here, which matches neither gift
        // check, so it is classed by msgType alone.
        val attachmentClazz = message.attachment?.javaClass
        return if (attachmentClazz == GiftAttachment::class.java ||
            attachmentClazz == com.pelridor.xchat_core.im.custom.bean.GiftAttachment::class.java) ItemType.TYPE_GIFT
        else if (message.msgType == MsgTypeEnum.text ||
            attachmentClazz == MsgViewHolderText::class.java) ItemType.TYPE_TEXT
        else ItemType.TYPE_UNKNOWN
    }
}
